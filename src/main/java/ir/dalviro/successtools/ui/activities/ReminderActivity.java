/*
 * Lets the user choose a time and a set of weekdays for a reminder, and starts
 * ScheduleReminderTask when Save is pressed. onCreate sets up the toolbar, a 24-hour time picker,
 * the preferences and database handles, and an indeterminate progress dialog. The static
 * showWaitDialog and dismissWaitDialog helpers open and close that dialog. The day check boxes
 * write into selectedDays, and an All box sets every day at once. getDayName turns a Calendar
 * weekday constant into its display string.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.PrefsManager;
import ir.dalviro.successtools.wiget.DayViewCheckBox;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ReminderActivity extends BaseActivity {


    private static final long MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_btn_back)
    ImageButton toolbarBtnBack;
    @BindView(R.id.toolbar_txt_title)
    TextView toolbarTxtTitle;
    @BindView(R.id.toolbar_btn_menu)
    ImageButton toolbarBtnMenu;
    @BindView(R.id.activity_reminder_timePicker)
    TimePicker timePicker;
    @BindView(R.id.activity_reminder_txt_sat)
    DayViewCheckBox activityReminderTxtSat;
    @BindView(R.id.activity_reminder_txt_sun)
    DayViewCheckBox activityReminderTxtSun;
    @BindView(R.id.activity_reminder_txt_mon)
    DayViewCheckBox activityReminderTxtMon;
    @BindView(R.id.activity_reminder_txt_tu)
    DayViewCheckBox activityReminderTxtTu;
    @BindView(R.id.activity_reminder_txt_w)
    DayViewCheckBox activityReminderTxtW;
    @BindView(R.id.activity_reminder_txt_th)
    DayViewCheckBox activityReminderTxtTh;
    @BindView(R.id.activity_reminder_txt_fr)
    DayViewCheckBox activityReminderTxtFr;
    @BindView(R.id.activity_reminder_txt_all)
    DayViewCheckBox activityReminderTxtAll;

    private PrefsManager prefHelper;
    private AppDatabase database;
    private String repeatDays = "0";
    Context context;
    private Uri ringtoneUri = null;
    /**
     * One flag per day, indexed Sunday 0, Monday 1 through Friday 5, and Saturday 6; only
     * onCheckboxClicked writes these flags.
     */
    boolean[] selectedDays = new boolean[7];
    /**
     * Built once in onCreate; showWaitDialog needs it to exist, while dismissWaitDialog tolerates
     * null.
     */
    MaterialDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setremiander);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarBtnMenu.setVisibility(View.GONE);

        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setText(R.string.activity_reminder_remind_atl);
        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString());
        context = this;
        prefHelper = new PrefsManager(context);
        database = AppDatabase.getAppDatabase(context);
        timePicker.setIs24HourView(Boolean.TRUE);
        // progress(true, 0) makes the dialog an indeterminate spinner; the two typeface names are
        // font file names given to the builder.
        dialog = new MaterialDialog.Builder(this)
                .content(R.string.msgError)
                .typeface("IRANSansMobile.ttf", "IRANSansMobile_Light.ttf")
                .progress(true, 0)
                .build();
    }

    @OnClick({R.id.toolbar_btn_back, R.id.activity_reminder_btn_cancel, R.id.activity_reminder_btn_save})
    public void onViewClicked(View view) {
        // Back and Cancel both close without saving; Save starts ScheduleReminderTask with this
        // activity and a byte argument of 0.
        switch (view.getId()) {
            case R.id.toolbar_btn_back:
                finish();
                break;
            case R.id.activity_reminder_btn_cancel:
                finish();
                break;
            case R.id.activity_reminder_btn_save:
                new ScheduleReminderTask(this, (byte) 0).execute();

                break;
        }
    }


    /**
     * Maps a Calendar weekday constant (SUNDAY 1 through SATURDAY 7) to its string resource; any
     * other value, such as 0 or 8, returns null.
     */
    public static String getDayName(
            int dayOfWeek, Context context) {
        switch (dayOfWeek) {
            case Calendar.MONDAY: return context.getText(R.string.activity_reminder_remind_mon).toString();
            case Calendar.TUESDAY: return context.getText(R.string.activity_reminder_remind_tu).toString();
            case Calendar.WEDNESDAY: return context.getText(R.string.activity_reminder_remind_w).toString();
            case Calendar.THURSDAY: return context.getText(R.string.activity_reminder_remind_th).toString();
            case Calendar.FRIDAY: return context.getText(R.string.activity_reminder_remind_fr).toString();
            case Calendar.SATURDAY: return context.getText(R.string.activity_reminder_remind_sat).toString();
            case Calendar.SUNDAY: return context.getText(R.string.activity_reminder_remind_Sun).toString();
        }
        return null;
    }

    /**
     * Runs for user clicks and, from the All branch, recursively for each day box. It reads
     * isChecked after the toggle, so checked is the box's new state.
     */
    @OnClick({R.id.activity_reminder_txt_sat, R.id.activity_reminder_txt_sun,
            R.id.activity_reminder_txt_mon, R.id.activity_reminder_txt_tu, R.id.activity_reminder_txt_w,
            R.id.activity_reminder_txt_th, R.id.activity_reminder_txt_fr, R.id.activity_reminder_txt_all})
    public void onCheckboxClicked(View view) {
        // Check which checkbox was clicked
        boolean checked = ((CheckBox) view).isChecked();
        switch (view.getId()) {

            case R.id.activity_reminder_txt_sat:
                // Unchecking any single day also unchecks All, but checking a day never checks
                // All, even when all seven end up checked.
                if (checked) {
                    selectedDays[6] = true;
                } else {
                    selectedDays[6] = false;
                    activityReminderTxtAll.setChecked(false);
                }
                break;
            case R.id.activity_reminder_txt_sun:
                if (checked) {
                    selectedDays[0] = true;
                } else {
                    selectedDays[0] = false;
                    activityReminderTxtAll.setChecked(false);

                }
                break;
            case R.id.activity_reminder_txt_mon:
                if (checked) {
                    selectedDays[1] = true;
                } else {
                    selectedDays[1] = false;
                    activityReminderTxtAll.setChecked(false);

                }
                break;
            case R.id.activity_reminder_txt_tu:
                if (checked) {
                    selectedDays[2] = true;
                } else {
                    selectedDays[2] = false;
                    activityReminderTxtAll.setChecked(false);

                }
                break;
            case R.id.activity_reminder_txt_w:
                if (checked) {
                    selectedDays[3] = true;
                } else {
                    selectedDays[3] = false;
                    activityReminderTxtAll.setChecked(false);

                }
                break;
            case R.id.activity_reminder_txt_th:
                if (checked) {
                    selectedDays[4] = true;
                } else {
                    selectedDays[4] = false;
                    activityReminderTxtAll.setChecked(false);

                }
                break;
            case R.id.activity_reminder_txt_fr:
                if (checked) {
                    selectedDays[5] = true;
                } else {
                    selectedDays[5] = false;
                    activityReminderTxtAll.setChecked(false);

                }
                break;
            case R.id.activity_reminder_txt_all:
                // Checking All copies its new state to every day box. Each box is set first, so
                // the recursive call reads that state, and is then passed back through this method
                // to update selectedDays. For example, checking All with no days set leaves all
                // seven flags true.
                LinearLayout firstRow = (LinearLayout) findViewById(R.id.activity_reminder_layout1);
                for (int i = 0; i < firstRow.getChildCount(); i++) {
                    View child = firstRow.getChildAt(i);
                    // All sits in the first row and is skipped, since passing it back into this
                    // method would recurse without end.
                    if (child.getId() != R.id.activity_reminder_txt_all) {
                        ((DayViewCheckBox) child).setChecked(checked);
                        onCheckboxClicked(child);
                    }
                }

                // Every child of the second row is cast to DayViewCheckBox, so that row must hold
                // only day boxes. The setChecked(false) on All made by the recursive calls fires
                // no click, so it does not re-enter here.
                LinearLayout secondRow = (LinearLayout) findViewById(R.id.activity_reminder_layout2);
                for (int i = 0; i < secondRow.getChildCount(); i++) {
                    View child = secondRow.getChildAt(i);
                    ((DayViewCheckBox) child).setChecked(checked);
                    onCheckboxClicked(child);
                }
                break;
        }
    }

    /**
     * Shows the activity's dialog, which onCreate must already have built.
     */
    static void showWaitDialog(ReminderActivity activity) {
        activity.dialog.show();
    }

    /**
     * Dismisses the dialog if one exists; a null dialog is ignored.
     */
    static void dismissWaitDialog(ReminderActivity activity) {
        MaterialDialog dialog = activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public final void onPermissionGranted() {

    }
}
