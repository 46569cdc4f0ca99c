/*
 * Persists Reminder objects in the tblReminder table through Room. The constructor builds one
 * adapter or statement per write operation. Each write method runs its statement inside its own
 * transaction. Each read binds its arguments, walks the cursor and maps all six columns into new
 * Reminder objects, always closing the cursor and releasing the query afterwards. Entity deletes
 * and updates match rows by mJobId, while deleteById and getAllById match by mId, so the two keys
 * must not be confused.
 */
package ir.dalviro.successtools.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import ir.dalviro.successtools.b.Reminder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class ReminderDao_Impl implements ReminderDao {
  // Database that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  // Reused by addModel; it writes all six columns of a Reminder.
  private final EntityInsertionAdapter __insertionAdapterOfReminder;

  // Reused by deleteModel; it reads only the job id from the entity.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReminder;

  // Reused by updateModel; it rewrites every column of the row matched by job id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReminder;

  // A single compiled statement shared across calls; each caller must acquire it and then release
  // it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminder = new EntityInsertionAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a key or unique constraint get overwritten
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `tblReminder`(`mJobId`,`mId`,`mTimestamp`,`userId`,`dayName`,`dayOfWeek`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        // The bind positions follow the column list above: 1 is mJobId, 2 mId, 3 mTimestamp, 4
        // userId, 5 dayName, 6 dayOfWeek.
        stmt.bindLong(1, value.getJobId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getTimestamp());
        // Null strings are bound as SQL NULL explicitly rather than passed to bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getDayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDayName());
        }
        stmt.bindLong(6, value.getDayOfWeek());
      }
    };
    this.__deletionAdapterOfReminder = new EntityDeletionOrUpdateAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // Only the job id selects the row, so the other fields of the passed Reminder have no
        // effect on what is deleted.
        return "DELETE FROM `tblReminder` WHERE `mJobId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        stmt.bindLong(1, value.getJobId());
      }
    };
    this.__updateAdapterOfReminder = new EntityDeletionOrUpdateAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 7 is the WHERE key and receives the same job id as placeholder 1, so the key
        // column is rewritten to its own value; if no row has that job id, nothing changes.
        return "UPDATE OR REPLACE `tblReminder` SET `mJobId` = ?,`mId` = ?,`mTimestamp` = ?,`userId` = ?,`dayName` = ?,`dayOfWeek` = ? WHERE `mJobId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        stmt.bindLong(1, value.getJobId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getDayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDayName());
        }
        stmt.bindLong(6, value.getDayOfWeek());
        stmt.bindLong(7, value.getJobId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes every row sharing the given mId, which can be more than one row because mId
        // is not the key used by the entity adapters.
        return "DELETE FROM tblReminder where mId = ?";
      }
    };
  }

  @Override
  public void addModel(final Reminder model) {
    // setTransactionSuccessful is reached only when the insert does not throw; otherwise
    // endTransaction in the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReminder.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteModel(final Reminder model) {
    __db.beginTransaction();
    try {
      // A Reminder whose job id matches no row deletes nothing and raises no error.
      __deletionAdapterOfReminder.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateModel(final Reminder model) {
    __db.beginTransaction();
    try {
      __updateAdapterOfReminder.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it is returned even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // The count of deleted rows is discarded; an id that matches nothing is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<Reminder> getAll() {
    final String _sql = "SELECT * FROM tblReminder";
    // The query has no bind arguments, so it is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once per query by name, and the lookup throws if the table
      // lacks any of the six columns.
      final int _cursorIndexOfMJobId = _cursor.getColumnIndexOrThrow("mJobId");
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("mId");
      final int _cursorIndexOfMTimestamp = _cursor.getColumnIndexOrThrow("mTimestamp");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfDayName = _cursor.getColumnIndexOrThrow("dayName");
      final int _cursorIndexOfDayOfWeek = _cursor.getColumnIndexOrThrow("dayOfWeek");
      // The list is sized to the row count; an empty table gives an empty list, never null.
      final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reminder _item;
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTimestamp;
        _tmpMTimestamp = _cursor.getLong(_cursorIndexOfMTimestamp);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDayName;
        _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        // The constructor takes no job id, so mJobId is read separately and applied with setJobId
        // afterwards.
        _item = new Reminder(_tmpMId,_tmpMTimestamp,_tmpUserId,_tmpDayName,_tmpDayOfWeek);
        final int _tmpMJobId;
        _tmpMJobId = _cursor.getInt(_cursorIndexOfMJobId);
        _item.setJobId(_tmpMJobId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Reminder> getAllGrById() {
    // GROUP BY without an aggregate keeps one row per mId, and SQLite decides which row supplies
    // the other columns; for example, rows with job ids 10 and 11 that share mId 3 yield a single
    // Reminder whose job id is either 10 or 11.
    final String _sql = "SELECT * FROM tblReminder GROUP BY mId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMJobId = _cursor.getColumnIndexOrThrow("mJobId");
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("mId");
      final int _cursorIndexOfMTimestamp = _cursor.getColumnIndexOrThrow("mTimestamp");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfDayName = _cursor.getColumnIndexOrThrow("dayName");
      final int _cursorIndexOfDayOfWeek = _cursor.getColumnIndexOrThrow("dayOfWeek");
      final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reminder _item;
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTimestamp;
        _tmpMTimestamp = _cursor.getLong(_cursorIndexOfMTimestamp);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDayName;
        _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        _item = new Reminder(_tmpMId,_tmpMTimestamp,_tmpUserId,_tmpDayName,_tmpDayOfWeek);
        final int _tmpMJobId;
        _tmpMJobId = _cursor.getInt(_cursorIndexOfMJobId);
        _item.setJobId(_tmpMJobId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Reminder> getAllById(final int id) {
    final String _sql = "SELECT * FROM tblReminder where mId = ?";
    // One bind slot is reserved here for the mId filter, which is filled at position 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMJobId = _cursor.getColumnIndexOrThrow("mJobId");
      final int _cursorIndexOfMId = _cursor.getColumnIndexOrThrow("mId");
      final int _cursorIndexOfMTimestamp = _cursor.getColumnIndexOrThrow("mTimestamp");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfDayName = _cursor.getColumnIndexOrThrow("dayName");
      final int _cursorIndexOfDayOfWeek = _cursor.getColumnIndexOrThrow("dayOfWeek");
      final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reminder _item;
        final int _tmpMId;
        _tmpMId = _cursor.getInt(_cursorIndexOfMId);
        final long _tmpMTimestamp;
        _tmpMTimestamp = _cursor.getLong(_cursorIndexOfMTimestamp);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDayName;
        _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        _item = new Reminder(_tmpMId,_tmpMTimestamp,_tmpUserId,_tmpDayName,_tmpDayOfWeek);
        final int _tmpMJobId;
        _tmpMJobId = _cursor.getInt(_cursorIndexOfMJobId);
        _item.setJobId(_tmpMJobId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, whether the mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
