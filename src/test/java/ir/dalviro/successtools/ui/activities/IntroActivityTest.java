/*
 * Tests IntroActivity. On first run it shows a three-page pager with an indicator. Login or
 * sign-up starts LoginActivity with type 1 or 0 and finishes the intro. Entering as a guest goes
 * home and clears the first-run flag, so a later intro start forwards straight home and finishes
 * at once.
 */
package ir.dalviro.successtools.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rd.PageIndicatorView;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.utils.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Every button path must start exactly one activity and finish the intro.
     */
    private static Intent clickAndGetStarted(IntroActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(activity.isFinishing());
        return started;
    }

    @Test
    public void firstRun_showsThreeIntroPages_andLoginOrSignUpOpensItsTab() {
        IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
        ViewPager pager = activity.findViewById(R.id.ac_intro_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        PageIndicatorView indicator = activity.findViewById(R.id.ac_intro_indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertFalse(activity.isFinishing());

        Intent login = clickAndGetStarted(activity, R.id.ac_intro_btn_login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Type 1 asks LoginActivity for its login tab.
        assertEquals(1, login.getIntExtra("type", -1));

        // The first intro has already finished, so sign-up is tapped on a new one. Type 0 asks for
        // the sign-up tab.
        Intent signUp = clickAndGetStarted(Robolectric.setupActivity(IntroActivity.class), R.id.ac_intro_btn_singup);
        assertEquals(LoginActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(0, signUp.getIntExtra("type", -1));
    }

    @Test
    public void guest_reachesHome_andLaterStartsGoStraightThere() {
        IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
        Intent home = clickAndGetStarted(activity, R.id.frm_login_btn_enter_guast);
        assertEquals(DreamBoardCatActivity.class.getName(), home.getComponent().getClassName());
        // The guest path clears the first-run flag, and the next start depends on that.
        assertFalse(new PrefsManager(RuntimeEnvironment.getApplication()).isFirstRun());

        IntroActivity next = Robolectric.setupActivity(IntroActivity.class);
        // The later start finishes the intro without showing the pages.
        assertTrue(next.isFinishing());
        assertEquals(DreamBoardCatActivity.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }
}
