package ir.dalviro.successtools.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import ir.dalviro.successtools.models.DreamCatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access for tblVisionCat. Every write runs in its own transaction, so a write that throws is
 * rolled back before the exception leaves the method.
 */
@SuppressWarnings("unchecked")
public class DreamCatDao_Impl implements DreamCatDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfDreamCatModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDream;

    public DreamCatDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDreamCatModel = new EntityInsertionAdapter<DreamCatModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DreamCatModel dreamCatModel) {
                // Parameter indices must follow the column list in createQuery: id, _id, prority,
                // name, pic, music. Null strings are bound as NULL rather than skipped, so every
                // slot is always filled.
                statement.bindLong(1, dreamCatModel.getIdm());
                if (dreamCatModel.get_id() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dreamCatModel.get_id());
                }
                statement.bindLong(3, dreamCatModel.getPrority());
                if (dreamCatModel.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, dreamCatModel.getName());
                }
                if (dreamCatModel.getPic() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, dreamCatModel.getPic());
                }
                if (dreamCatModel.getMusic() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, dreamCatModel.getMusic());
                }
            }

            @Override
            public String createQuery() {
                // nullif turns an idm of 0 into NULL, so 0 is never stored as an id. OR REPLACE
                // makes a row that clashes on a unique key overwrite the old one instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `tblVisionCat`(`id`,`_id`,`prority`,`name`,`pic`,`music`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tblVisionCat";
            }
        };
        this.__preparedStmtOfUpdateDream = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is prority and parameter 2 is _id, the reverse of the order of
                // updateDream's arguments.
                return "UPDATE tblVisionCat SET prority = ?  WHERE _id = ?";
            }
        };
    }

    @Override
    public void addDreamCat(DreamCatModel dreamCatModel) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDreamCatModel.insert(dreamCatModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(DreamCatModel dreamCatModel) {
        // The insertion replaces the row that has the same id.
        addDreamCat(dreamCatModel);
    }

    @Override
    public void deleteAll() {
        // The shared statement is taken before the transaction and handed back in the finally
        // block after endTransaction, so it is returned even when the delete throws.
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
    public void updateDream(String str, String str2) {
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateDream.acquire();
        this.__db.beginTransaction();
        try {
            if (str2 == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str2);
            }
            if (str == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, str);
            }
            // run the prepared statement
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDream.release(acquire);
        }
    }

    @Override
    public List<DreamCatModel> getAll() {
        Cursor cursor;
        // Ascending by prority; rows with equal prority come back in no fixed order. An empty
        // table gives an empty list, never null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tblVisionCat ORDER BY prority", 0);
        cursor = this.__db.query(query);
        try {
            // Columns are looked up by name, so a renamed or missing column throws here instead of
            // filling the wrong field.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("prority");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("name");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("pic");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("music");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DreamCatModel dreamCatModel = new DreamCatModel();
                dreamCatModel.setIdm(cursor.getInt(columnIndexOrThrow));
                dreamCatModel.set_id(cursor.getString(columnIndexOrThrow2));
                dreamCatModel.setPrority(cursor.getInt(columnIndexOrThrow3));
                dreamCatModel.setName(cursor.getString(columnIndexOrThrow4));
                dreamCatModel.setPic(cursor.getString(columnIndexOrThrow5));
                dreamCatModel.setMusic(cursor.getString(columnIndexOrThrow6));
                arrayList.add(dreamCatModel);
            }
            return arrayList;
        } finally {
            // The cursor is closed even when building a model throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public DreamCatModel getById(String str) {
        Cursor cursor;
        DreamCatModel dreamCatModel;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tblVisionCat WHERE _id = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("prority");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("name");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("pic");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("music");
            // Only the first match is read; if several rows share the same _id the rest are
            // ignored. No match, or a null str, returns null.
            if (cursor.moveToFirst()) {
                dreamCatModel = new DreamCatModel();
                dreamCatModel.setIdm(cursor.getInt(columnIndexOrThrow));
                dreamCatModel.set_id(cursor.getString(columnIndexOrThrow2));
                dreamCatModel.setPrority(cursor.getInt(columnIndexOrThrow3));
                dreamCatModel.setName(cursor.getString(columnIndexOrThrow4));
                dreamCatModel.setPic(cursor.getString(columnIndexOrThrow5));
                dreamCatModel.setMusic(cursor.getString(columnIndexOrThrow6));
            } else {
                dreamCatModel = null;
            }
            return dreamCatModel;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
