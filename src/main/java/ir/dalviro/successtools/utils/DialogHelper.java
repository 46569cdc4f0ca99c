/*
 * Drives a chain of rating prompts built with MaterialDialog. The first dialog asks whether the
 * user likes the app: yes leads to showRatingDialog, and later leads to showContactUsDialog.
 * Answers are stored as preference flags that PrefsManager reads back ("rategeted" by
 * isRatingDone, "ratenotgood" by isRatingDisabled), and some answers clear all rows through the
 * database's app DAO. Buttons also log clicks through AnalyticsHelper.
 */
package ir.dalviro.successtools.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import es.dmoral.toasty.Toasty;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.ui.activities.ContactUsActivity;

public final class DialogHelper {

    /**
     * True only when the device runs API level 16 exactly, not on any later level.
     */
    public static final boolean isJellyBean = Build.VERSION.SDK_INT == 16;

    /**
     * Each dialog sets autoDismiss(false), so every button callback has to call dismiss itself;
     * the next dialog is shown before this one closes.
     */
    public static void showInitialRatingDialog(final Activity activity, final PrefsManager prefs, final AppDatabase database) {
        new MaterialDialog.Builder(activity)
                .content(R.string.rate_do_you_like)
                .contentGravity(GravityEnum.CENTER)
                .typeface("IRANSansMobile_Bold.ttf", "IRANSansMobile_Bold.ttf")
                .autoDismiss(false)
                .buttonsGravity(GravityEnum.CENTER)
                .positiveText(R.string.rate_yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        showRatingDialog(activity, prefs, database);
                        AnalyticsHelper.logButtonClick(activity.getString(R.string.analytics_rate_liked));
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.rate_later)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        showContactUsDialog(activity, prefs, database);
                        AnalyticsHelper.logButtonClick(activity.getString(R.string.analytics_rate_not_liked));
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Reached from the later button of the first dialog. Yes opens ContactUsActivity and clears
     * all DAO rows; later stores "ratenotgood", so isRatingDisabled then returns true.
     */
    public static void showContactUsDialog(final Activity activity, final PrefsManager prefs, final AppDatabase database) {
        new MaterialDialog.Builder(activity)
                .content(R.string.rate_contact_ask)
                .contentGravity(GravityEnum.CENTER)
                .typeface("IRANSansMobile_Bold.ttf", "IRANSansMobile_Bold.ttf")
                .autoDismiss(false)
                .buttonsGravity(GravityEnum.CENTER)
                .positiveText(R.string.rate_yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(activity, ContactUsActivity.class);
                        activity.startActivity(intent);
                        // Clears every row through the app DAO on the calling thread while the new
                        // activity starts; the rating dialog's later button makes the same call.
                        database.openAppDao().deleteAll();
                        AnalyticsHelper.logButtonClick(activity.getString(R.string.analytics_contact_yes));
                        dialog.dismiss();
                    }
                }).negativeText(R.string.rate_later)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Writes through PrefsManager's package-private editor directly; commit
                        // writes synchronously before the dialog closes.
                        prefs.editor.putBoolean("ratenotgood", true);
                        prefs.editor.commit();
                        AnalyticsHelper.logButtonClick(activity.getString(R.string.analytics_contact_no));
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void showRatingDialog(final Activity activity, final PrefsManager prefs, final AppDatabase database) {
        new MaterialDialog.Builder(activity)
                .content(R.string.rate_ask)
                .contentGravity(GravityEnum.CENTER)
                .typeface("IRANSansMobile_Bold.ttf", "IRANSansMobile_Bold.ttf")
                .autoDismiss(false)
                .buttonsGravity(GravityEnum.CENTER)
                .positiveText(R.string.rate_yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            // startActivity runs before the flag is written. If no installed app
                            // can handle the intent, it throws, the catch shows an error toast,
                            // and "rategeted" stays unset, so isRatingDone keeps returning false.
                            Intent intent = new Intent(Intent.ACTION_EDIT);
                            intent.setData(Uri.parse("bazaar://details?id=ir.sampledev.successtools"));
                            intent.setPackage("com.farsitel.bazaar");
                            activity.startActivity(intent);
                            dialog.dismiss();
                            AnalyticsHelper.logButtonClick(activity.getString(R.string.analytics_rate_yes));
                            prefs.editor.putBoolean("rategeted", true);
                            prefs.editor.commit();
                        } catch (Exception exception) {
                            // The final true asks Toasty to show its icon next to the message.
                            Toasty.error(activity, activity.getString(R.string.rate_bazaar_missing), Toast.LENGTH_SHORT, true).show();
                            dialog.dismiss();
                        }
                    }
                })
                .negativeText(R.string.rate_later)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        database.openAppDao().deleteAll();
                        AnalyticsHelper.logButtonClick(activity.getString(R.string.analytics_rate_no));
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
