/*
 * Maps MemoInfo objects to rows of the MEMO_INFO SQLite table for greenDAO's AbstractDao, keyed by
 * the text column MEMO_ID. createTable and dropTable manage the schema. bindValues writes an
 * entity into a statement's parameters, and the two readEntity methods turn a cursor row back into
 * an entity, starting at a given column offset. The column order set by Properties (ordinals 0 to
 * 12) must match the CREATE TABLE text, the bind indexes and the cursor offsets, so adding or
 * moving a column means changing all four together.
 */
package com.valreto.lib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valreto.easynote.http.data.MemoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEMO_INFO".
*/
public class MemoInfoDao extends AbstractDao<MemoInfo, String> {

    /**
     * createTable and dropTable hard-code the same quoted name, so changing this constant alone
     * does not rename the table.
     */
    public static final String TABLENAME = "MEMO_INFO";

    /**
     * Properties of entity MemoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which the cursor reads at offset + ordinal and
         * bindValues binds at ordinal + 1. The true flag marks MemoId as the only primary key, and
         * the last argument is the SQL column name.
         */
        public final static Property MemoId = new Property(0, String.class, "memo_id", true, "MEMO_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Checksum = new Property(2, String.class, "checksum", false, "CHECKSUM");
        public final static Property BoardId = new Property(3, String.class, "board_id", false, "BOARD_ID");
        public final static Property CreateTime = new Property(4, String.class, "create_time", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(5, String.class, "modify_time", false, "MODIFY_TIME");
        public final static Property MemoType = new Property(6, int.class, "memo_type", false, "MEMO_TYPE");
        public final static Property State = new Property(7, int.class, "state", false, "STATE");
        public final static Property IsUpdate = new Property(8, int.class, "isUpdate", false, "IS_UPDATE");
        public final static Property SyncState = new Property(9, int.class, "syncState", false, "SYNC_STATE");
        public final static Property Uid = new Property(10, int.class, "uid", false, "UID");
        public final static Property TagList = new Property(11, String.class, "tag_list", false, "TAG_LIST");
        public final static Property MemoName = new Property(12, String.class, "memo_name", false, "MEMO_NAME");
    }


    public MemoInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MemoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only MEMO_ID and the five int-backed columns are NOT NULL. The text columns accept the
        // NULL that bindValues leaves for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMO_INFO\" (" +
                "\"MEMO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: memo_id
                "\"CONTENT\" TEXT," + // 1: content
                "\"CHECKSUM\" TEXT," + // 2: checksum
                "\"BOARD_ID\" TEXT," + // 3: board_id
                "\"CREATE_TIME\" TEXT," + // 4: create_time
                "\"MODIFY_TIME\" TEXT," + // 5: modify_time
                "\"MEMO_TYPE\" INTEGER NOT NULL ," + // 6: memo_type
                "\"STATE\" INTEGER NOT NULL ," + // 7: state
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 8: isUpdate
                "\"SYNC_STATE\" INTEGER NOT NULL ," + // 9: syncState
                "\"UID\" INTEGER NOT NULL ," + // 10: uid
                "\"TAG_LIST\" TEXT," + // 11: tag_list
                "\"MEMO_NAME\" TEXT);"); // 12: memo_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL raises an SQL error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemoInfo entity) {
        // Clearing comes first so that a null field on a reused statement becomes NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        // Each parameter index is the column ordinal plus one. For example, memo_id (ordinal 0)
        // goes to parameter 1 and memo_name (ordinal 12) to parameter 13.
        String memo_id = entity.getMemo_id();
        // A null memo_id leaves parameter 1 NULL, and the NOT NULL primary key then rejects the
        // row, so the id must be set before inserting.
        if (memo_id != null) {
            stmt.bindString(1, memo_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String checksum = entity.getChecksum();
        if (checksum != null) {
            stmt.bindString(3, checksum);
        }
 
        String board_id = entity.getBoard_id();
        if (board_id != null) {
            stmt.bindString(4, board_id);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
 
        String modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindString(6, modify_time);
        }
        // The int getters return primitives, so these five are bound every time, widened to long.
        stmt.bindLong(7, entity.getMemo_type());
        stmt.bindLong(8, entity.getState());
        stmt.bindLong(9, entity.getIsUpdate());
        stmt.bindLong(10, entity.getSyncState());
        stmt.bindLong(11, entity.getUid());
 
        String tag_list = entity.getTag_list();
        if (tag_list != null) {
            stmt.bindString(12, tag_list);
        }
 
        String memo_name = entity.getMemo_name();
        if (memo_name != null) {
            stmt.bindString(13, memo_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemoInfo entity) {
        // This overload binds to the platform SQLiteStatement. Its order and indexes must stay
        // identical to the DatabaseStatement overload above.
        stmt.clearBindings();
 
        String memo_id = entity.getMemo_id();
        if (memo_id != null) {
            stmt.bindString(1, memo_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String checksum = entity.getChecksum();
        if (checksum != null) {
            stmt.bindString(3, checksum);
        }
 
        String board_id = entity.getBoard_id();
        if (board_id != null) {
            stmt.bindString(4, board_id);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(5, create_time);
        }
 
        String modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindString(6, modify_time);
        }
        stmt.bindLong(7, entity.getMemo_type());
        stmt.bindLong(8, entity.getState());
        stmt.bindLong(9, entity.getIsUpdate());
        stmt.bindLong(10, entity.getSyncState());
        stmt.bindLong(11, entity.getUid());
 
        String tag_list = entity.getTag_list();
        if (tag_list != null) {
            stmt.bindString(12, tag_list);
        }
 
        String memo_name = entity.getMemo_name();
        if (memo_name != null) {
            stmt.bindString(13, memo_name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, matching MemoId's ordinal. offset is the cursor column where
        // this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public boolean hasKey(MemoInfo entity) {
        return entity.getMemo_id() != null;
    }

    /** @inheritdoc */
    @Override
    public MemoInfo readEntity(Cursor cursor, int offset) {
        // Text columns pass through isNull so that SQL NULL becomes Java null. Int columns are
        // read directly because the schema declares them NOT NULL. The arguments follow column
        // order.
        MemoInfo entity = new MemoInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // memo_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // checksum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // board_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // create_time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // modify_time
            cursor.getInt(offset + 6), // memo_type
            cursor.getInt(offset + 7), // state
            cursor.getInt(offset + 8), // isUpdate
            cursor.getInt(offset + 9), // syncState
            cursor.getInt(offset + 10), // uid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tag_list
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // memo_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MemoInfo entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor path above.
        entity.setMemo_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChecksum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBoard_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreate_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModify_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMemo_type(cursor.getInt(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
        entity.setIsUpdate(cursor.getInt(offset + 8));
        entity.setSyncState(cursor.getInt(offset + 9));
        entity.setUid(cursor.getInt(offset + 10));
        entity.setTag_list(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMemo_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MemoInfo entity, long rowId) {
        // The key is the entity's own memo_id, so the SQLite rowId from the insert is not used.
        return entity.getMemo_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MemoInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getMemo_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
