/*
 * Shows the ad layout as a plain screen, keeps the activity as its context, and does nothing when
 * storage permission is granted.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.os.Bundle;

import ir.dalviro.successtools.R;

public class AdActivity extends BaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        context = this;
    }

    @Override
    public final void onPermissionGranted() {

    }
}
