/*
 * Lists reminders, showing each one's time and the weekdays it repeats on, with a delete button
 * per row. The time comes from the reminder's timestamp via formatTime, while the days are read
 * from the database by reminder id on every bind, each returned record giving one day. Delete
 * clicks reach clickListener as positions, which getReminder turns back into Reminder objects.
 */
package ir.dalviro.successtools.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.b.Reminder;
import ir.dalviro.successtools.wiget.DayViewCheckBox;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * @see android.support.v7.widget.RecyclerView.Adapter
 */

public final class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter$MyViewHolder> {

    /**
     * Queried in onBindViewHolder, once per bound row.
     */
    private AppDatabase database;
    private List<Reminder> reminders;
    private Context context;
    OnItemActionListener clickListener;

    public ReminderAdapter(AppDatabase database,
                           List<Reminder> reminders,
                           Context context,
                           OnItemActionListener clickListener) {
        this.reminders = reminders;
        this.context = context;
        this.clickListener = clickListener;
        this.database = database;
    }

    /**
     * Only swaps the list reference; it sends no change notification, so a refresh must be
     * requested separately.
     */
    public final void setReminders(List<Reminder> reminders) {
        this.reminders = reminders;
    }

    /**
     * Formats the timestamp as 24-hour HH:mm in the default time zone and locale, e.g. a time of
     * 9:05 PM gives "21:05"; any exception yields an empty string.
     */
    private static String formatTime(long timestamp) {
        String formattedTime = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "HH:mm");
            formattedTime = simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {

        }
        return formattedTime;
    }

    public final Reminder getReminder(int pos) {
        // Throws for a position outside the list, such as NO_POSITION (-1) from a row that is
        // being removed.
        return reminders.get(pos);
    }

    @Override
    public final ReminderAdapter$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reminder, parent, false);
        ReminderAdapter$MyViewHolder myViewHolder = new ReminderAdapter$MyViewHolder(this, rootView);

        // Only the delete button is clickable here; the row itself gets no listener.
        myViewHolder.reminderListbtnDel.setOnClickListener(new ReminderAdapter$1(this, myViewHolder));

        return myViewHolder;
    }

    @Override
    public final void onBindViewHolder(ReminderAdapter$MyViewHolder holder, int position) {

        Reminder reminder = reminders.get(position);
        holder.txtReminderTime.setText(formatTime(reminder.getTimestamp()));

        // The loop below reads one day from each record returned for this reminder id.
        List<Reminder> daysOfWeek = database.reminderDao().getAllById(reminder.getReminderId());
        // A recycled row may still show another reminder's days, so every day starts unmarked.
        for (DayViewCheckBox day : new DayViewCheckBox[]{holder.reminderListDaySa, holder.reminderListDaySu,
                holder.reminderListDayMo, holder.reminderListDayTu, holder.reminderListDayWe,
                holder.reminderListDayTh, holder.reminderListDayFr}) {
            day.setBackgroundResource(R.drawable.reminder_day_unselected);
        }
        for (Reminder reminderDay : daysOfWeek) {
            // Values 1 to 7 map to Sunday through Saturday, the same numbering as
            // java.util.Calendar's day constants; e.g. records with 2 and 4 mark Monday and
            // Wednesday.
            switch (reminderDay.getDayOfWeek()) {
                case 1:
                    holder.reminderListDaySu.setBackgroundResource(R.drawable.reminder_day_selected);
                    break;
                case 2:
                    holder.reminderListDayMo.setBackgroundResource(R.drawable.reminder_day_selected);
                    break;
                case 3:
                    holder.reminderListDayTu.setBackgroundResource(R.drawable.reminder_day_selected);
                    break;
                case 4:
                    holder.reminderListDayWe.setBackgroundResource(R.drawable.reminder_day_selected);
                    break;
                case 5:
                    holder.reminderListDayTh.setBackgroundResource(R.drawable.reminder_day_selected);
                    break;
                case 6:
                    holder.reminderListDayFr.setBackgroundResource(R.drawable.reminder_day_selected);
                    break;
                case 7:
                    holder.reminderListDaySa.setBackgroundResource(R.drawable.reminder_day_selected);
                    break;
                default:
                    holder.reminderListDaySu.setBackgroundResource(R.drawable.reminder_day_unselected);
                    break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return reminders.size();
    }
}
