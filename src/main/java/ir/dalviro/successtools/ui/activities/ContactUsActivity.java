/*
 * Shows the contact-us layout, sets the toolbar title, makes the back button visible and wires it
 * to finish. It then logs a screen view under that title.
 */
package ir.dalviro.successtools.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.utils.AnalyticsHelper;

/**
 * The contact-us screen, opened from the drawer menu and from the rating dialog. It only shows
 * its page; the toolbar's back button closes it.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        TextView toolbarTxtTitle = findViewById(R.id.toolbar_txt_title);
        toolbarTxtTitle.setText(R.string.contact_us);
        // Logs the title as displayed, so the logged screen name follows the device's language for
        // the string contact_us.
        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString());
        ImageButton toolbarBtnBack = findViewById(R.id.toolbar_btn_back);
        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public final void onPermissionGranted() {

    }
}
