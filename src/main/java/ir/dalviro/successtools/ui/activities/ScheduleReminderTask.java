/*
 * Schedules a weekly reminder at the time picker's hour and minute for each weekday checked in the
 * reminder activity. onPreExecute reads the picker on the main thread into hour and minute, which
 * doInBackground then uses to add one reminder per selected day and return how many were added.
 * onPostExecute warns and keeps the activity open when that count is zero, otherwise confirms and
 * finishes it.
 */
package ir.dalviro.successtools.ui.activities;

import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.b.ReminderManager;
import ir.dalviro.successtools.utils.AnalyticsHelper;

import java.util.Calendar;

/**
 * Async task to schedule reminders
 */
final class ScheduleReminderTask extends AsyncTask<Void, Void, Integer> {
    final ReminderActivity activity;
    int hour = 0;
    int minute = 0;

    private ScheduleReminderTask(ReminderActivity reminderActivity) {
        this.activity = reminderActivity;
    }

    // The extra argument is not used; it only distinguishes this constructor.
    ScheduleReminderTask(ReminderActivity reminderActivity, byte b) {
        this(reminderActivity);
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (count.intValue() == 0) {
            Toasty.warning(this.activity.context, this.activity.getString(R.string.reminder_no_day), Toast.LENGTH_SHORT, true).show();
            ReminderActivity.dismissWaitDialog(this.activity);
            return;
        }
        Toasty.success(this.activity.context, this.activity.getString(R.string.reminder_saved), Toast.LENGTH_SHORT, true).show();
        ReminderActivity.dismissWaitDialog(this.activity);
        this.activity.finish();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ReminderActivity.showWaitDialog(this.activity);
        // getHour and getMinute exist only from API 23; older versions use getCurrentHour and
        // getCurrentMinute, which return Integer.
        if (Build.VERSION.SDK_INT >= 23) {
            this.hour = this.activity.timePicker.getHour();
            this.minute = this.activity.timePicker.getMinute();
            return;
        }
        this.hour = this.activity.timePicker.getCurrentHour().intValue();
        this.minute = this.activity.timePicker.getCurrentMinute().intValue();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        int currentTimestamp = AnalyticsHelper.currentTimestamp();
        int count = 0;
        for (int day = 0; day < 7; day++) {
            if (this.activity.selectedDays[day]) {
                // Indexes 0 to 6 of selectedDays become Calendar.DAY_OF_WEEK values 1 to 7, Sunday
                // through Saturday.
                int dayOfWeek = day + 1;
                Calendar calendar = (Calendar) Calendar.getInstance().clone();
                calendar.set(Calendar.HOUR_OF_DAY, this.hour);
                calendar.set(Calendar.MINUTE, this.minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
                long timeInMillis = calendar.getTimeInMillis();
                // A time already passed this week fires next week instead
                if (calendar.before(Calendar.getInstance())) {
                    // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week: on a Wednesday at 10:00,
                    // a Monday 09:00 reminder set in the current week lies in the past and moves
                    // to the following Monday.
                    timeInMillis += 604800000L;
                }
                ReminderManager.getInstance().addReminder(currentTimestamp, timeInMillis, "1", ReminderActivity.getDayName(dayOfWeek, this.activity.context), dayOfWeek);
                count++;
            }
        }
        return Integer.valueOf(count);
    }
}
