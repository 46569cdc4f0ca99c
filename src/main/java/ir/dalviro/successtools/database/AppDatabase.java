/*
 * Builds the app's single Room database and upgrades older files to version 9. Version 7 and 8
 * databases are migrated by adding the app-open table and rebuilding the category table around an
 * integer id primary key.
 */
package ir.dalviro.successtools.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    /**
     * Built lazily on the first call from the application context, so a passed activity is not
     * kept alive. Main-thread queries are allowed, so DAO calls may run on the UI thread.
     */
    public static AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "VisionBoardDB")
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_7_8)
                            .addMigrations(MIGRATION_7_9)
                            .addMigrations(MIGRATION_8_9)
                            .build();
        }
        return INSTANCE;
    }

    static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            creatOpenAppTable(database);
        }
    };

    static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            changeCatTable(database);
        }
    };

    /**
     * Lets a version 7 file reach 9 in one step, doing the work of both other migrations.
     */
    static final Migration MIGRATION_7_9 = new Migration(7, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            creatOpenAppTable(database);
            changeCatTable(database);
        }
    };

    static void creatOpenAppTable(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE tblOpenApp (id INTEGER NOT NULL , time TEXT, PRIMARY KEY(id))");
    }

    /**
     * SQLite cannot change a table's primary key in place, so the rows are copied into a new
     * table, the old one is dropped and the copy renamed. id is left out of the copy, so each row
     * gets a new id assigned by SQLite.
     */
    static void changeCatTable(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE cat_new (_id TEXT, prority INTEGER NOT NULL, id INTEGER NOT NULL, " +
                "name TEXT, pic TEXT, music TEXT, PRIMARY KEY(id))");
        database.execSQL("INSERT INTO cat_new (_id, prority, name, pic, music) SELECT _id, prority, name, pic, music FROM tblVisionCat");
        database.execSQL("DROP TABLE tblVisionCat");
        database.execSQL("ALTER TABLE cat_new RENAME TO tblVisionCat");
    }

    public abstract DreamCatDao dreamCatDao();

    public abstract DreamDao dreamDao();

    public abstract ReminderDao reminderDao();

    public abstract OpenAppDao openAppDao();

    /**
     * The next getAppDatabase call builds a new instance.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void clearAllTables() {

    }

}
