/*
 * Stores WidgetInfo objects in a two-column SQLite table whose integer primary key "_id" is
 * SQLite's rowid alias, with an optional text board id. The bind and read methods use the same
 * two-column order, with widgetId at position 0 and boardId at 1. After an insert, the rowId
 * SQLite reports is written back into the entity's widgetId. hasKey cannot answer for these
 * entities and throws instead.
 */
package com.valreto.lib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valreto.lib.database.tables.WidgetInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WIDGET_INFO".
*/
public class WidgetInfoDao extends AbstractDao<WidgetInfo, Long> {

    public static final String TABLENAME = "WIDGET_INFO";

    /**
     * Properties of entity WidgetInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * widgetId is a primitive long, so an entity always has some id value and cannot mark "no
         * key yet" with null.
         */
        public final static Property widgetId = new Property(0, long.class, "widgetId", true, "_id");
        public final static Property boardId = new Property(1, String.class, "boardId", false, "BOARD_ID");
    }


    public WidgetInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WidgetInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A column declared INTEGER PRIMARY KEY is an alias of the table's rowid, so "_id" and the
        // rowId returned by an insert are the same number.
        db.execSQL("CREATE TABLE " + constraint + "\"WIDGET_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: widgetId
                "\"BOARD_ID\" TEXT);"); // 1: boardId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIDGET_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WidgetInfo entity) {
        stmt.clearBindings();
        // The id is bound on every write with no null case, so SQLite stores the given value: an
        // entity whose widgetId is 42 is written as _id 42 rather than getting a new rowid.
        stmt.bindLong(1, entity.getWidgetId());
 
        String boardId = entity.getBoardId();
        if (boardId != null) {
            stmt.bindString(2, boardId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WidgetInfo entity) {
        stmt.clearBindings();
        // Binds the same two parameters as the DatabaseStatement overload.
        stmt.bindLong(1, entity.getWidgetId());
 
        String boardId = entity.getBoardId();
        if (boardId != null) {
            stmt.bindString(2, boardId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Uses getLong, so the key returned is never null even though the key type is the boxed
        // Long.
        return cursor.getLong(offset + 0);
    }    
    
    @Override
    public WidgetInfo readEntity(Cursor cursor, int offset) {
        WidgetInfo entity = new WidgetInfo(
            cursor.getLong(offset + 0), // widgetId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // boardId
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, WidgetInfo entity, int offset) {
        entity.setWidgetId(cursor.getLong(offset + 0));
        entity.setBoardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WidgetInfo entity, long rowId) {
        // Because "_id" aliases the rowid, the rowId of the insert is the row's key; storing it
        // back keeps the object in line with the stored row.
        entity.setWidgetId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WidgetInfo entity) {
        if(entity != null) {
            // Autoboxes the primitive id and returns null only when the entity itself is null.
            return entity.getWidgetId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WidgetInfo entity) {
        // Throws whenever it is called, so any base-class operation that needs to know whether a
        // WidgetInfo already has a key fails with this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base DAO set widgetId after an insert and refill objects through the in-place
        // readEntity.
        return true;
    }
    
}
