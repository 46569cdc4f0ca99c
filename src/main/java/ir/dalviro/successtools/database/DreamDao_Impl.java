/*
 * Implements DreamDao over table tblVisionBoard with Room's adapter classes. The constructor
 * builds three adapters, one each for insert, delete and update, and all of them share the
 * database handle. Each write method wraps a single adapter call in a transaction, so a failing
 * statement is rolled back. The two read methods differ only in their SQL: one filters by catID,
 * and the other returns every row ordered by catID. Both map each cursor row into a new DreamModel
 * and, in finally, close the cursor and release the query.
 */
package ir.dalviro.successtools.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import ir.dalviro.successtools.models.DreamModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DreamDao_Impl implements DreamDao {
    /**
     * Deletes by primary key only; the other fields of the passed model are ignored.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDreamModel;
    private final RoomDatabase __db;
    /**
     * INSERT OR REPLACE adapter used by addDream.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDreamModel;
    /**
     * Rewrites every column of the row whose _id equals the model's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDreamModel;

    public DreamDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfDreamModel = new EntityInsertionAdapter<DreamModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DreamModel dreamModel) {
                // Bind positions 1 to 6 match _id, achiveTime, catID, pic, message and userID in
                // createQuery. Each String field that is null is bound with bindNull.
                statement.bindLong(1, dreamModel.getId());
                if (dreamModel.getAchiveTime() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dreamModel.getAchiveTime());
                }
                if (dreamModel.getCatID() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dreamModel.getCatID());
                }
                if (dreamModel.getPic() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, dreamModel.getPic());
                }
                if (dreamModel.getMessage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, dreamModel.getMessage());
                }
                if (dreamModel.getUserID() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, dreamModel.getUserID());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so an unsaved model is inserted without
                // an explicit _id. A model with id 12 is written with _id 12, and OR REPLACE
                // overwrites any row it conflicts with.
                return "INSERT OR REPLACE INTO `tblVisionBoard`(`_id`,`achiveTime`,`catID`,`pic`,`message`,`userID`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfDreamModel = new EntityDeletionOrUpdateAdapter<DreamModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DreamModel dreamModel) {
                // Only the id is bound. A model whose id matches no row deletes nothing and raises
                // no error.
                statement.bindLong(1, dreamModel.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tblVisionBoard` WHERE `_id` = ?";
            }
        };
        this.__updateAdapterOfDreamModel = new EntityDeletionOrUpdateAdapter<DreamModel>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DreamModel dreamModel) {
                // Position 1 rewrites _id with its own value, and position 7, bound last, is the
                // WHERE key that picks the row. Both come from getId, so the key itself does not
                // change.
                statement.bindLong(1, dreamModel.getId());
                if (dreamModel.getAchiveTime() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, dreamModel.getAchiveTime());
                }
                if (dreamModel.getCatID() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, dreamModel.getCatID());
                }
                if (dreamModel.getPic() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, dreamModel.getPic());
                }
                if (dreamModel.getMessage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, dreamModel.getMessage());
                }
                if (dreamModel.getUserID() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, dreamModel.getUserID());
                }
                statement.bindLong(7, dreamModel.getId());
            }

            @Override
            public String createQuery() {
                // OR REPLACE applies the replace conflict rule when the new values clash with a
                // unique constraint. If no row has the given _id, nothing is updated.
                return "UPDATE OR REPLACE `tblVisionBoard` SET `_id` = ?,`achiveTime` = ?,`catID` = ?,`pic` = ?,`message` = ?,`userID` = ? WHERE `_id` = ?";
            }
        };
    }

    @Override
    public void addDream(DreamModel dreamModel) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDreamModel.insert(dreamModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteDream(DreamModel dreamModel) {
        this.__db.beginTransaction();
        try {
            // handle binds this one model and runs the DELETE once inside the open transaction.
            this.__deletionAdapterOfDreamModel.handle(dreamModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateDream(DreamModel dreamModel) {
        this.__db.beginTransaction();
        try {
            // handle binds all seven parameters from the model and runs the UPDATE once inside the
            // open transaction.
            this.__updateAdapterOfDreamModel.handle(dreamModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<DreamModel> getAll(String catId) {
        Cursor cursor;
        // The single placeholder is bound to catId. A null catId binds NULL, and catID = NULL
        // never matches, so the result is an empty list. No ORDER BY is given, so row order is not
        // fixed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tblVisionBoard WHERE catID = ?", 1);
        if (catId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, catId);
        }
        cursor = this.__db.query(query);
        try {
            // Indexes are resolved once. If the table lacks any of these columns, this line throws
            // before any row is mapped.
            int _cursorIndexOf_id = cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfAchiveTime = cursor.getColumnIndexOrThrow("achiveTime");
            int _cursorIndexOfCatID = cursor.getColumnIndexOrThrow("catID");
            int _cursorIndexOfPic = cursor.getColumnIndexOrThrow("pic");
            int _cursorIndexOfMessage = cursor.getColumnIndexOrThrow("message");
            int _cursorIndexOfUserID = cursor.getColumnIndexOrThrow("userID");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DreamModel dreamModel = new DreamModel();
                dreamModel.setId(cursor.getInt(_cursorIndexOf_id));
                dreamModel.setAchiveTime(cursor.getString(_cursorIndexOfAchiveTime));
                dreamModel.setCatID(cursor.getString(_cursorIndexOfCatID));
                dreamModel.setPic(cursor.getString(_cursorIndexOfPic));
                dreamModel.setMessage(cursor.getString(_cursorIndexOfMessage));
                dreamModel.setUserID(cursor.getString(_cursorIndexOfUserID));
                arrayList.add(dreamModel);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<DreamModel> getAll() {
        Cursor cursor;
        // Sorted by catID in ascending order, so the entries of one category come out next to each
        // other. Rows that share a catID have no defined order among themselves.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tblVisionBoard ORDER BY catID", 0);
        cursor = this.__db.query(query);
        try {
            int _cursorIndexOf_id = cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfAchiveTime = cursor.getColumnIndexOrThrow("achiveTime");
            int _cursorIndexOfCatID = cursor.getColumnIndexOrThrow("catID");
            int _cursorIndexOfPic = cursor.getColumnIndexOrThrow("pic");
            int _cursorIndexOfMessage = cursor.getColumnIndexOrThrow("message");
            int _cursorIndexOfUserID = cursor.getColumnIndexOrThrow("userID");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DreamModel dreamModel = new DreamModel();
                dreamModel.setId(cursor.getInt(_cursorIndexOf_id));
                dreamModel.setAchiveTime(cursor.getString(_cursorIndexOfAchiveTime));
                dreamModel.setCatID(cursor.getString(_cursorIndexOfCatID));
                dreamModel.setPic(cursor.getString(_cursorIndexOfPic));
                dreamModel.setMessage(cursor.getString(_cursorIndexOfMessage));
                dreamModel.setUserID(cursor.getString(_cursorIndexOfUserID));
                arrayList.add(dreamModel);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if a setter throws; the query
            // object must not be used after release.
            cursor.close();
            query.release();
        }
    }
}
