/*
 * Keeps the reminders in one process-wide list sorted by timestamp, loaded from the Room database
 * when the singleton is built. Adding a reminder appends it, re-sorts the list and schedules a
 * ReminderJob. It then stores the reminder both as a string set in shared preferences and as a
 * database row. When a job runs, it looks the reminder up here by id and calls showNotification,
 * which posts a notification that opens DreamBoardCatActivity.
 */
package ir.dalviro.successtools.b;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import ir.dalviro.successtools.MainApplication;
import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.ui.activities.DreamBoardCatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A singleton that manages the reminders.
 */
public final class ReminderManager {

    /**
     * Built eagerly when the class loads, and the constructor uses the context at once, so
     * MainApplication.getAppContext() must already return a non-null context the first time this
     * class is touched.
     */
    @SuppressLint("StaticFieldLeak")
    private static final ReminderManager INSTANCE = new ReminderManager();
    private final Context context;
    private final SharedPreferences preferences;
    private final AppDatabase database;
    private final List<Object> observers = new ArrayList<>();
    /**
     * Read from the REMINDER_ID preference, 0 when none is stored; addReminder writes the id it is
     * given to that preference.
     */
    private int reminderId;
    /**
     * Kept in ascending timestamp order through Reminder.compareTo after every load and insert.
     */
    private List<Reminder> reminders = new ArrayList<>();

    private ReminderManager() {
        context = MainApplication.getAppContext();
        preferences = context.getSharedPreferences("reminders", Context.MODE_PRIVATE);
        database = AppDatabase.getAppDatabase(context);
        reminderId = preferences.getInt("REMINDER_ID", 0);

        init();
    }

    /**
     * Reads the stored reminders again, so rows deleted or added through the database directly
     * are seen.
     */
    public final void init() {
        // Replaces the list object with the rows from the database, so read-only views returned
        // earlier by getReminders keep showing the old list.
        reminders = database.reminderDao().getAll();
        Collections.sort(reminders);
    }

    /**
     * Returns the singleton instance.
     */
    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns an immutable list of all reminders.
     */
    public final List<Reminder> getReminders() {
        return Collections.unmodifiableList(reminders);
    }

    /**
     * Finds a Reminder by the ID.
     */
    public final Reminder findById(int id) {
        // Linear scan where the first reminder with a matching id wins; null means no reminder has
        // that id.
        for (Reminder reminder : reminders) {
            if (reminder.getId() == id) {
                return reminder;
            }
        }
        return null;
    }

    /**
     * Creates a new reminder.
     */
    public final Reminder addReminder(int reminderId, long timestamp, String userId, String dayName, int dayOfWeek) {
        Reminder reminder = new Reminder(reminderId, timestamp, userId, dayName, dayOfWeek);
        reminders.add(reminder);
        Collections.sort(reminders);
        // Scheduling has to come before the database insert, because the job id it returns is the
        // primary key of the tblReminder row.
        reminder.setJobId(ReminderJob.scheduleReminder(reminder));

        preferences.edit().putInt("REMINDER_ID", reminderId).apply();
        // The whole preference set is rebuilt from every reminder, each encoded as
        // id/timestamp/jobId/dayName; identical strings collapse into one entry.
        Set<String> settings = new HashSet<>();
        for (Reminder r : reminders) {
            settings.add(r.toPreferenceString());
        }
        preferences.edit().putStringSet("REMINDERS", settings).apply();

        database.reminderDao().addModel(reminder);

        int position = reminders.indexOf(reminder);

        for (Object observer : observers) {
        }

        return reminder;
    }

    /**
     * Shows a reminder notification.
     */
    public final void showNotification(Reminder reminder) {

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, DreamBoardCatActivity.class), 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            NotificationChannel channel = new NotificationChannel("reminder", context.getText(R.string.reminder_notification_channel_name).toString(), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(context.getText(R.string.reminder_notification_channel_desc).toString());
            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(context, "reminder")
                .setContentTitle(context.getText(R.string.reminder_notification_channel_name).toString())
                .setContentText(context.getText(R.string.reminder_notification_channel_desc).toString())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_lock_idle_alarm)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.reminder))
                .setShowWhen(true)
                .setDefaults(6)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setOnlyAlertOnce(true)
                .build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The reminder id is used as the notification id, so a second notification for the same
        // reminder replaces the first.
        notificationManager.notify(reminder.getId(), notification);

    }

}
