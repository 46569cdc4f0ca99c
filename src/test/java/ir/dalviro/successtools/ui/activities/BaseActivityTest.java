/*
 * Tests BaseActivity's storage-permission dialog, through AddBoardActivity, which shows it at
 * start when the permission is missing. On the first visit, confirming the dialog requests the
 * permission. A denial that Android shows no rationale for is recorded in PrefsManager, so the
 * next screen's dialog sends the user to the app's system settings page instead.
 */
package ir.dalviro.successtools.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.utils.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * BaseActivity's storage permission dialog, through AddBoardActivity, which asks for it at start.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Fails unless the latest dialog shows the permission_explain text, then returns it so its
     * buttons can be pressed.
     */
    private static MaterialDialog permissionDialog(BaseActivity activity) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.permission_explain), dialog.getContentView().getText().toString());
        return dialog;
    }

    @Test
    public void withoutPermission_confirmAsksForIt_andAPermanentDenialLeadsToTheSettingsPage() {
        // offline, so the screen's ads row asks the cloud for nothing
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The permission is never granted in this test, so each AddBoardActivity shows the dialog
        // at start.
        AddBoardActivity activity = Robolectric.setupActivity(AddBoardActivity.class);
        permissionDialog(activity).getActionButton(DialogAction.POSITIVE).performClick();
        // The request goes out under code 214, for WRITE_EXTERNAL_STORAGE only.
        assertEquals(214, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // denied with no rationale to show: the user chose not to be asked again
        activity.onRequestPermissionsResult(214, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial is kept in PrefsManager as isStoragePermission true, and that flag changes
        // what the next dialog does.
        assertEquals(true, new PrefsManager(activity).isStoragePermission());

        AddBoardActivity next = Robolectric.setupActivity(AddBoardActivity.class);
        // Now the positive button opens the app's details page in system settings rather than
        // requesting again.
        permissionDialog(next).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(next).getNextStartedActivity().getAction());
    }
}
