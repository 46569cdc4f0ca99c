/*
 * Checks that ReminderAdapter repaints every day checkbox from the bound row's own reminders when
 * one view holder is reused for another position. Reminders live in an in-memory Room database,
 * grouped by the first constructor argument. Only the first reminder of each group goes into the
 * adapter's list, so the remaining days of a group can only come from the database.
 */
package ir.dalviro.successtools.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import ir.dalviro.successtools.b.Reminder;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.wiget.DayViewCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReminderAdapterTest {

    /**
     * Reads a day's fill colour; the cast holds only while day checkboxes use a GradientDrawable
     * background.
     */
    private static int color(DayViewCheckBox day) {
        return ((GradientDrawable) day.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnReminderDays() {
        Application context = RuntimeEnvironment.getApplication();
        AppDatabase database = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        List<Reminder> reminders = new ArrayList<>();
        int jobId = 1;
        // Each array is a group id followed by day values: group 10 has days 7 and 1, group 20 has
        // day 2. jobId counts 1, 2, 3 because mJobId is the table's primary key.
        for (int[] group : new int[][]{{10, 7, 1}, {20, 2}}) {
            for (int i = 1; i < group.length; i++) {
                Reminder reminder = new Reminder(group[0], 0L, "1", "day", group[i]);
                reminder.setJobId(jobId++);
                database.reminderDao().addModel(reminder);
                if (i == 1) reminders.add(reminder);
            }
        }
        ReminderAdapter adapter = new ReminderAdapter(database, reminders, context, null);
        ReminderAdapter$MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        // Group 10 holds days 7 and 1, which the asserts tie to Sa and Su. Mo is not in the group,
        // so its colour serves as the unselected one.
        adapter.onBindViewHolder(holder, 0);
        int selected = color(holder.reminderListDaySa);
        int unselected = color(holder.reminderListDayMo);
        assertNotEquals(selected, unselected);
        assertEquals(selected, color(holder.reminderListDaySu));

        // The same holder, rebound to group 20, must turn Mo on and turn Sa and Su off. If Sa or
        // Su kept its colour, the previous row's days would leak through.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(selected, color(holder.reminderListDayMo));
        assertEquals(unselected, color(holder.reminderListDaySa));
        assertEquals(unselected, color(holder.reminderListDaySu));
        database.close();
    }
}
