// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav), which is not served: inject() takes
// the activity's content view, puts the inflated menu layout behind it and returns the handle that
// slides the content aside to show the menu.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlidingRootNavBuilder {

    private final Activity activity;
    private int menuLayoutRes;
    private SlideGravity gravity = SlideGravity.LEFT;
    private boolean isMenuOpened;
    private boolean isContentClickableWhenMenuOpened = true;
    private Bundle savedState;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutResId) {
        this.menuLayoutRes = layoutResId;
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.isMenuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.isContentClickableWhenMenuOpened = clickable;
        return this;
    }

    /** With a saved state the menu comes back as it was: the layout restores it with the view hierarchy. */
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        this.savedState = state;
        return this;
    }

    /** Must come after the activity's setContentView. */
    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        if (contentParent.getChildCount() == 0) {
            throw new IllegalStateException("inject() needs the activity's content view: call setContentView first");
        }
        View oldRoot = contentParent.getChildAt(0);
        ViewGroup.LayoutParams rootParams = oldRoot.getLayoutParams();
        contentParent.removeView(oldRoot);

        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity, gravity, isContentClickableWhenMenuOpened);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false);
        layout.setMenuView(menu);
        layout.setRootView(oldRoot, rootParams);
        contentParent.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (savedState == null && isMenuOpened) {
            layout.openMenu(false);
        }
        return layout;
    }
}
