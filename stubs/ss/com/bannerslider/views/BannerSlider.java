// Stand-in for the bannerslider library (ss.com.bannerslider), which is not served: a swipeable row of
// banners (picture loaded with Glide, message over its lower part) that moves on by itself every
// interval (5000 ms unless set; 0 stops it) and, with loop slides on, goes from the last back to the
// first. An app attribute named "interval" (integer, ms), when the app declares one, sets it from XML.
package ss.com.bannerslider.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;

public class BannerSlider extends FrameLayout {

    private static final int DEFAULT_INTERVAL_MS = 5000;

    private final ViewPager viewPager;
    private final List<Banner> banners = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval = DEFAULT_INTERVAL_MS;
    private boolean loopSlides;
    private boolean attached;

    private final Runnable slideOn = new Runnable() {
        @Override
        public void run() {
            int count = banners.size();
            if (count < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= count) {
                if (!loopSlides) {
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            scheduleNext();
        }
    };

    public BannerSlider(Context context) {
        this(context, null);
    }

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // a swipe by hand starts the wait for the next slide again
                scheduleNext();
            }
        });
        if (attrs != null) {
            int intervalAttr = context.getResources().getIdentifier("interval", "attr", context.getPackageName());
            if (intervalAttr != 0) {
                TypedArray values = context.obtainStyledAttributes(attrs, new int[]{intervalAttr});
                try {
                    interval = values.getInt(0, interval);
                } finally {
                    values.recycle();
                }
            }
        }
    }

    /** With loop slides on, the slide after the last is the first. */
    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
    }

    /** Replaces the banners and shows the first. */
    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        scheduleNext();
    }

    /** Milliseconds each banner stays before the next; 0 or less stops moving on. */
    public void setInterval(int interval) {
        this.interval = interval;
        scheduleNext();
    }

    private void scheduleNext() {
        handler.removeCallbacks(slideOn);
        if (attached && interval > 0 && banners.size() > 1) {
            handler.postDelayed(slideOn, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(slideOn);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Banner banner = banners.get(position);
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);

            ImageView image = new ImageView(context);
            image.setScaleType(banner.getScaleType());
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (banner instanceof RemoteBanner && !TextUtils.isEmpty(((RemoteBanner) banner).getUrl())) {
                Glide.with(context).load(((RemoteBanner) banner).getUrl()).into(image);
            }

            if (!TextUtils.isEmpty(banner.getMessage())) {
                TextView message = new TextView(context);
                message.setText(banner.getMessage());
                message.setTextColor(Color.WHITE);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                message.setGravity(Gravity.CENTER);
                message.setBackgroundColor(Color.parseColor("#80000000"));
                int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
                message.setPadding(padding, padding, padding, padding);
                page.addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
