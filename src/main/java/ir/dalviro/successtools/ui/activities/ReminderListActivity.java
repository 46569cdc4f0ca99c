/*
 * Lists saved reminders in a RecyclerView and lets the user delete one after confirming in a
 * dialog. Before its rows leave the database, every scheduled job of that reminder is cancelled.
 * The reminders list is shared with the adapter: onCreate hands the adapter an empty list, and
 * each onResume reloads the list from the database and passes it in through setReminders. The add
 * button opens ReminderActivity. A help tour, started 500 ms after onCreate, runs until a
 * preference flag is cleared.
 */
package ir.dalviro.successtools.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evernote.android.job.JobManager;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import es.dmoral.toasty.Toasty;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.adapters.OnItemActionListener;
import ir.dalviro.successtools.adapters.ReminderAdapter;
import ir.dalviro.successtools.b.Reminder;
import ir.dalviro.successtools.b.ReminderManager;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.DialogHelper;
import ir.dalviro.successtools.utils.FontUtils;
import ir.dalviro.successtools.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class ReminderListActivity extends BaseActivity {

    /**
     * Set in onCreate and used both by the adapter and by the delete callback.
     */
    AppDatabase database;
    Context context;

    PrefsManager preferences;

    @BindView(R.id.layout_null)
    LinearLayout layoutNull;
    @BindView(R.id.toolbar_btn_back)
    ImageButton toolbarBtnBack;
    @BindView(R.id.toolbar_btn_add)
    ImageButton toolbarBtnAdd;
    @BindView(R.id.toolbar_txt_title)
    TextView toolbarTxtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.reminder_recy)
    RecyclerView reminderRecy;

    @BindView(R.id.progress)
    LinearLayout progress;

    ReminderAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first onResume. onResume then replaces it
     * with a fresh list from the database.
     */
    List<Reminder> reminders = new ArrayList<Reminder>();

    @Override
    public final void onPermissionGranted() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_list);
        // Must follow setContentView so the ids in the @BindView fields exist in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The action bar's own title is hidden because toolbarTxtTitle shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarBtnAdd.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setText(R.string.reminderList);

        // The screen is logged under the text on screen, so this must come after setText.
        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString());
        context = ReminderListActivity.this;
        preferences = new PrefsManager(context);
        database = AppDatabase.getAppDatabase(context);

        ReminderManager.getInstance().init();

        // A tap on a row asks the user to confirm deletion. A long press does nothing.
        adapter = new ReminderAdapter(database, reminders, context, new OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                GravityEnum gravityEnum = GravityEnum.START;
                if (DialogHelper.isJellyBean)
                    gravityEnum = GravityEnum.END;

                // autoDismiss(false) stops the buttons from closing the dialog on their own, so
                // each callback calls dismiss itself.
                new MaterialDialog.Builder(context)
                        .title(R.string.deleteTaskDialogTitle)
                        .content(R.string.deleteTaskMsg)
                        .titleGravity(gravityEnum)
                        .contentGravity(gravityEnum)
                        .buttonsGravity(GravityEnum.END)
                        .btnStackedGravity(GravityEnum.END)
                        .typeface("IRANSansMobile.ttf", "IRANSansMobile_Light.ttf")
                        .positiveText(R.string.yes)
                        .autoDismiss(false)
                        .negativeText(R.string.no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Several rows can share one reminder id, each with its own job
                                // id. Every one of those jobs is cancelled before deleteById
                                // removes the rows, because the job ids could not be read from the
                                // database after deletion.
                                Reminder reminder = adapter.getReminder(position);
                                List<Reminder> list = database.reminderDao().getAllById(reminder.getReminderId());

                                // cancel every scheduled job of this reminder before deleting it
                                for (int i = 0; i < list.size(); i++) {
                                        JobManager.instance().cancel(list.get(i).getJobId());
                                }

                                database.reminderDao().deleteById(reminder.getReminderId());
                                // The row is removed from the list first, then the adapter is
                                // notified. notifyItemRangeChanged rebinds the rows below, whose
                                // positions shifted. Example: deleting position 1 of 4 leaves 3
                                // items, and the item that was at 2 rebinds as position 1.
                                reminders.remove(position);
                                adapter.notifyItemRemoved(position);
                                adapter.notifyItemRangeChanged(position, reminders.size());

                                // If the deleted reminder was the last one, this shows the
                                // empty-state layout.
                                updateEmptyState();
                                dialog.dismiss();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

            @Override
            public void onItemLongClick(int position) {

            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        reminderRecy.setLayoutManager(mLayoutManager);
        reminderRecy.setItemAnimator(new DefaultItemAnimator());
        reminderRecy.setAdapter(adapter);

        // show the help tour only once
        if (preferences.isHelpReminder()) {
            // The Handler is created on the main thread, so the tour runs there 500 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        TapTargetView.showFor(ReminderListActivity.this, TapTarget.forView(toolbarBtnAdd, getText(R.string.addReminder), getText(R.string.addReminderHelp))
                                        .outerCircleColor(R.color.colorBrown)
                                        .outerCircleAlpha(0.96f)
                                        .targetCircleColor(R.color.colorWhite)
                                        .titleTextSize(20)
                                        .titleTextColor(R.color.colorWhite)
                                        .descriptionTextSize(18)
                                        .descriptionTextColor(R.color.colorWhite)
                                        .textColor(R.color.colorWhite)
                                        .textTypeface(FontUtils.getAppTypeface(context))
                                        .dimColor(R.color.black_trans)
                                        .drawShadow(false)
                                        .cancelable(false)
                                        .tintTarget(true)
                                        .transparentTarget(true)
                                        .targetRadius(60),
                                new TapTargetView.Listener() {
                                    @Override
                                    public void onTargetClick(TapTargetView view) {
                                        super.onTargetClick(view);

                                        // The second tour step runs only when there are reminders,
                                        // and it targets the first child the RecyclerView
                                        // currently shows. The rect takes the child's bounds and
                                        // is then shifted by its left and bottom. Example: bounds
                                        // (0, 0, 1080, 200) become (0, 200, 1080, 400).
                                        if (reminders.size() > 0) {
                                            View firstChild = reminderRecy.getChildAt(0);
                                            Rect rect = new Rect(firstChild.getLeft(), firstChild.getTop(), firstChild.getRight(), firstChild.getBottom());
                                            rect.offset(firstChild.getLeft(), firstChild.getBottom());

                                            TapTargetView.showFor(ReminderListActivity.this, TapTarget.forBounds(rect, getText(R.string.reminderListHelpTitle), getText(R.string.reminderListHelp))
                                                            .outerCircleColor(R.color.colorBrown)
                                                            .outerCircleAlpha(0.96f)
                                                            .targetCircleColor(R.color.colorWhite)
                                                            .titleTextSize(20)
                                                            .titleTextColor(R.color.colorWhite)
                                                            .descriptionTextSize(18)
                                                            .descriptionTextColor(R.color.colorWhite)
                                                            .textColor(R.color.colorWhite)
                                                            .textTypeface(FontUtils.getAppTypeface(context))
                                                            .dimColor(R.color.black_trans)
                                                            .drawShadow(false)
                                                            .cancelable(false)
                                                            .tintTarget(true)
                                                            .transparentTarget(true)
                                                            .targetRadius(60),
                                                    new TapTargetView.Listener() {
                                                        @Override
                                                        public void onTargetClick(TapTargetView view) {
                                                            super.onTargetClick(view);

                                                        }
                                                    });
                                        }
                                    }
                                });

                        // Cleared once the first step is shown, without waiting for the user's
                        // tap, so leaving mid-tour does not repeat it. If an exception is thrown
                        // before this line, the flag stays true and the tour is tried again next
                        // time.
                        preferences.setHelpReminder(false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is reloaded on every resume, so reminders saved in ReminderActivity appear when
        // the user returns. The new list replaces the adapter's list through setReminders.
        reminders = database.reminderDao().getAllGrById();
        adapter.setReminders(reminders);
        adapter.notifyDataSetChanged();

        updateEmptyState();
    }

    /**
     * Reads the current reminders list, so call it after every change to that list.
     */
    final void updateEmptyState() {
        if (reminders.size() > 0)
            layoutNull.setVisibility(View.GONE);
        else
            layoutNull.setVisibility(View.VISIBLE);
    }

    /**
     * The add button opens the reminder editor. The back button closes this screen.
     */
    @OnClick({R.id.toolbar_btn_add, R.id.toolbar_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_btn_add:
                openNewReminder();
                break;
            case R.id.toolbar_btn_back:
                finish();
                break;
        }
    }

    /**
     * Started with startActivity, not for a result.
     */
    private void openNewReminder() {
        Intent intent = new Intent(context, ReminderActivity.class);
        startActivity(intent);
    }

    /**
     * Only request code 2254 is handled. RESULT_OK opens the editor. 2020 shows a success toast
     * and then opens the editor. 2021 only shows an error toast. Any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2254) {
            if (resultCode == Activity.RESULT_OK) {
                openNewReminder();
            } else if (resultCode == 2020) {
                Toasty.success(context, getString(R.string.success), Toast.LENGTH_LONG, true).show();
                openNewReminder();
            } else if (resultCode == 2021) {
                Toasty.error(context, getString(R.string.failed), Toast.LENGTH_LONG, true).show();
            }
        }
    }
}
