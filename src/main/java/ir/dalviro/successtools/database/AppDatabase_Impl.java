/*
 * Room's concrete database for schema version 9. On a fresh install it creates the four entity
 * tables, and after any migration it checks that each table's columns match what the entities
 * expect. Room calls createOpenHelper when the database is first opened. The open callback then
 * records the opened database and starts invalidation tracking before the builder's callbacks run.
 * Each DAO getter creates its implementation on first use and returns that same instance
 * afterwards.
 */
package ir.dalviro.successtools.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a DAO built under the lock in its getter is seen fully constructed by threads
   * that read the field without locking.
   */
  private volatile DreamCatDao _dreamCatDao;

  private volatile DreamDao _dreamDao;

  private volatile ReminderDao _reminderDao;

  private volatile OpenAppDao _openAppDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 9 and the identity hash passed with the delegate are checked against the opened
    // file; if the hash stored in room_master_table differs, Room refuses to open it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Fresh-install schema; these columns must stay in step with validateMigration and with
        // the tables the migrations in AppDatabase produce.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblVisionCat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_id` TEXT, `prority` INTEGER NOT NULL, `name` TEXT, `pic` TEXT, `music` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblVisionBoard` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `achiveTime` TEXT, `catID` TEXT, `pic` TEXT, `message` TEXT, `userID` TEXT)");
        // Reminders are keyed by mJobId, not mId, so two rows with the same job id cannot both be
        // stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblReminder` (`mJobId` INTEGER NOT NULL, `mId` INTEGER NOT NULL, `mTimestamp` INTEGER NOT NULL, `userId` TEXT, `dayName` TEXT, `dayOfWeek` INTEGER NOT NULL, PRIMARY KEY(`mJobId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tblOpenApp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT)");
        // Room's bookkeeping table; the hash written here must equal the one given to
        // RoomOpenHelper, or the next open fails the identity check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d04c625f9a1d0b5e55e6f2784576559f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tblVisionCat`");
        _db.execSQL("DROP TABLE IF EXISTS `tblVisionBoard`");
        _db.execSQL("DROP TABLE IF EXISTS `tblReminder`");
        _db.execSQL("DROP TABLE IF EXISTS `tblOpenApp`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added on the Room builder; getAppDatabase adds none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before the invalidation tracker is set up and before
        // callbacks run, since either may query it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after migrations. Each table read from the file must equal the expected set of
        // columns, compared by name, type, not-null flag and primary-key position, or opening
        // throws. For example, changeCatTable creates tblVisionCat with id INTEGER NOT NULL as its
        // primary key, which matches Column("id", "INTEGER", true, 1).
        final HashMap<String, TableInfo.Column> _columnsTblVisionCat = new HashMap<String, TableInfo.Column>(6);
        _columnsTblVisionCat.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTblVisionCat.put("_id", new TableInfo.Column("_id", "TEXT", false, 0));
        _columnsTblVisionCat.put("prority", new TableInfo.Column("prority", "INTEGER", true, 0));
        _columnsTblVisionCat.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTblVisionCat.put("pic", new TableInfo.Column("pic", "TEXT", false, 0));
        _columnsTblVisionCat.put("music", new TableInfo.Column("music", "TEXT", false, 0));
        // No foreign keys or indices are expected, so one added by a migration would fail the
        // check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblVisionCat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblVisionCat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblVisionCat = new TableInfo("tblVisionCat", _columnsTblVisionCat, _foreignKeysTblVisionCat, _indicesTblVisionCat);
        final TableInfo _existingTblVisionCat = TableInfo.read(_db, "tblVisionCat");
        if (! _infoTblVisionCat.equals(_existingTblVisionCat)) {
          throw new IllegalStateException("Migration didn't properly handle tblVisionCat(ir.dalviro.successtools.models.DreamCatModel).\n"
                  + " Expected:\n" + _infoTblVisionCat + "\n"
                  + " Found:\n" + _existingTblVisionCat);
        }
        final HashMap<String, TableInfo.Column> _columnsTblVisionBoard = new HashMap<String, TableInfo.Column>(6);
        _columnsTblVisionBoard.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTblVisionBoard.put("achiveTime", new TableInfo.Column("achiveTime", "TEXT", false, 0));
        _columnsTblVisionBoard.put("catID", new TableInfo.Column("catID", "TEXT", false, 0));
        _columnsTblVisionBoard.put("pic", new TableInfo.Column("pic", "TEXT", false, 0));
        _columnsTblVisionBoard.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsTblVisionBoard.put("userID", new TableInfo.Column("userID", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblVisionBoard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblVisionBoard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblVisionBoard = new TableInfo("tblVisionBoard", _columnsTblVisionBoard, _foreignKeysTblVisionBoard, _indicesTblVisionBoard);
        final TableInfo _existingTblVisionBoard = TableInfo.read(_db, "tblVisionBoard");
        if (! _infoTblVisionBoard.equals(_existingTblVisionBoard)) {
          throw new IllegalStateException("Migration didn't properly handle tblVisionBoard(ir.dalviro.successtools.models.DreamModel).\n"
                  + " Expected:\n" + _infoTblVisionBoard + "\n"
                  + " Found:\n" + _existingTblVisionBoard);
        }
        final HashMap<String, TableInfo.Column> _columnsTblReminder = new HashMap<String, TableInfo.Column>(6);
        // mJobId is primary-key position 1, and all three INTEGER columns are not null.
        _columnsTblReminder.put("mJobId", new TableInfo.Column("mJobId", "INTEGER", true, 1));
        _columnsTblReminder.put("mId", new TableInfo.Column("mId", "INTEGER", true, 0));
        _columnsTblReminder.put("mTimestamp", new TableInfo.Column("mTimestamp", "INTEGER", true, 0));
        _columnsTblReminder.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsTblReminder.put("dayName", new TableInfo.Column("dayName", "TEXT", false, 0));
        _columnsTblReminder.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblReminder = new TableInfo("tblReminder", _columnsTblReminder, _foreignKeysTblReminder, _indicesTblReminder);
        final TableInfo _existingTblReminder = TableInfo.read(_db, "tblReminder");
        if (! _infoTblReminder.equals(_existingTblReminder)) {
          throw new IllegalStateException("Migration didn't properly handle tblReminder(ir.dalviro.successtools.b.Reminder).\n"
                  + " Expected:\n" + _infoTblReminder + "\n"
                  + " Found:\n" + _existingTblReminder);
        }
        // Matches the tblOpenApp that creatOpenAppTable creates in the 7-to-8 and 7-to-9
        // migrations.
        final HashMap<String, TableInfo.Column> _columnsTblOpenApp = new HashMap<String, TableInfo.Column>(2);
        _columnsTblOpenApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTblOpenApp.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblOpenApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblOpenApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblOpenApp = new TableInfo("tblOpenApp", _columnsTblOpenApp, _foreignKeysTblOpenApp, _indicesTblOpenApp);
        final TableInfo _existingTblOpenApp = TableInfo.read(_db, "tblOpenApp");
        if (! _infoTblOpenApp.equals(_existingTblOpenApp)) {
          throw new IllegalStateException("Migration didn't properly handle tblOpenApp(ir.dalviro.successtools.models.OpenAppModel).\n"
                  + " Expected:\n" + _infoTblOpenApp + "\n"
                  + " Found:\n" + _existingTblOpenApp);
        }
      }
    }, "d04c625f9a1d0b5e55e6f2784576559f");
    // The file name comes from the Room builder, and the configured factory makes the helper, with
    // the callback above driving create, migration and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tables whose changes Room tracks; a table left out here would not notify observers of
    // queries on it.
    return new InvalidationTracker(this, "tblVisionCat","tblVisionBoard","tblReminder","tblOpenApp");
  }

  /**
   * Double-checked creation: the unlocked read covers the common case, and the second null check
   * under the lock keeps two threads from each building a DAO.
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
