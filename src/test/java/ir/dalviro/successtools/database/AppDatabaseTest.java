/*
 * Exercises the Room DAOs of AppDatabase against an in-memory database built fresh for each test,
 * and the upgrade of a file database from versions 7 and 8. The DAO tests pin down ordering and
 * filtering: categories sorted by priority, dreams filtered by category id, reminders grouped by
 * group id, and app-open records counted between two text timestamps. The migration test writes
 * the old schema with raw SQL under the real database name, then opens it through
 * AppDatabase.getAppDatabase so the migrations run.
 */
package ir.dalviro.successtools.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ir.dalviro.successtools.b.Reminder;
import ir.dalviro.successtools.models.DreamCatModel;
import ir.dalviro.successtools.models.DreamModel;
import ir.dalviro.successtools.models.OpenAppModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    private Context context;
    private AppDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // allowMainThreadQueries lets each DAO call run directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
        // Clears AppDatabase's shared instance, which the migration test and other callers reach
        // through getAppDatabase.
        AppDatabase.destroyInstance();
    }

    private static DreamCatModel cat(String id, String name, int prority, String music) {
        DreamCatModel model = new DreamCatModel();
        model.set_id(id);
        model.setName(name);
        model.setPrority(prority);
        model.setMusic(music);
        return model;
    }

    /**
     * Concatenating the names makes the row order checkable as one string, such as "BCA".
     */
    private static String names(List<DreamCatModel> cats) {
        StringBuilder builder = new StringBuilder();
        for (DreamCatModel model : cats) builder.append(model.getName());
        return builder.toString();
    }

    @Test
    public void categoriesComeInPriorityOrderAndTheirOrderIsSaved() {
        DreamCatDao dao = db.dreamCatDao();
        dao.addDreamCat(cat("a", "A", 2, "m"));
        dao.addDreamCat(cat("b", "B", 0, "m"));
        dao.addDreamCat(cat("c", "C", 1, "m"));
        // Priorities B=0, C=1, A=2 give "BCA", so getAll sorts by ascending priority, not by
        // insertion.
        assertEquals("BCA", names(dao.getAll()));

        // updatePrority sets the priority and leaves the music alone
        dao.updatePrority("a", "-1");
        // updatePrority takes the priority as a string; "-1" moves A ahead of B's 0.
        assertEquals(-1, dao.getById("a").getPrority());
        assertEquals("m", dao.getById("a").getMusic());
        assertEquals("ABC", names(dao.getAll()));

        // the editor's save (SaveCatOrderTask): the rows again, each priority from its position
        List<DreamCatModel> edited = dao.getAll();
        // Reversing ABC gives C, B, A. After deleteAll, each row is re-added with its index as
        // priority (C=0, B=1, A=2), so the read-back order is "CBA".
        java.util.Collections.reverse(edited);
        dao.deleteAll();
        for (int i = 0; i < edited.size(); i++) {
            edited.get(i).setPrority(i);
            dao.addDreamCat(edited.get(i));
        }
        assertEquals("CBA", names(dao.getAll()));
        // The re-added row keeps the idm it was read with.
        assertEquals(edited.get(0).getIdm(), dao.getById("c").getIdm());
        // An unknown id gives null rather than throwing.
        assertNull(dao.getById("d"));
    }

    @Test
    public void dreamsAreReadPerCategory() {
        DreamDao dao = db.dreamDao();
        // Category "1" gets two dreams and category "2" gets one.
        for (String catId : new String[]{"2", "1", "1"}) {
            DreamModel dream = new DreamModel();
            dream.setCatID(catId);
            dream.setUserID("1");
            dream.setPic("file:///p" + catId);
            dream.setMessage("m" + catId);
            dao.addDream(dream);
        }
        List<DreamModel> first = dao.getAll("1");
        assertEquals(2, first.size());
        // Ids are generated on insert, positive and distinct.
        assertTrue(first.get(0).getId() > 0 && first.get(0).getId() != first.get(1).getId());
        // The unfiltered list starts with a category "1" dream, although the "2" dream was
        // inserted first.
        assertEquals("1", dao.getAll().get(0).getCatID());
        assertEquals(0, dao.getAll("3").size());

        DreamModel changed = first.get(0);
        changed.setMessage("new");
        // Update and delete match rows by the id read back. Three rows minus the deleted one
        // leaves two.
        dao.updateDream(changed);
        dao.deleteDream(first.get(1));
        assertEquals("new", dao.getAll("1").get(0).getMessage());
        assertEquals(2, dao.getAll().size());
    }

    @Test
    public void remindersAreGroupedByTheirGroupId() {
        ReminderDao dao = db.reminderDao();
        // Each row is jobId, group id, day: group 10 has two rows and group 20 has one, so there
        // are 2 groups.
        int[][] rows = {{1, 10, 7}, {2, 10, 1}, {3, 20, 3}};
        for (int[] row : rows) {
            Reminder reminder = new Reminder(row[1], 1000L * row[0], "1", "day" + row[2], row[2]);
            reminder.setJobId(row[0]);
            dao.addModel(reminder);
        }
        assertEquals(2, dao.getAllGrById().size());
        List<Reminder> group = dao.getAllById(10);
        assertEquals(2, group.size());
        assertEquals("1", group.get(0).getUserId());
        assertEquals("day" + group.get(0).getDayOfWeek(), group.get(0).getDayName());

        // deleteById removes every row of group 10, leaving only jobId 3.
        dao.deleteById(10);
        assertEquals(1, dao.getAll().size());
        assertEquals(3, dao.getAll().get(0).getJobId());
    }

    @Test
    public void openRecordsAreCountedBetweenTwoTimes() {
        OpenAppDao dao = db.openAppDao();
        // All four times have 13 digits, so text comparison of the stored strings matches numeric
        // order. The bounds 1000000000000 and 1000000001000 take the first three records and leave
        // out 1000000002000, so both ends count.
        for (long time : new long[]{1000000000000L, 1000000000500L, 1000000001000L, 1000000002000L}) {
            OpenAppModel model = new OpenAppModel();
            model.setTime(String.valueOf(time));
            dao.addOpenApp(model);
        }
        // newer bound first, as the home screen passes them
        assertEquals(3, dao.getAll("1000000001000", "1000000000000").size());
        // With the bounds swapped, nothing matches.
        assertEquals(0, dao.getAll("1000000000000", "1000000001000").size());
        dao.deleteAll();
        assertEquals(0, dao.getAll().size());
    }

    /**
     * Builds the VisionBoardDB file with raw SQL in the older table layout, bypassing Room.
     * tblOpenApp is created only for the version-8 case. Category x has priority 1 and y has 0
     * with null music, and one dream belongs to x.
     */
    private void oldDatabase(int version, boolean withOpenApp) {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("VisionBoardDB"), null);
        old.execSQL("CREATE TABLE tblVisionCat (_id TEXT NOT NULL, prority INTEGER NOT NULL, name TEXT, pic TEXT, music TEXT, PRIMARY KEY(_id))");
        old.execSQL("CREATE TABLE `tblVisionBoard` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `achiveTime` TEXT, `catID` TEXT, `pic` TEXT, `message` TEXT, `userID` TEXT)");
        old.execSQL("CREATE TABLE `tblReminder` (`mJobId` INTEGER NOT NULL, `mId` INTEGER NOT NULL, `mTimestamp` INTEGER NOT NULL, `userId` TEXT, `dayName` TEXT, `dayOfWeek` INTEGER NOT NULL, PRIMARY KEY(`mJobId`))");
        if (withOpenApp) {
            old.execSQL("CREATE TABLE tblOpenApp (id INTEGER NOT NULL , time TEXT, PRIMARY KEY(id))");
        }
        old.execSQL("INSERT INTO tblVisionCat VALUES ('x', 1, 'X', 'pic', 'music'), ('y', 0, 'Y', 'pic', null)");
        old.execSQL("INSERT INTO tblVisionBoard (catID, pic, message, userID) VALUES ('x', 'p', 'm', '1')");
        // setVersion writes SQLite's user_version, which Room compares with its own version to
        // choose the migrations.
        old.setVersion(version);
        old.close();
    }

    @Test
    public void version7And8DatabasesAreMigratedToVersion9() {
        for (int version : new int[]{7, 8}) {
            // Each round clears the shared instance and deletes the file, so getAppDatabase opens
            // the freshly written old file, not the one migrated in the last round.
            AppDatabase.destroyInstance();
            context.deleteDatabase("VisionBoardDB");
            oldDatabase(version, version == 8);

            AppDatabase migrated = AppDatabase.getAppDatabase(context);
            List<DreamCatModel> cats = migrated.dreamCatDao().getAll();
            // "YX" follows the priorities 0 and 1. A positive idm shows the migration gave values
            // to a column the old tblVisionCat lacked.
            assertEquals("YX", names(cats));
            assertTrue(cats.get(0).getIdm() > 0);
            assertEquals("music", migrated.dreamCatDao().getById("x").getMusic());
            assertEquals(1, migrated.dreamDao().getAll("x").size());
            // Inserting and reading an open record proves tblOpenApp exists after upgrading from
            // 7, which had no such table.
            OpenAppModel open = new OpenAppModel();
            open.setTime("1");
            migrated.openAppDao().addOpenApp(open);
            assertEquals(1, migrated.openAppDao().getAll().size());
            // Closing lets the next round delete the file.
            migrated.close();
        }
    }
}
