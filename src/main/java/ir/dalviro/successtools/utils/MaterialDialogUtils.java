/*
 * Builds, but does not show, a one-button MaterialDialog with the given message and icon.
 */
package ir.dalviro.successtools.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialogs built the same way in several screens.
 */
public final class MaterialDialogUtils {

    /**
     * A message with an icon and one button that closes it; the caller shows it.
     */
    public static MaterialDialog getSimpleDialog(Activity activity, String message, int iconRes, boolean cancelable) {
        // With cancelable false, back and outside taps cannot close the dialog. That leaves the OK
        // button, which closes it through the builder's default auto-dismiss.
        return new MaterialDialog.Builder(activity)
                .content(message)
                .iconRes(iconRes)
                .cancelable(cancelable)
                .positiveText(android.R.string.ok)
                .build();
    }
}
