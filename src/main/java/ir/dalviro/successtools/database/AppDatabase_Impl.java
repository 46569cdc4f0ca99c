package ir.dalviro.successtools.database;

import android.arch.persistence.a.b_2;
import android.arch.persistence.a.c_2;
import android.arch.persistence.a.e;
import android.arch.persistence.room.a_2;
import android.arch.persistence.room.b.f;
import android.arch.persistence.room.d;
import android.arch.persistence.room.j;
import android.arch.persistence.room.n;
import android.arch.persistence.room.o;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The concrete database. It creates, drops and checks the four entity tables and builds each DAO
 * lazily.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  private volatile DreamCatDao _dreamCatDao;

  private volatile DreamDao _dreamDao;

  private volatile ReminderDao _reminderDao;

  private volatile OpenAppDao _openAppDao;

  @Override
  protected c_2 createOpenHelper(a_2 configuration) {
    final n _openCallback = new n(configuration, new o(9) {
      @Override
      public void createAllTables(b_2 _db) {
        // Fresh installs get AUTOINCREMENT on id. Databases upgraded through changeCatTable get a
        // plain INTEGER PRIMARY KEY instead.
        _db.c("CREATE TABLE IF NOT EXISTS `tblVisionCat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_id` TEXT, `prority` INTEGER NOT NULL, `name` TEXT, `pic` TEXT, `music` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS `tblVisionBoard` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `achiveTime` TEXT, `catID` TEXT, `pic` TEXT, `message` TEXT, `userID` TEXT)");
        // The primary key is mJobId, not mId. Two reminders with the same job ID therefore cannot
        // both be stored.
        _db.c("CREATE TABLE IF NOT EXISTS `tblReminder` (`mJobId` INTEGER NOT NULL, `mId` INTEGER NOT NULL, `mTimestamp` INTEGER NOT NULL, `userId` TEXT, `dayName` TEXT, `dayOfWeek` INTEGER NOT NULL, PRIMARY KEY(`mJobId`))");
        _db.c("CREATE TABLE IF NOT EXISTS `tblOpenApp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash string is passed at the end of this callback, and the two must stay
        // identical.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d04c625f9a1d0b5e55e6f2784576559f\")");
      }

      // Drops only the four entity tables and leaves room_master_table in place.
      @Override
      public void dropAllTables(b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `tblVisionCat`");
        _db.c("DROP TABLE IF EXISTS `tblVisionBoard`");
        _db.c("DROP TABLE IF EXISTS `tblReminder`");
        _db.c("DROP TABLE IF EXISTS `tblOpenApp`");
      }

      @Override
      protected void onCreate(b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i);
          }
        }
      }

      // The database is stored and change tracking started before any callback runs. Callbacks
      // therefore receive a database that is already tracked.
      @Override
      public void onOpen(b_2 _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((j) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      // For each table, the schema found in the database is compared with the columns listed here.
      // Any difference throws IllegalStateException with both schemas in the message.
      @Override
      protected void validateMigration(b_2 _db) {
        // These entries must match the CREATE statements above column for column. The map's
        // initial capacity is the column count, here 6.
        final HashMap<String, android.arch.persistence.room.b.c_2> _columnsTblVisionCat = new HashMap<String, android.arch.persistence.room.b.c_2>(6);
        _columnsTblVisionCat.put("id", new android.arch.persistence.room.b.c_2("id", "INTEGER", true, 1));
        _columnsTblVisionCat.put("_id", new android.arch.persistence.room.b.c_2("_id", "TEXT", false, 0));
        _columnsTblVisionCat.put("prority", new android.arch.persistence.room.b.c_2("prority", "INTEGER", true, 0));
        _columnsTblVisionCat.put("name", new android.arch.persistence.room.b.c_2("name", "TEXT", false, 0));
        _columnsTblVisionCat.put("pic", new android.arch.persistence.room.b.c_2("pic", "TEXT", false, 0));
        _columnsTblVisionCat.put("music", new android.arch.persistence.room.b.c_2("music", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.b.d> _foreignKeysTblVisionCat = new HashSet<android.arch.persistence.room.b.d>(0);
        final HashSet<f> _indicesTblVisionCat = new HashSet<f>(0);
        final android.arch.persistence.room.b.b_2 _infoTblVisionCat = new android.arch.persistence.room.b.b_2("tblVisionCat", _columnsTblVisionCat, _foreignKeysTblVisionCat, _indicesTblVisionCat);
        final android.arch.persistence.room.b.b_2 _existingTblVisionCat = android.arch.persistence.room.b.b_2.a(_db, "tblVisionCat");
        if (! _infoTblVisionCat.equals(_existingTblVisionCat)) {
          throw new IllegalStateException("Migration didn't properly handle tblVisionCat(ir.dalviro.successtools.models.DreamCatModel).\n"
                  + " Expected:\n" + _infoTblVisionCat + "\n"
                  + " Found:\n" + _existingTblVisionCat);
        }
        final HashMap<String, android.arch.persistence.room.b.c_2> _columnsTblVisionBoard = new HashMap<String, android.arch.persistence.room.b.c_2>(6);
        _columnsTblVisionBoard.put("_id", new android.arch.persistence.room.b.c_2("_id", "INTEGER", true, 1));
        _columnsTblVisionBoard.put("achiveTime", new android.arch.persistence.room.b.c_2("achiveTime", "TEXT", false, 0));
        _columnsTblVisionBoard.put("catID", new android.arch.persistence.room.b.c_2("catID", "TEXT", false, 0));
        _columnsTblVisionBoard.put("pic", new android.arch.persistence.room.b.c_2("pic", "TEXT", false, 0));
        _columnsTblVisionBoard.put("message", new android.arch.persistence.room.b.c_2("message", "TEXT", false, 0));
        _columnsTblVisionBoard.put("userID", new android.arch.persistence.room.b.c_2("userID", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.b.d> _foreignKeysTblVisionBoard = new HashSet<android.arch.persistence.room.b.d>(0);
        final HashSet<f> _indicesTblVisionBoard = new HashSet<f>(0);
        final android.arch.persistence.room.b.b_2 _infoTblVisionBoard = new android.arch.persistence.room.b.b_2("tblVisionBoard", _columnsTblVisionBoard, _foreignKeysTblVisionBoard, _indicesTblVisionBoard);
        final android.arch.persistence.room.b.b_2 _existingTblVisionBoard = android.arch.persistence.room.b.b_2.a(_db, "tblVisionBoard");
        if (! _infoTblVisionBoard.equals(_existingTblVisionBoard)) {
          throw new IllegalStateException("Migration didn't properly handle tblVisionBoard(ir.dalviro.successtools.models.DreamModel).\n"
                  + " Expected:\n" + _infoTblVisionBoard + "\n"
                  + " Found:\n" + _existingTblVisionBoard);
        }
        // Must match the tblReminder CREATE statement above, including mJobId as the key column.
        final HashMap<String, android.arch.persistence.room.b.c_2> _columnsTblReminder = new HashMap<String, android.arch.persistence.room.b.c_2>(6);
        _columnsTblReminder.put("mJobId", new android.arch.persistence.room.b.c_2("mJobId", "INTEGER", true, 1));
        _columnsTblReminder.put("mId", new android.arch.persistence.room.b.c_2("mId", "INTEGER", true, 0));
        _columnsTblReminder.put("mTimestamp", new android.arch.persistence.room.b.c_2("mTimestamp", "INTEGER", true, 0));
        _columnsTblReminder.put("userId", new android.arch.persistence.room.b.c_2("userId", "TEXT", false, 0));
        _columnsTblReminder.put("dayName", new android.arch.persistence.room.b.c_2("dayName", "TEXT", false, 0));
        _columnsTblReminder.put("dayOfWeek", new android.arch.persistence.room.b.c_2("dayOfWeek", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.b.d> _foreignKeysTblReminder = new HashSet<android.arch.persistence.room.b.d>(0);
        final HashSet<f> _indicesTblReminder = new HashSet<f>(0);
        final android.arch.persistence.room.b.b_2 _infoTblReminder = new android.arch.persistence.room.b.b_2("tblReminder", _columnsTblReminder, _foreignKeysTblReminder, _indicesTblReminder);
        final android.arch.persistence.room.b.b_2 _existingTblReminder = android.arch.persistence.room.b.b_2.a(_db, "tblReminder");
        if (! _infoTblReminder.equals(_existingTblReminder)) {
          throw new IllegalStateException("Migration didn't properly handle tblReminder(ir.dalviro.successtools.reminder.Reminder).\n"
                  + " Expected:\n" + _infoTblReminder + "\n"
                  + " Found:\n" + _existingTblReminder);
        }
        // Only two columns here, so the initial capacity is 2.
        final HashMap<String, android.arch.persistence.room.b.c_2> _columnsTblOpenApp = new HashMap<String, android.arch.persistence.room.b.c_2>(2);
        _columnsTblOpenApp.put("id", new android.arch.persistence.room.b.c_2("id", "INTEGER", true, 1));
        _columnsTblOpenApp.put("time", new android.arch.persistence.room.b.c_2("time", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.b.d> _foreignKeysTblOpenApp = new HashSet<android.arch.persistence.room.b.d>(0);
        final HashSet<f> _indicesTblOpenApp = new HashSet<f>(0);
        final android.arch.persistence.room.b.b_2 _infoTblOpenApp = new android.arch.persistence.room.b.b_2("tblOpenApp", _columnsTblOpenApp, _foreignKeysTblOpenApp, _indicesTblOpenApp);
        final android.arch.persistence.room.b.b_2 _existingTblOpenApp = android.arch.persistence.room.b.b_2.a(_db, "tblOpenApp");
        if (! _infoTblOpenApp.equals(_existingTblOpenApp)) {
          throw new IllegalStateException("Migration didn't properly handle tblOpenApp(ir.dalviro.successtools.models.OpenAppModel).\n"
                  + " Expected:\n" + _infoTblOpenApp + "\n"
                  + " Found:\n" + _existingTblOpenApp);
        }
      }
    }, "d04c625f9a1d0b5e55e6f2784576559f");
    final e _sqliteConfig = e.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected d createInvalidationTracker() {
    // Names the same four tables that createAllTables creates.
    return new d(this, "tblVisionCat","tblVisionBoard","tblReminder","tblOpenApp");
  }

  /**
   * Double-checked lazy creation. The volatile field lets the unlocked first read see a fully
   * built DAO, and the lock ensures only one instance is made.
   */
  @Override
  public DreamCatDao dreamCatDao() {
    if (_dreamCatDao != null) {
      return _dreamCatDao;
    } else {
      synchronized(this) {
        if(_dreamCatDao == null) {
          _dreamCatDao = new DreamCatDao_Impl(this);
        }
        return _dreamCatDao;
      }
    }
  }

  /**
   * Same double-checked pattern as dreamCatDao().
   */
  @Override
  public DreamDao dreamDao() {
    if (_dreamDao != null) {
      return _dreamDao;
    } else {
      synchronized(this) {
        if(_dreamDao == null) {
          _dreamDao = new DreamDao_Impl(this);
        }
        return _dreamDao;
      }
    }
  }

  /**
   * Same double-checked pattern as dreamCatDao().
   */
  @Override
  public ReminderDao reminderDao() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_Impl(this);
        }
        return _reminderDao;
      }
    }
  }

  /**
   * Same double-checked pattern as dreamCatDao().
   */
  @Override
  public OpenAppDao openAppDao() {
    if (_openAppDao != null) {
      return _openAppDao;
    } else {
      synchronized(this) {
        if(_openAppDao == null) {
          _openAppDao = new OpenAppDao_Impl(this);
        }
        return _openAppDao;
      }
    }
  }
}
