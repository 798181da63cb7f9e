/*
 * Stores TaskInfo objects in the 19-column SQLite table TASK_INFO, keyed by the text list id that
 * each entity carries rather than by a generated row id. createTable and dropTable manage the
 * schema. The two bindValues overloads copy entity fields into statement parameters 1 to 19, and
 * the readEntity methods read cursor columns offset+0 to offset+18 back into objects. The same
 * column order runs through the Properties ordinals, the CREATE TABLE text, the bind indices
 * (ordinal + 1) and the cursor offsets, so a column added or moved in one place must change in all
 * four.
 */
package com.valreto.lib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valreto.easynote.http.data.TaskInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASK_INFO".
*/
public class TaskInfoDao extends AbstractDao<TaskInfo, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since those build their
     * SQL from literals rather than from this constant.
     */
    public static final String TABLENAME = "TASK_INFO";

    /**
     * Properties of entity TaskInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first number is the column's position in a row, so it is also the cursor offset read
         * in readEntity and one less than the bind index. The true flag marks LIST_ID as the only
         * primary key column.
         */
        public final static Property listId = new Property(0, String.class, "list_id", true, "LIST_ID");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property checksum = new Property(2, String.class, "checksum", false, "CHECKSUM");
        public final static Property createTime = new Property(3, String.class, "create_time", false, "CREATE_TIME");
        public final static Property modifyTime = new Property(4, String.class, "modify_time", false, "MODIFY_TIME");
        public final static Property doneTime = new Property(5, String.class, "done_time", false, "DONE_TIME");
        /**
         * The int properties (state, isUpdate, isTest, syncState, uid) map to INTEGER NOT NULL
         * columns and are bound every time, while String properties may be left NULL.
         */
        public final static Property state = new Property(6, int.class, "state", false, "STATE");
        public final static Property planId = new Property(7, String.class, "plan_id", false, "PLAN_ID");
        public final static Property tagList = new Property(8, String.class, "tag_list", false, "TAG_LIST");
        public final static Property isUpdate = new Property(9, int.class, "isUpdate", false, "IS_UPDATE");
        public final static Property isTest = new Property(10, int.class, "isTest", false, "IS_TEST");
        public final static Property syncState = new Property(11, int.class, "syncState", false, "SYNC_STATE");
        public final static Property uid = new Property(12, int.class, "uid", false, "UID");
        public final static Property stickTime = new Property(13, String.class, "stick_time", false, "STICK_TIME");
        public final static Property targetDate = new Property(14, String.class, "target_date", false, "TARGET_DATE");
        public final static Property remindDate = new Property(15, String.class, "remind_date", false, "REMIND_DATE");
        public final static Property remindTime = new Property(16, String.class, "remind_time", false, "REMIND_TIME");
        public final static Property listBeginTime = new Property(17, String.class, "list_begin_time", false, "LIST_BEGIN_TIME");
        public final static Property listEndTime = new Property(18, String.class, "list_end_time", false, "LIST_END_TIME");
    }


    public TaskInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TaskInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating the table again on a database that already has it does
        // nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns appear in Property ordinal order; the NOT NULL ones are exactly the primary
        // key and the primitive int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_INFO\" (" +
                "\"LIST_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: list_id
                "\"CONTENT\" TEXT," + // 1: content
                "\"CHECKSUM\" TEXT," + // 2: checksum
                "\"CREATE_TIME\" TEXT," + // 3: create_time
                "\"MODIFY_TIME\" TEXT," + // 4: modify_time
                "\"DONE_TIME\" TEXT," + // 5: done_time
                "\"STATE\" INTEGER NOT NULL ," + // 6: state
                "\"PLAN_ID\" TEXT," + // 7: plan_id
                "\"TAG_LIST\" TEXT," + // 8: tag_list
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 9: isUpdate
                "\"IS_TEST\" INTEGER NOT NULL ," + // 10: isTest
                "\"SYNC_STATE\" INTEGER NOT NULL ," + // 11: syncState
                "\"UID\" INTEGER NOT NULL ," + // 12: uid
                "\"STICK_TIME\" TEXT," + // 13: stick_time
                "\"TARGET_DATE\" TEXT," + // 14: target_date
                "\"REMIND_DATE\" TEXT," + // 15: remind_date
                "\"REMIND_TIME\" TEXT," + // 16: remind_time
                "\"LIST_BEGIN_TIME\" TEXT," + // 17: list_begin_time
                "\"LIST_END_TIME\" TEXT);"); // 18: list_end_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskInfo entity) {
        // Prepared statements can be reused across entities, and null strings below are skipped
        // rather than bound. Clearing first makes a skipped parameter NULL: if the previous entity
        // had content "a" and this one has null, CONTENT is written as NULL instead of "a".
        stmt.clearBindings();
 
        // A null list id leaves parameter 1 NULL, which the PRIMARY KEY NOT NULL column rejects,
        // so an entity needs its list id set before it is written.
        String list_id = entity.getList_id();
        if (list_id != null) {
            stmt.bindString(1, list_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String checksum = entity.getChecksum();
        if (checksum != null) {
            stmt.bindString(3, checksum);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(4, create_time);
        }
 
        String modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindString(5, modify_time);
        }
 
        String done_time = entity.getDone_time();
        if (done_time != null) {
            stmt.bindString(6, done_time);
        }
        // The int getters widen to long for bindLong and are bound with no null check because a
        // primitive cannot be null.
        stmt.bindLong(7, entity.getState());
 
        String plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindString(8, plan_id);
        }
 
        String tag_list = entity.getTag_list();
        if (tag_list != null) {
            stmt.bindString(9, tag_list);
        }
        // Parameters 10 to 13 follow ordinals 9 to 12, in the same order as the schema.
        stmt.bindLong(10, entity.getIsUpdate());
        stmt.bindLong(11, entity.getIsTest());
        stmt.bindLong(12, entity.getSyncState());
        stmt.bindLong(13, entity.getUid());
 
        String stick_time = entity.getStick_time();
        if (stick_time != null) {
            stmt.bindString(14, stick_time);
        }
 
        String target_date = entity.getTarget_date();
        if (target_date != null) {
            stmt.bindString(15, target_date);
        }
 
        String remind_date = entity.getRemind_date();
        if (remind_date != null) {
            stmt.bindString(16, remind_date);
        }
 
        String remind_time = entity.getRemind_time();
        if (remind_time != null) {
            stmt.bindString(17, remind_time);
        }
 
        String list_begin_time = entity.getList_begin_time();
        if (list_begin_time != null) {
            stmt.bindString(18, list_begin_time);
        }
 
        String list_end_time = entity.getList_end_time();
        if (list_end_time != null) {
            stmt.bindString(19, list_end_time);
        }
    }

    /**
     * Does the same as the DatabaseStatement overload, but for Android's SQLiteStatement; both
     * must bind the same indices so either path writes identical rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskInfo entity) {
        stmt.clearBindings();
 
        String list_id = entity.getList_id();
        if (list_id != null) {
            stmt.bindString(1, list_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String checksum = entity.getChecksum();
        if (checksum != null) {
            stmt.bindString(3, checksum);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(4, create_time);
        }
 
        String modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindString(5, modify_time);
        }
 
        String done_time = entity.getDone_time();
        if (done_time != null) {
            stmt.bindString(6, done_time);
        }
        stmt.bindLong(7, entity.getState());
 
        String plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindString(8, plan_id);
        }
 
        String tag_list = entity.getTag_list();
        if (tag_list != null) {
            stmt.bindString(9, tag_list);
        }
        stmt.bindLong(10, entity.getIsUpdate());
        stmt.bindLong(11, entity.getIsTest());
        stmt.bindLong(12, entity.getSyncState());
        stmt.bindLong(13, entity.getUid());
 
        String stick_time = entity.getStick_time();
        if (stick_time != null) {
            stmt.bindString(14, stick_time);
        }
 
        String target_date = entity.getTarget_date();
        if (target_date != null) {
            stmt.bindString(15, target_date);
        }
 
        String remind_date = entity.getRemind_date();
        if (remind_date != null) {
            stmt.bindString(16, remind_date);
        }
 
        String remind_time = entity.getRemind_time();
        if (remind_time != null) {
            stmt.bindString(17, remind_time);
        }
 
        String list_begin_time = entity.getList_begin_time();
        if (list_begin_time != null) {
            stmt.bindString(18, list_begin_time);
        }
 
        String list_end_time = entity.getList_end_time();
        if (list_end_time != null) {
            stmt.bindString(19, list_end_time);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null when the key column holds NULL, matching String as the key type.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    @Override
    public TaskInfo readEntity(Cursor cursor, int offset) {
        // Builds a new object through the constructor, so the argument order must follow
        // TaskInfo's constructor parameters exactly. The offset lets the row's columns start
        // partway along a wider cursor: with offset 3, list_id is read from column 3 and
        // list_end_time from column 21.
        TaskInfo entity = new TaskInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // list_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // checksum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // create_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // modify_time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // done_time
            cursor.getInt(offset + 6), // state
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // plan_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tag_list
            cursor.getInt(offset + 9), // isUpdate
            cursor.getInt(offset + 10), // isTest
            cursor.getInt(offset + 11), // syncState
            cursor.getInt(offset + 12), // uid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // stick_time
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // target_date
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remind_date
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remind_time
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // list_begin_time
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // list_end_time
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, TaskInfo entity, int offset) {
        // Overwrites every field of an existing object in place. Columns holding NULL set the
        // matching field to null, so no stale value survives a refresh.
        entity.setList_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChecksum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreate_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModify_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDone_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
        entity.setPlan_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTag_list(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsUpdate(cursor.getInt(offset + 9));
        entity.setIsTest(cursor.getInt(offset + 10));
        entity.setSyncState(cursor.getInt(offset + 11));
        entity.setUid(cursor.getInt(offset + 12));
        entity.setStick_time(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTarget_date(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemind_date(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemind_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setList_begin_time(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setList_end_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /**
     * The key is the entity's own text id, so the SQLite rowId handed in after an insert is not
     * used and the entity is left unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(TaskInfo entity, long rowId) {
        return entity.getList_id();
    }
    
    @Override
    public String getKey(TaskInfo entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getList_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskInfo entity) {
        // Reports whether a list id is set. Unlike getKey, it does not check for a null entity and
        // throws on one.
        return entity.getList_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that it may change entity objects after loading or inserting them,
        // for example through the in-place readEntity above.
        return true;
    }
    
}
