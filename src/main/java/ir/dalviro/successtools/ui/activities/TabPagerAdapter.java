/*
 * Backs the dream board category tabs with fragments and titles registered at runtime through
 * addFragment.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

final class TabPagerAdapter extends FragmentPagerAdapter {
    final DreamBoardCatActivity activity;
    /**
     * fragments and titles are parallel lists; addFragment appends to both, so the title at index
     * i belongs to the fragment at index i.
     */
    private final List<Fragment> fragments = new ArrayList();
    private final List<String> titles = new ArrayList();

    public TabPagerAdapter(DreamBoardCatActivity dreamBoardCatActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = dreamBoardCatActivity;
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        // The page count follows fragments; pages added after the pager has read this count need
        // notifyDataSetChanged to appear.
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
