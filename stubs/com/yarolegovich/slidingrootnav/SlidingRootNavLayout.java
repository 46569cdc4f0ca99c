// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav), which is not served: a frame with the
// menu view behind the activity's content; opening slides and shrinks the content towards the side
// away from the menu, closing brings it back. While open, a tap on the content closes the menu unless
// the content was made clickable. The open state is kept with the view hierarchy's saved state.
package com.yarolegovich.slidingrootnav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    /** Outside the ranges of aapt (0x7f...), framework (0x01...) and generated (below 0x01000000) ids. */
    private static final int LAYOUT_ID = 0x0a5e0001;
    private static final String EXTRA_SUPER = "extra_super";
    private static final String EXTRA_IS_OPENED = "extra_is_opened";
    private static final float ROOT_SCALE = 0.65f;
    private static final int DRAG_DISTANCE_DP = 180;
    private static final long ANIMATION_MS = 250;

    private final SlideGravity gravity;
    private final boolean contentClickableWhenMenuOpened;
    private final int dragDistance;
    private View menuView;
    private View rootView;
    private boolean opened;
    private float progress;
    private ValueAnimator animator;
    private boolean tapOnContent;

    SlidingRootNavLayout(Context context, SlideGravity gravity, boolean contentClickableWhenMenuOpened) {
        super(context);
        this.gravity = gravity;
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
        this.dragDistance = (int) (DRAG_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        setId(LAYOUT_ID);
    }

    void setMenuView(View menu) {
        menuView = menu;
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menu.setVisibility(INVISIBLE);
    }

    void setRootView(View root, ViewGroup.LayoutParams params) {
        rootView = root;
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addView(root, params);
    }

    @Override
    public boolean isMenuClosed() {
        return !opened;
    }

    @Override
    public boolean isMenuOpened() {
        return opened;
    }

    @Override
    public void openMenu() {
        openMenu(true);
    }

    @Override
    public void openMenu(boolean animated) {
        opened = true;
        changeMenuVisibility(animated, 1f);
    }

    @Override
    public void closeMenu() {
        closeMenu(true);
    }

    @Override
    public void closeMenu(boolean animated) {
        opened = false;
        changeMenuVisibility(animated, 0f);
    }

    @Override
    public SlidingRootNavLayout getLayout() {
        return this;
    }

    private void changeMenuVisibility(boolean animated, float target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animated || !isLaidOut()) {
            applyProgress(target);
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** 0 shows the content full size, 1 has it slid aside by the drag distance and shrunk. */
    private void applyProgress(float value) {
        progress = value;
        if (menuView != null) {
            menuView.setVisibility(value > 0f ? VISIBLE : INVISIBLE);
        }
        if (rootView == null) {
            return;
        }
        float scale = 1f - (1f - ROOT_SCALE) * value;
        rootView.setPivotX(gravity == SlideGravity.LEFT ? 0 : rootView.getWidth());
        rootView.setPivotY(rootView.getHeight() / 2f);
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
        rootView.setTranslationX((gravity == SlideGravity.LEFT ? 1 : -1) * dragDistance * value);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyProgress(progress);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (opened && !contentClickableWhenMenuOpened && isOnContent(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (opened && !contentClickableWhenMenuOpened) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                tapOnContent = isOnContent(event);
                return tapOnContent;
            }
            if (action == MotionEvent.ACTION_UP && tapOnContent && isOnContent(event)) {
                tapOnContent = false;
                closeMenu(true);
                return true;
            }
            return tapOnContent;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnContent(MotionEvent event) {
        if (rootView == null) {
            return false;
        }
        Rect bounds = new Rect();
        rootView.getHitRect(bounds);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(EXTRA_SUPER, super.onSaveInstanceState());
        state.putBoolean(EXTRA_IS_OPENED, opened);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(EXTRA_SUPER));
        if (bundle.getBoolean(EXTRA_IS_OPENED)) {
            openMenu(false);
        } else {
            closeMenu(false);
        }
    }
}
