/*
 * Base for the app's screens: it creates a PrefsManager in onCreate, wraps the base context with
 * Calligraphy so inflated text uses its fonts, and runs a runtime-permission flow that ends in the
 * subclass's onPermissionGranted. ensurePermissions checks the first requested permission and
 * calls onPermissionGranted at once if it is held. Otherwise it shows an explanation dialog whose
 * confirm button either asks the system for the permissions or, once the stored storage flag is
 * set, opens the app's settings page. onRequestPermissionsResult sets that flag when storage is
 * denied and the system will no longer show a rationale.
 */
package ir.dalviro.successtools.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.utils.PrefsManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressWarnings("deprecation")
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs, so subclasses must call super.onCreate before anything that reads
     * it, including the permission dialog.
     */
    protected PrefsManager prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsManager(this);

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Called directly from ensurePermissions when the permission is already held, or from
     * onRequestPermissionsResult after every requested permission is granted.
     */
    public abstract void onPermissionGranted();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are 0 for granted and -1 for denied, so the sum is 0 only when every entry
        // is granted and -1 only when exactly one is denied. For example, results {0, -1} sum to
        // -1 and take the denied branch.
        int permissionCheck = 0;
        for (int grantResult : grantResults) {
            permissionCheck += grantResult;
        }
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && (permissionCheck) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else if (grantResults.length > 0 && (permissionCheck) == PackageManager.PERMISSION_DENIED) {
            // A false rationale after a denial means the system will not prompt again. Only the
            // first permission is inspected, and only a storage permission in that slot sets the
            // flag that sends the dialog to settings.
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            if (!showRationale && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                prefs.setStoragePermission(true);
        }

    }

    public final void ensurePermissions(final String[] permissions, final int requestCode) {
        int permission = 0;
        // Only permissions[0] decides, so an empty array throws ArrayIndexOutOfBoundsException.
        permission += ContextCompat.checkSelfPermission(this, permissions[0]);

        if (permission == PackageManager.PERMISSION_GRANTED) {
            // we have permission, so carry on normally
            onPermissionGranted();
        } else if (permission == PackageManager.PERMISSION_DENIED) {
            // we do not have permission so we need to request and then check in the callback
            String message = getString(R.string.permission_explain);
            showPermissionDialog(this, message, permissions, 214, R.drawable.ic_cloud_off_gray_24dp, true);
        }

    }

    @SuppressWarnings("ConstantConditions")
    private void showPermissionDialog(final Activity context, String message, final String[] permissions, final int requestCode, int icon, final boolean cancel) {
        try {
            // The dialog cannot be cancelled and does not close itself, so each button callback
            // ends with dismiss.
            new MaterialDialog.Builder(context)
                    .title(R.string.app_name)
                    .titleGravity(GravityEnum.START)
                    .content(message)
                    .contentGravity(GravityEnum.START)
                    .iconRes(R.drawable.ic_cloud_off_gray_24dp)
                    .cancelable(false)
                    .typeface("IRANSansMobile_Light.ttf", "IRANSansMobile_Light.ttf")
                    .autoDismiss(false)
                    .positiveText(R.string.dialog_confirm)
                    .negativeText(R.string.dialog_cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public final void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            if (cancel) {
                                // Once the flag is set, a system request would be answered without
                                // a prompt, so the user is sent to this app's details screen in
                                // Settings instead.
                                if (!prefs.isStoragePermission())
                                    ActivityCompat.requestPermissions(BaseActivity.this, permissions, requestCode);
                                else {
                                    Intent i = new Intent();
                                    i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    i.setData(Uri.fromParts("package", BaseActivity.this.getPackageName(), null));
                                    startActivity(i);
                                }
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public final void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    }).build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
