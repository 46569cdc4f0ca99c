/*
 * Feeds the intro ViewPager one page per layout resource in the activity's pageLayouts array,
 * inflating each page when it is requested and removing it when the pager releases it.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class IntroPagerAdapter extends PagerAdapter {
    final IntroActivity activity;
    private LayoutInflater inflater;

    public IntroPagerAdapter(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public int getCount() {
        return this.activity.pageLayouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The inflater is fetched from the activity each time a page is built; the page view
        // itself is returned as the pager's key, which isViewFromObject compares by identity.
        this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        View page = this.inflater.inflate(this.activity.pageLayouts[i], viewGroup, false);
        viewGroup.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
