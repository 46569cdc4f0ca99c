/*
 * Loads the IRANSansMobile typeface from the assets' fonts folder, building a new Typeface on
 * every call.
 */
package ir.dalviro.successtools.utils;

import android.content.Context;
import android.graphics.Typeface;

public final class FontUtils {
    public static Typeface getAppTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile.ttf");
    }
}
