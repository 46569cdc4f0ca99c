/*
 * Stores and reads category rows of table tblVisionCat through a Room database. The constructor
 * builds one insertion adapter and two shared prepared statements, all tied to the same
 * RoomDatabase. Each write method runs inside its own transaction, which endTransaction commits
 * only if setTransactionSuccessful was reached and otherwise rolls back. Writes use INSERT OR
 * REPLACE, so update reuses the insert path. Reads copy each cursor row, column by column, into a
 * new DreamCatModel, and a finally block closes the cursor and releases the pooled query.
 */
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

@SuppressWarnings("unchecked")
public class DreamCatDao_Impl implements DreamCatDao {
    /**
     * Database that every statement and transaction in this class runs against; it is set once in
     * the constructor.
     */
    private final RoomDatabase __db;
    /**
     * Compiled once and reused for each insert; the bind order in its bind method must match the
     * column list in createQuery.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDreamCatModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePrority;

    public DreamCatDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDreamCatModel = new EntityInsertionAdapter<DreamCatModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DreamCatModel dreamCatModel) {
                // Bind positions follow the column list in createQuery: 1 id, 2 _id, 3 prority, 4
                // name, 5 pic, 6 music. Each String field is checked and bound with bindNull when
                // it is null, instead of being passed to bindString.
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
                // nullif(?, 0) sends an id of 0 as NULL, so a model whose id was never set is
                // inserted without an explicit id. A model with id 7 is written as id 7, and OR
                // REPLACE overwrites any existing row it conflicts with.
                return "INSERT OR REPLACE INTO `tblVisionCat`(`id`,`_id`,`prority`,`name`,`pic`,`music`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every category row is removed.
                return "DELETE FROM tblVisionCat";
            }
        };
        this.__preparedStmtOfUpdatePrority = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameter 1 is prority and parameter 2 is _id, the reverse of the order of
                // updatePrority's arguments.
                return "UPDATE tblVisionCat SET prority = ?  WHERE _id = ?";
            }
        };
    }

    @Override
    public void addDreamCat(DreamCatModel dreamCatModel) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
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
        // The statement is taken from the shared holder before the transaction and handed back in
        // finally, so the same compiled statement can serve the next call even when execution
        // throws.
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
    public void updatePrority(String id, String newPrority) {
        // Both parameters are bound on the acquired statement before it runs. A null id binds
        // NULL, and because _id = NULL is never true, no row is updated.
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdatePrority.acquire();
        this.__db.beginTransaction();
        try {
            if (newPrority == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, newPrority);
            }
            if (id == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, id);
            }
            // run the prepared statement
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdatePrority.release(acquire);
        }
    }

    @Override
    public List<DreamCatModel> getAll() {
        Cursor cursor;
        // No arguments are bound. Rows come back sorted by prority in ascending order, and an
        // empty table yields an empty list rather than null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tblVisionCat ORDER BY prority", 0);
        cursor = this.__db.query(query);
        try {
            // Column indexes are looked up once, before the loop. If a column is missing,
            // getColumnIndexOrThrow throws before any row is read.
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOf_id = cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfPrority = cursor.getColumnIndexOrThrow("prority");
            int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfPic = cursor.getColumnIndexOrThrow("pic");
            int _cursorIndexOfMusic = cursor.getColumnIndexOrThrow("music");
            // Presized to the number of rows in the cursor.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DreamCatModel dreamCatModel = new DreamCatModel();
                dreamCatModel.setIdm(cursor.getInt(_cursorIndexOfId));
                dreamCatModel.set_id(cursor.getString(_cursorIndexOf_id));
                dreamCatModel.setPrority(cursor.getInt(_cursorIndexOfPrority));
                dreamCatModel.setName(cursor.getString(_cursorIndexOfName));
                dreamCatModel.setPic(cursor.getString(_cursorIndexOfPic));
                dreamCatModel.setMusic(cursor.getString(_cursorIndexOfMusic));
                arrayList.add(dreamCatModel);
            }
            return arrayList;
        } finally {
            // This runs on return and on exceptions alike. release hands the query object back to
            // Room's pool, so the object must not be used afterwards.
            cursor.close();
            query.release();
        }
    }

    @Override
    public DreamCatModel getById(String catId) {
        Cursor cursor;
        DreamCatModel dreamCatModel;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tblVisionCat WHERE _id = ?", 1);
        if (catId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, catId);
        }
        cursor = this.__db.query(query);
        try {
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOf_id = cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfPrority = cursor.getColumnIndexOrThrow("prority");
            int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfPic = cursor.getColumnIndexOrThrow("pic");
            int _cursorIndexOfMusic = cursor.getColumnIndexOrThrow("music");
            // Only the first match is read; if several rows share the same _id the rest are
            // ignored. No match, or a null catId, returns null.
            if (cursor.moveToFirst()) {
                dreamCatModel = new DreamCatModel();
                dreamCatModel.setIdm(cursor.getInt(_cursorIndexOfId));
                dreamCatModel.set_id(cursor.getString(_cursorIndexOf_id));
                dreamCatModel.setPrority(cursor.getInt(_cursorIndexOfPrority));
                dreamCatModel.setName(cursor.getString(_cursorIndexOfName));
                dreamCatModel.setPic(cursor.getString(_cursorIndexOfPic));
                dreamCatModel.setMusic(cursor.getString(_cursorIndexOfMusic));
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
