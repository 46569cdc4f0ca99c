// Stand-in for SpaceNavigationView (com.luseen.spacenavigation), which is not served: the app only
// binds it from its layout and hides it, so this is the bottom bar's container view and nothing more.
package com.luseen.spacenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Draws no items or centre button and has none of the real view's methods, such as addSpaceItem;
 * it lays out like a plain RelativeLayout.
 */
public class SpaceNavigationView extends RelativeLayout {

    public SpaceNavigationView(Context context) {
        super(context);
    }

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
