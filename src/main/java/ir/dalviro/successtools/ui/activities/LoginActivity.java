/*
 * Hosts the login pages in a ViewPager with a SmartTabLayout and opens on the page named by the
 * caller's type extra, or page 2 when none is given. Each tab is built from a custom layout that
 * shows the page title. Activity results go to the fragment of the page now shown, and back
 * returns to IntroActivity.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ir.dalviro.successtools.R;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.activity_login_pager)
    ViewPager activityLoginPager;
    @BindView(R.id.activity_login_tabs)
    SmartTabLayout activityLoginTabs;
    private LoginPagerAdapter pagerAdapter;
    private int initialTab = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this); //butterKnife
        // IntroActivity passes 1 for login and 0 for signup.
        initialTab = getIntent().getIntExtra("type", 2);
        pagerAdapter = new LoginPagerAdapter(this, getSupportFragmentManager());
        activityLoginPager.setAdapter(pagerAdapter);
        activityLoginPager.setCurrentItem(initialTab);

        activityLoginTabs.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View tabView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.item_tab, container, false);
                TextView txtTab = (TextView) tabView.findViewById(R.id.layout_login_tab_txt);
                txtTab.setText(adapter.getPageTitle(position));

                return tabView;
            }

        });


        // Attached after the tab provider is set, so the tabs are built with the custom layout.
        activityLoginTabs.setViewPager(activityLoginPager);

    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        int index = activityLoginPager.getCurrentItem();
        // The tag follows the format FragmentPagerAdapter gives its pages, built from the pager id
        // and the page index. When no fragment has that tag, the result goes to the default
        // handling.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + activityLoginPager.getId() + ":"
                        + index);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }    @Override
    public void onBackPressed() {
        // IntroActivity is started first, and then the usual back handling finishes this screen.
        startActivity(new Intent(this,IntroActivity.class));
        super.onBackPressed();
    }

}
