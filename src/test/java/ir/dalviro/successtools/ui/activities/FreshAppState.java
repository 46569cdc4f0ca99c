/*
 * Aligns the test process with what one app launch would see, using reflection on private static
 * fields. AppDatabase's static INSTANCE is pointed at the database ReminderManager already holds,
 * so screens and ReminderManager share one database. Four tables are then emptied,
 * ReminderManager's init runs against the empty tables, and ButterKnife's static click gate is set
 * open. Tests call this from @Before and use the returned database for their own reads and writes.
 */
package ir.dalviro.successtools.ui.activities;

import butterknife.internal.DebouncingOnClickListener;

import ir.dalviro.successtools.b.ReminderManager;
import ir.dalviro.successtools.database.AppDatabase;

import java.lang.reflect.Field;

/**
 * What one app process starts with, for tests that share a JVM: ReminderManager keeps the database
 * of the first test that touched it, so the screens get that same database, emptied; ButterKnife's
 * click gate, closed by a click whose test ended before the main looper ran again, is opened.
 */
public final class FreshAppState {
    public static AppDatabase database() throws Exception {
        Field field = ReminderManager.class.getDeclaredField("database");
        field.setAccessible(true);
        AppDatabase database = (AppDatabase) field.get(ReminderManager.getInstance());
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Setting a static field ignores the instance argument, so null is passed.
        instance.set(null, database);
        for (String table : new String[]{"tblVisionCat", "tblVisionBoard", "tblReminder", "tblOpenApp"}) {
            // Raw SQL through the open helper, on the same database that screens reach through
            // getAppDatabase.
            database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + table);
        }
        // Runs only after the tables are emptied, so init starts from empty tables.
        ReminderManager.getInstance().init();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The static "enabled" flag is set to true so the first click in this test is not
        // swallowed.
        enabled.set(null, true);
        return database;
    }
}
