package ir.dalviro.successtools.ui.activities;

import ir.dalviro.successtools.b.ReminderManager;
import ir.dalviro.successtools.database.AppDatabase;

import java.lang.reflect.Field;

/**
 * ReminderManager keeps the database of the first test that touched it for the whole test run;
 * the screens get that same database here, emptied, as one app process would have.
 */
public final class HomeTestDatabase {
    public static AppDatabase shared() throws Exception {
        Field field = ReminderManager.class.getDeclaredField("database");
        field.setAccessible(true);
        AppDatabase database = (AppDatabase) field.get(ReminderManager.getInstance());
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, database);
        database.clearAllTables();
        ReminderManager.getInstance().init();
        return database;
    }
}
