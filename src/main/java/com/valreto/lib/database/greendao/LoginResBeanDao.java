/*
 * Maps LoginResBean objects to rows of the LOGIN_RES_BEAN table, which has seven columns and no
 * primary key. The static methods create or drop the table. The bindValues pair writes an entity's
 * fields into statement parameters 1 to 7 in column order, and the readEntity pair builds or
 * refills an entity from cursor columns starting at an offset, in that same order. Every key
 * method reports no key, so entities of this type are never given an id after insert and have no
 * key for the identity scope.
 */
package com.valreto.lib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valreto.easynote.http.response.LoginResBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LoginResBeanDao extends AbstractDao<LoginResBean, Void> {

    /**
     * Table name, which must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "LOGIN_RES_BEAN";

    /**
     * Properties of entity LoginResBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which is the offset added in
         * readEntity. The false marks that no column is a primary key, and Integer.TYPE makes the
         * int fields primitive, matching their NOT NULL columns.
         */
        public final static Property Err_code = new Property(0, Integer.TYPE, "err_code", false, "ERR_CODE");
        public final static Property Err_msg = new Property(1, String.class, "err_msg", false, "ERR_MSG");
        public final static Property Uid = new Property(2, Integer.TYPE, "uid", false, "UID");
        public final static Property Priority = new Property(3, Integer.TYPE, "priority", false, "PRIORITY");
        public final static Property Target_ver = new Property(4, String.class, "target_ver", false, "TARGET_VER");
        public final static Property Upgrade_url = new Property(5, String.class, "upgrade_url", false, "UPGRADE_URL");
        public final static Property Open_nick = new Property(6, String.class, "open_nick", false, "OPEN_NICK");
    }


    public LoginResBeanDao(DaoConfig config) {
        super(config);
    }

    public LoginResBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "LOGIN_RES_BEAN"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_RES_BEAN\" (" +
                "\"ERR_CODE\" INTEGER NOT NULL ," + // 0: err_code
                "\"ERR_MSG\" TEXT," + // 1: err_msg
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"PRIORITY\" INTEGER NOT NULL ," + // 3: priority
                "\"TARGET_VER\" TEXT," + // 4: target_ver
                "\"UPGRADE_URL\" TEXT," + // 5: upgrade_url
                "\"OPEN_NICK\" TEXT);"); // 6: open_nick

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists false this is DROP TABLE "LOGIN_RES_BEAN", which fails when the table is
        // absent; true adds IF EXISTS to avoid that error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_RES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginResBean entity) {
        // The statement is reused across entities, so bindings are cleared first; otherwise a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // Parameter numbers are the property ordinal plus one. The int fields are always bound
        // because their columns are NOT NULL.
        stmt.bindLong(1, entity.getErr_code());

        String err_msg = entity.getErr_msg();
        // A null string is left unbound, and an unbound parameter is stored as NULL.
        if (err_msg != null) {
            stmt.bindString(2, err_msg);
        }
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getPriority());

        String target_ver = entity.getTarget_ver();
        if (target_ver != null) {
            stmt.bindString(5, target_ver);
        }

        String upgrade_url = entity.getUpgrade_url();
        if (upgrade_url != null) {
            stmt.bindString(6, upgrade_url);
        }

        String open_nick = entity.getOpen_nick();
        if (open_nick != null) {
            stmt.bindString(7, open_nick);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginResBean entity) {
        // Same binding as the DatabaseStatement version, but for the raw Android statement; the
        // two must stay in step whenever a column changes.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getErr_code());

        String err_msg = entity.getErr_msg();
        if (err_msg != null) {
            stmt.bindString(2, err_msg);
        }
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getPriority());

        String target_ver = entity.getTarget_ver();
        if (target_ver != null) {
            stmt.bindString(5, target_ver);
        }

        String upgrade_url = entity.getUpgrade_url();
        if (upgrade_url != null) {
            stmt.bindString(6, upgrade_url);
        }

        String open_nick = entity.getOpen_nick();
        if (open_nick != null) {
            stmt.bindString(7, open_nick);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column is a key, so there is nothing to read at offset.
        return null;
    }

    /**
     * 读取entity
     */
    @Override
    public LoginResBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. For a plain query it is
        // 0, which puts err_code at 0 and open_nick at 6. String columns holding NULL become null
        // fields.
        LoginResBean entity = new LoginResBean(
                cursor.getInt(offset + 0), // err_code
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // err_msg
                cursor.getInt(offset + 2), // uid
                cursor.getInt(offset + 3), // priority
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // target_ver
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // upgrade_url
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // open_nick
        );
        return entity;
    }

    /**
     * 读取指定entity
     */
    @Override
    public void readEntity(Cursor cursor, LoginResBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column order as
        // the constructor call above.
        entity.setErr_code(cursor.getInt(offset + 0));
        entity.setErr_msg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.getInt(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
        entity.setTarget_ver(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpgrade_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOpen_nick(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Void updateKeyAfterInsert(LoginResBean entity, long rowId) {
        // The rowId of the new row is dropped because the entity has no field to hold it.
        return null;
    }

    @Override
    public Void getKey(LoginResBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(LoginResBean entity) {
        // The table has no key column, so no entity has a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
