/*
 * Feeds a two-tab login ViewPager: position 1 shows the login page built from FragmentConstants,
 * and every other position shows the sign-up page built from FragmentHelpers.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.ui.fragments.FragmentConstants;
import ir.dalviro.successtools.ui.fragments.FragmentHelpers;

/**
 * Adapter of the ViewPager
 * See {@link #getPageTitle} and {@link #getItem}
 */
final class LoginPagerAdapter extends FragmentPagerAdapter {
    final LoginActivity activity;

    LoginPagerAdapter(LoginActivity loginActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = loginActivity;
    }

    @Override
    public Fragment getItem(int i) {
        // Any position but 1 falls to the sign-up fragment, so only 0 and 1 are expected, matching
        // getCount; getPageTitle uses the same test so each title stays paired with its fragment.
        if (i != 1) {
            return new FragmentHelpers();
        }
        return new FragmentConstants();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        if (i != 1) {
            return this.activity.getText(R.string.sign_up);
        }
        return this.activity.getText(R.string.login);
    }
}
