/*
 * Maps TagInfo objects to rows of the TAG_INFO table for greenDAO's AbstractDao, keyed by the text
 * column TAG_ID. It has four text columns followed by four NOT NULL ints, and these are written by
 * bindValues at parameters 1 to 8 and read by readEntity from offset + 0 to offset + 7. Here
 * SYNC_STATE precedes IS_UPDATE, the reverse of the other tables, so position-based code must
 * follow this table's own order.
 */
package com.valreto.lib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valreto.lib.database.tables.TagInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TAG_INFO".
*/
public class TagInfoDao extends AbstractDao<TagInfo, String> {

    public static final String TABLENAME = "TAG_INFO";

    /**
     * Properties of entity TagInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 fix each column's cursor position and, plus one, its bind index. Only
         * TagId is flagged as primary key.
         */
        public final static Property TagId = new Property(0, String.class, "tag_id", true, "TAG_ID");
        public final static Property TagName = new Property(1, String.class, "tag_name", false, "TAG_NAME");
        public final static Property CreateTime = new Property(2, String.class, "create_time", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(3, String.class, "modify_time", false, "MODIFY_TIME");
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
        /**
         * SyncState is ordinal 5 and IsUpdate is ordinal 6, and the bind and read code below uses
         * the same swapped order.
         */
        public final static Property SyncState = new Property(5, int.class, "syncState", false, "SYNC_STATE");
        public final static Property IsUpdate = new Property(6, int.class, "isUpdate", false, "IS_UPDATE");
        public final static Property Uid = new Property(7, int.class, "uid", false, "UID");
    }


    public TagInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TagInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True adds IF NOT EXISTS, so the call can run on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TAG_ID is TEXT PRIMARY KEY NOT NULL, so every stored tag needs a non-null id. Only the
        // four text columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_INFO\" (" +
                "\"TAG_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: tag_id
                "\"TAG_NAME\" TEXT," + // 1: tag_name
                "\"CREATE_TIME\" TEXT," + // 2: create_time
                "\"MODIFY_TIME\" TEXT," + // 3: modify_time
                "\"STATE\" INTEGER NOT NULL ," + // 4: state
                "\"SYNC_STATE\" INTEGER NOT NULL ," + // 5: syncState
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 6: isUpdate
                "\"UID\" INTEGER NOT NULL );"); // 7: uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagInfo entity) {
        // Clearing makes a skipped null string end up as NULL rather than a stale value from the
        // statement's previous use.
        stmt.clearBindings();
 
        // If tag_id is null, parameter 1 stays NULL and the primary-key constraint rejects the
        // row.
        String tag_id = entity.getTag_id();
        if (tag_id != null) {
            stmt.bindString(1, tag_id);
        }
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(2, tag_name);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(3, create_time);
        }
 
        String modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindString(4, modify_time);
        }
        // Primitive ints are always bound. For example, getSyncState goes to parameter 6 (ordinal
        // 5 plus one) and getIsUpdate to 7.
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getSyncState());
        stmt.bindLong(7, entity.getIsUpdate());
        stmt.bindLong(8, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TagInfo entity) {
        // This overload must match the DatabaseStatement version index for index.
        stmt.clearBindings();
 
        String tag_id = entity.getTag_id();
        if (tag_id != null) {
            stmt.bindString(1, tag_id);
        }
 
        String tag_name = entity.getTag_name();
        if (tag_name != null) {
            stmt.bindString(2, tag_name);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(3, create_time);
        }
 
        String modify_time = entity.getModify_time();
        if (modify_time != null) {
            stmt.bindString(4, modify_time);
        }
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getSyncState());
        stmt.bindLong(7, entity.getIsUpdate());
        stmt.bindLong(8, entity.getUid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public boolean hasKey(TagInfo entity) {
        return entity.getTag_id() != null;
    }

    /** @inheritdoc */
    @Override
    public TagInfo readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order, with syncState before isUpdate. The ints are read
        // without isNull because their columns are NOT NULL.
        TagInfo entity = new TagInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tag_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tag_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // create_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // modify_time
            cursor.getInt(offset + 4), // state
            cursor.getInt(offset + 5), // syncState
            cursor.getInt(offset + 6), // isUpdate
            cursor.getInt(offset + 7) // uid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TagInfo entity, int offset) {
        // Overwrites all fields of the given instance using the same offsets as the constructor
        // path.
        entity.setTag_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTag_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreate_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModify_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setSyncState(cursor.getInt(offset + 5));
        entity.setIsUpdate(cursor.getInt(offset + 6));
        entity.setUid(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TagInfo entity, long rowId) {
        // The key comes from the entity, so the insert's rowId is not used.
        return entity.getTag_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TagInfo entity) {
        if(entity != null) {
            return entity.getTag_id();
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
