/*
 * Declares an activity whose permission-granted callback does nothing.
 */
package ir.dalviro.successtools.ui.activities;

public class PayActivity extends BaseActivity {


    @Override
    public final void onPermissionGranted() {

    }

}
