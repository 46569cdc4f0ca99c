/*
 * Persists app-open records, each an id and a time string, in table tblOpenApp. The constructor
 * prepares an insert adapter, a delete-by-id adapter and a shared delete-all statement. Each write
 * runs inside its own transaction, which is committed only after setTransactionSuccessful. The two
 * read methods return either every row or the rows whose time lies within an inclusive range, and
 * each maps the cursor rows to new OpenAppModel objects.
 */
package ir.dalviro.successtools.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import ir.dalviro.successtools.models.OpenAppModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class OpenAppDao_Impl implements OpenAppDao {
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOpenAppModel;
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfOpenAppModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public OpenAppDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfOpenAppModel = new EntityInsertionAdapter<OpenAppModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, OpenAppModel openAppModel) {
                statement.bindLong(1, openAppModel.getId());
                if (openAppModel.getTime() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, openAppModel.getTime());
                }
            }

            @Override
            public String createQuery() {
                // An id of 0 is sent as NULL through nullif, so a new record is inserted without
                // an explicit id. A nonzero id replaces any conflicting row through OR REPLACE.
                return "INSERT OR REPLACE INTO `tblOpenApp`(`id`,`time`) VALUES (nullif(?, 0),?)";
            }
        };
        this.__deletionAdapterOfOpenAppModel = new EntityDeletionOrUpdateAdapter<OpenAppModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, OpenAppModel openAppModel) {
                // Only the id is bound, so deleting a record whose id matches no row does nothing.
                statement.bindLong(1, openAppModel.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tblOpenApp` WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so the whole table is emptied.
                return "DELETE FROM tblOpenApp";
            }
        };
    }

    @Override
    public void addOpenApp(OpenAppModel openAppModel) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOpenAppModel.insert(openAppModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteOpenApp(OpenAppModel openAppModel) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfOpenAppModel.handle(openAppModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally, so the one
        // compiled statement can serve later calls even after a failure.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // run the prepared statement
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public List<OpenAppModel> getAll() {
        Cursor cursor;
        // There is no filter and no ORDER BY, so row order is whatever SQLite returns. An empty
        // table gives an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tblOpenApp", 0);
        cursor = this.__db.query(query);
        try {
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                OpenAppModel openAppModel = new OpenAppModel();
                openAppModel.setId(cursor.getInt(_cursorIndexOfId));
                openAppModel.setTime(cursor.getString(_cursorIndexOfTime));
                arrayList.add(openAppModel);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<OpenAppModel> getAll(String to, String from) {
        Cursor cursor;
        // Parameter 1 is the lower bound and takes from; parameter 2 is the upper bound and takes
        // to, the reverse of the argument order. BETWEEN includes both ends, so a time equal to
        // either bound is returned. If the lower bound is greater than the upper one, or either
        // bound is null, the result is an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tblOpenApp WHERE time BETWEEN ? AND ?", 2);
        if (from == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, from);
        }
        if (to == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, to);
        }
        cursor = this.__db.query(query);
        try {
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfTime = cursor.getColumnIndexOrThrow("time");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                OpenAppModel openAppModel = new OpenAppModel();
                openAppModel.setId(cursor.getInt(_cursorIndexOfId));
                openAppModel.setTime(cursor.getString(_cursorIndexOfTime));
                arrayList.add(openAppModel);
            }
            return arrayList;
        } finally {
            // The cursor and the pooled query are freed on every exit path, including exceptions
            // thrown while mapping rows.
            cursor.close();
            query.release();
        }
    }
}
