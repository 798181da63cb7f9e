/*
 * Maps PlanInfo objects to rows of the PLAN_INFO table for greenDAO's AbstractDao, keyed by the
 * text column PLAN_ID. The static methods create and drop the table. bindValues copies an entity
 * into statement parameters 1 to 12, and readEntity copies a cursor row back, from a caller-given
 * column offset. Property ordinals, the CREATE TABLE column list, the bind indexes and the cursor
 * offsets all follow one fixed order (text PLAN_ID and PLAN_NAME, then int PLAN_TYPE, then text
 * columns, then four ints), and a change to one must be made in all.
 */
package com.valreto.lib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valreto.lib.database.tables.PlanInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PLAN_INFO".
*/
public class PlanInfoDao extends AbstractDao<PlanInfo, String> {

    /**
     * The same name is written literally inside the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "PLAN_INFO";

    /**
     * Properties of entity PlanInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make PlanId the single primary key. The ordinals of the
         * other properties set their cursor positions and, plus one, their bind indexes.
         */
        public final static Property PlanId = new Property(0, String.class, "plan_id", true, "PLAN_ID");
        public final static Property PlanName = new Property(1, String.class, "plan_name", false, "PLAN_NAME");
        /**
         * PlanType is an int between text columns, so it is bound with bindLong and read with
         * getInt at position 2, unlike its neighbours.
         */
        public final static Property PlanType = new Property(2, int.class, "plan_type", false, "PLAN_TYPE");
        public final static Property PlanRule = new Property(3, String.class, "plan_rule", false, "PLAN_RULE");
        public final static Property TagList = new Property(4, String.class, "tag_list", false, "TAG_LIST");
        public final static Property CreateTime = new Property(5, String.class, "create_time", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(6, String.class, "modify_time", false, "MODIFY_TIME");
        public final static Property PlanCreateNoteTime = new Property(7, String.class, "plan_create_note_time", false, "PLAN_CREATE_NOTE_TIME");
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
        public final static Property IsUpdate = new Property(9, int.class, "isUpdate", false, "IS_UPDATE");
        public final static Property SyncState = new Property(10, int.class, "syncState", false, "SYNC_STATE");
        public final static Property Uid = new Property(11, int.class, "uid", false, "UID");
    }


    public PlanInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PlanInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true produces CREATE TABLE IF NOT EXISTS, which makes repeated calls harmless.
        // Passing false makes a second call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is the last column, so its definition closes the column list with ");" instead of a
        // comma.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_INFO\" (" +
                "\"PLAN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: plan_id
                "\"PLAN_NAME\" TEXT," + // 1: plan_name
                "\"PLAN_TYPE\" INTEGER NOT NULL ," + // 2: plan_type
                "\"PLAN_RULE\" TEXT," + // 3: plan_rule
                "\"TAG_LIST\" TEXT," + // 4: tag_list
                "\"CREATE_TIME\" TEXT," + // 5: create_time
                "\"MODIFY_TIME\" TEXT," + // 6: modify_time
                "\"PLAN_CREATE_NOTE_TIME\" TEXT," + // 7: plan_create_note_time
                "\"STATE\" INTEGER NOT NULL ," + // 8: state
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 9: isUpdate
                "\"SYNC_STATE\" INTEGER NOT NULL ," + // 10: syncState
                "\"UID\" INTEGER NOT NULL );"); // 11: uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The IF EXISTS clause is added only when ifExists is true. Otherwise dropping a missing
        // table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanInfo entity) {
        // Without this clear, a reused statement would keep an earlier entity's value wherever the
        // current one has a null string.
        stmt.clearBindings();
 
        // A null plan_id leaves the primary-key parameter NULL, which the NOT NULL constraint
        // rejects, so the id must be assigned first.
        String plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindString(1, plan_id);
        }
 
        String plan_name = entity.getPlan_name();
        if (plan_name != null) {
            stmt.bindString(2, plan_name);
        }
        // plan_type is a primitive int and is always bound. Its index 3 is ordinal 2 plus one.
        stmt.bindLong(3, entity.getPlan_type());
 
        // For example, plan_rule has ordinal 3, so it binds to parameter 4 and is read back at
        // offset + 3. When it is null the parameter is skipped and stays NULL.
        String plan_rule = entity.getPlan_rule();
        if (plan_rule != null) {
            stmt.bindString(4, plan_rule);
        }
 
        String tag_list = entity.getTag_list();
        if (tag_list != null) {
            stmt.bindString(5, tag_list);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
 
        String modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindString(7, modify_time);
        }
 
        String plan_create_note_time = entity.getPlan_create_note_time();
        if (plan_create_note_time != null) {
            stmt.bindString(8, plan_create_note_time);
        }
        // The four trailing ints fill parameters 9 to 12 in the order STATE, IS_UPDATE,
        // SYNC_STATE, UID.
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getIsUpdate());
        stmt.bindLong(11, entity.getSyncState());
        stmt.bindLong(12, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanInfo entity) {
        // This overload for SQLiteStatement must bind exactly as the DatabaseStatement version
        // above does.
        stmt.clearBindings();
 
        String plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindString(1, plan_id);
        }
 
        String plan_name = entity.getPlan_name();
        if (plan_name != null) {
            stmt.bindString(2, plan_name);
        }
        stmt.bindLong(3, entity.getPlan_type());
 
        String plan_rule = entity.getPlan_rule();
        if (plan_rule != null) {
            stmt.bindString(4, plan_rule);
        }
 
        String tag_list = entity.getTag_list();
        if (tag_list != null) {
            stmt.bindString(5, tag_list);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(6, create_time);
        }
 
        String modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindString(7, modify_time);
        }
 
        String plan_create_note_time = entity.getPlan_create_note_time();
        if (plan_create_note_time != null) {
            stmt.bindString(8, plan_create_note_time);
        }
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getIsUpdate());
        stmt.bindLong(11, entity.getSyncState());
        stmt.bindLong(12, entity.getUid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's starting offset, and returns null when it
        // holds SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public boolean hasKey(PlanInfo entity) {
        // An entity counts as keyed only once plan_id is non-null.
        return entity.getPlan_id() != null;
    }

    /** @inheritdoc */
    @Override
    public PlanInfo readEntity(Cursor cursor, int offset) {
        // Nullable text columns are guarded with isNull. The NOT NULL int columns at 2 and 8 to 11
        // are read straight with getInt. The argument order must match the PlanInfo constructor.
        PlanInfo entity = new PlanInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // plan_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // plan_name
            cursor.getInt(offset + 2), // plan_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // plan_rule
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag_list
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // create_time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // modify_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // plan_create_note_time
            cursor.getInt(offset + 8), // state
            cursor.getInt(offset + 9), // isUpdate
            cursor.getInt(offset + 10), // syncState
            cursor.getInt(offset + 11) // uid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanInfo entity, int offset) {
        // Fills an existing instance with the same offset mapping as the constructor path,
        // replacing every field.
        entity.setPlan_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPlan_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlan_type(cursor.getInt(offset + 2));
        entity.setPlan_rule(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag_list(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModify_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlan_create_note_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.getInt(offset + 8));
        entity.setIsUpdate(cursor.getInt(offset + 9));
        entity.setSyncState(cursor.getInt(offset + 10));
        entity.setUid(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PlanInfo entity, long rowId) {
        // plan_id is supplied by the entity, so the rowId generated by SQLite is not used.
        return entity.getPlan_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PlanInfo entity) {
        // A null entity returns null instead of throwing.
        if(entity != null) {
            return entity.getPlan_id();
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
