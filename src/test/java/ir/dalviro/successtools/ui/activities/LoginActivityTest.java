/*
 * Tests LoginActivity, whose "type" extra picks the pager's starting page: 1 shows the login page
 * and 0 shows sign-up. The tests check the tab titles, that the first managed fragment is one of
 * the two fragment classes, and that pressing back returns to the intro and finishes.
 */
package ir.dalviro.successtools.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.ui.fragments.FragmentConstants;
import ir.dalviro.successtools.ui.fragments.FragmentHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static LoginActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", type);
        // setup() runs create, start and resume, so the pager and tabs exist when this returns.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static String tabTitle(LoginActivity activity, int position) {
        SmartTabLayout tabs = activity.findViewById(R.id.activity_login_tabs);
        // Each tab is a custom view, and its title is read from the TextView inside it.
        return ((TextView) tabs.getTabAt(position).findViewById(R.id.layout_login_tab_txt)).getText().toString();
    }

    @Test
    public void showsSignUpAndLoginTabs_onTheTabAskedFor() {
        LoginActivity login = start(1);
        ViewPager pager = login.findViewById(R.id.activity_login_pager);
        // Type 1 opens the pager on page 1, the login tab, since tab 0 is sign-up.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(login.getString(R.string.sign_up), tabTitle(login, 0));
        assertEquals(login.getString(R.string.login), tabTitle(login, 1));
        // Either fragment class is accepted as the first one the manager lists.
        assertTrue(login.getSupportFragmentManager().getFragments().get(0) instanceof FragmentHelpers
                || login.getSupportFragmentManager().getFragments().get(0) instanceof FragmentConstants);

        assertEquals(0, ((ViewPager) start(0).findViewById(R.id.activity_login_pager)).getCurrentItem());
    }

    @Test
    public void back_reopensTheIntro() {
        LoginActivity login = start(0);
        // Back does not just close the screen. It starts IntroActivity again and then finishes.
        login.onBackPressed();
        assertEquals(IntroActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
