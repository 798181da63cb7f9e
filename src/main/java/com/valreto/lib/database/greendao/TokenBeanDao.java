/*
 * Maps TokenBean objects to rows of the TOKEN_BEAN table, whose _id column is an autoincrement
 * primary key followed by eight data columns. The static methods create or drop the table. The
 * bindValues pair writes fields into statement parameters 1 to 9 in column order, and the
 * readEntity pair builds or refills an entity from cursor columns starting at an offset, in that
 * same order. After an insert the new row id is written back into the entity, so getKey and hasKey
 * then report it.
 */
package com.valreto.lib.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valreto.lib.wechat.TokenBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOKEN_BEAN".
*/
public class TokenBeanDao extends AbstractDao<TokenBean, Long> {

    public static final String TABLENAME = "TOKEN_BEAN";

    /**
     * Properties of entity TokenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with true marks _id as the primary key; unlike the others, its column name
         * keeps the lower-case field name. Each ordinal is the offset used in readKey and
         * readEntity.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Access_token = new Property(1, String.class, "access_token", false, "ACCESS_TOKEN");
        /**
         * int.class, the primitive type, matches the NOT NULL EXPIRES_IN column; every other data
         * field is a nullable string.
         */
        public final static Property Expires_in = new Property(2, int.class, "expires_in", false, "EXPIRES_IN");
        public final static Property Refresh_token = new Property(3, String.class, "refresh_token", false, "REFRESH_TOKEN");
        public final static Property Openid = new Property(4, String.class, "openid", false, "OPENID");
        public final static Property Scope = new Property(5, String.class, "scope", false, "SCOPE");
        public final static Property Unionid = new Property(6, String.class, "unionid", false, "UNIONID");
        public final static Property Errcode = new Property(7, String.class, "errcode", false, "ERRCODE");
        public final static Property Errmsg = new Property(8, String.class, "errmsg", false, "ERRMSG");
    }


    public TokenBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TokenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "TOKEN_BEAN", so an
        // existing table is left as it is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid. AUTOINCREMENT keeps each new id above
        // every id used before, including ones since deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ACCESS_TOKEN\" TEXT," + // 1: access_token
                "\"EXPIRES_IN\" INTEGER NOT NULL ," + // 2: expires_in
                "\"REFRESH_TOKEN\" TEXT," + // 3: refresh_token
                "\"OPENID\" TEXT," + // 4: openid
                "\"SCOPE\" TEXT," + // 5: scope
                "\"UNIONID\" TEXT," + // 6: unionid
                "\"ERRCODE\" TEXT," + // 7: errcode
                "\"ERRMSG\" TEXT);"); // 8: errmsg
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false gives DROP TABLE "TOKEN_BEAN", which fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOKEN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TokenBean entity) {
        // The statement is reused across entities, so bindings are cleared first; otherwise a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null _id is left unbound, so on insert the column receives NULL and SQLite assigns the
        // next rowid. A set _id is written as given.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(2, access_token);
        }
        // expires_in is a primitive int and is always bound, since its column is NOT NULL.
        stmt.bindLong(3, entity.getExpires_in());
 
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(4, refresh_token);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(5, openid);
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(6, scope);
        }
 
        String unionid = entity.getUnionid();
        if (unionid != null) {
            stmt.bindString(7, unionid);
        }
 
        String errcode = entity.getErrcode();
        if (errcode != null) {
            stmt.bindString(8, errcode);
        }
 
        String errmsg = entity.getErrmsg();
        if (errmsg != null) {
            stmt.bindString(9, errmsg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TokenBean entity) {
        // Same binding as the DatabaseStatement version, but for the raw Android statement; the
        // two must stay in step whenever a column changes.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(2, access_token);
        }
        stmt.bindLong(3, entity.getExpires_in());
 
        String refresh_token = entity.getRefresh_token();
        if (refresh_token != null) {
            stmt.bindString(4, refresh_token);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(5, openid);
        }
 
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(6, scope);
        }
 
        String unionid = entity.getUnionid();
        if (unionid != null) {
            stmt.bindString(7, unionid);
        }
 
        String errcode = entity.getErrcode();
        if (errcode != null) {
            stmt.bindString(8, errcode);
        }
 
        String errmsg = entity.getErrmsg();
        if (errmsg != null) {
            stmt.bindString(9, errmsg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TokenBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the nine columns map in order, from _id at 0 through errmsg at 8. Each
        // NULL becomes null except expires_in, which is read as a plain int.
        TokenBean entity = new TokenBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // access_token
            cursor.getInt(offset + 2), // expires_in
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // refresh_token
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // openid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // scope
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unionid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // errcode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // errmsg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TokenBean entity, int offset) {
        // Refills an existing entity field by field in the constructor's column order, including
        // its _id.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccess_token(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpires_in(cursor.getInt(offset + 2));
        entity.setRefresh_token(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOpenid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScope(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnionid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setErrcode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setErrmsg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TokenBean entity, long rowId) {
        // rowId is the new row's rowid, which equals _id because _id is INTEGER PRIMARY KEY. For
        // example, an insert given rowId 12 sets _id to 12, after which hasKey returns true.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TokenBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TokenBean entity) {
        // A null _id means the row is not inserted yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
