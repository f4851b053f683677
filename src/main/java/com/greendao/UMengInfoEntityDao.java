/*
 * Maps UMengInfoEntity objects to rows of one nine-column SQLite table, with greenDAO's
 * AbstractDao calling each method. createTable and dropTable shape the table. On writes,
 * AbstractDao hands a statement to bindValues, and after an insert it calls updateKeyAfterInsert
 * to copy the new row id into the entity. On reads it hands a cursor to readKey and readEntity.
 * Every method depends on one fixed column order, so the Property ordinals, the CREATE TABLE
 * column list, the bind slots (ordinal plus one) and the cursor positions (offset plus ordinal)
 * must all change together.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wangjing.dbhelper.model.UMengInfoEntity;

/**
 * DAO for table "UMENG_INFO_ENTITY" (entity UMengInfoEntity), in the shape greenDAO's generator gives it.
 */
public class UMengInfoEntityDao extends AbstractDao<UMengInfoEntity, Long> {

    /**
     * Must match the table name quoted inside createTable and dropTable.
     */
    public static final String TABLENAME = "UMENG_INFO_ENTITY";

    /**
     * Properties of entity UMengInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal; true marks Id as the primary key,
         * stored in the column named "_id".
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property FromId = new Property(1, String.class, "fromId", false, "FROM_ID");
        public static final Property From_nick = new Property(2, String.class, "from_nick", false, "FROM_NICK");
        public static final Property From_imag = new Property(3, String.class, "from_imag", false, "FROM_IMAG");
        public static final Property Text = new Property(4, String.class, "text", false, "TEXT");
        /**
         * Timestamp and IsRead are primitives, so their columns are declared NOT NULL and are read
         * back without a null check.
         */
        public static final Property Timestamp = new Property(5, long.class, "timestamp", false, "TIMESTAMP");
        public static final Property IsRead = new Property(6, int.class, "isRead", false, "IS_READ");
        public static final Property ServiceId = new Property(7, String.class, "serviceId", false, "SERVICE_ID");
        public static final Property Em_apns_ext = new Property(8, String.class, "em_apns_ext", false, "EM_APNS_EXT");
    }

    public UMengInfoEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form ties the DAO to a DaoSession as well as to its configuration.
     */
    public UMengInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "UMENG_INFO_ENTITY" (...), so running it against an existing table does nothing instead
        // of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UMENG_INFO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FROM_ID\" TEXT," + // 1: fromId
                "\"FROM_NICK\" TEXT," + // 2: from_nick
                "\"FROM_IMAG\" TEXT," + // 3: from_imag
                "\"TEXT\" TEXT," + // 4: text
                "\"TIMESTAMP\" INTEGER NOT NULL," + // 5: timestamp
                "\"IS_READ\" INTEGER NOT NULL," + // 6: isRead
                "\"SERVICE_ID\" TEXT," + // 7: serviceId
                "\"EM_APNS_EXT\" TEXT" + // 8: em_apns_ext
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error; in both cases
        // every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UMENG_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the nine fields into slots 1 to 9; SQLite slots are one-based, so each slot is the
     * Property ordinal plus one, for example text (ordinal 4) goes to slot 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UMengInfoEntity entity) {
        // The statement is reused from row to row, and clearing resets every slot to NULL, so a
        // null field skipped below is written as NULL instead of the previous row's value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, and the AUTOINCREMENT primary key then assigns a fresh row
        // id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(2, fromId);
        }

        String from_nick = entity.getFrom_nick();
        if (from_nick != null) {
            stmt.bindString(3, from_nick);
        }

        String from_imag = entity.getFrom_imag();
        if (from_imag != null) {
            stmt.bindString(4, from_imag);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
        // Primitive fields are bound unconditionally; the int isRead widens to long for bindLong.
        stmt.bindLong(6, entity.getTimestamp());
        stmt.bindLong(7, entity.getIsRead());

        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(8, serviceId);
        }

        String em_apns_ext = entity.getEm_apns_ext();
        if (em_apns_ext != null) {
            stmt.bindString(9, em_apns_ext);
        }
    }

    /**
     * Makes the same bindings for Android's own SQLiteStatement, and both overloads must be kept
     * identical when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UMengInfoEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(2, fromId);
        }

        String from_nick = entity.getFrom_nick();
        if (from_nick != null) {
            stmt.bindString(3, from_nick);
        }

        String from_imag = entity.getFrom_imag();
        if (from_imag != null) {
            stmt.bindString(4, from_imag);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
        stmt.bindLong(6, entity.getTimestamp());
        stmt.bindLong(7, entity.getIsRead());

        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(8, serviceId);
        }

        String em_apns_ext = entity.getEm_apns_ext();
        if (em_apns_ext != null) {
            stmt.bindString(9, em_apns_ext);
        }
    }

    /**
     * Reads only the primary key from the first of this entity's columns, returning null when that
     * column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the cursor column where this entity's columns start, which is not zero when other
     * columns come first; with offset 2, fromId is read from column 3 and timestamp from column 7.
     */
    @Override
    public UMengInfoEntity readEntity(Cursor cursor, int offset) {
        UMengInfoEntity entity = new UMengInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fromId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // from_nick
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // from_imag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text
            cursor.getLong(offset + 5), // timestamp
            cursor.getInt(offset + 6), // isRead
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // serviceId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // em_apns_ext
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the same columns instead of building a
     * new object.
     */
    @Override
    public void readEntity(Cursor cursor, UMengInfoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFrom_nick(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFrom_imag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setIsRead(cursor.getInt(offset + 6));
        entity.setServiceId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEm_apns_ext(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * Receives the row id SQLite assigned on insert; storing it in the entity lets later updates
     * and deletes address that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(UMengInfoEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(UMengInfoEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so the caller must pass a non-null one.
     */
    @Override
    public boolean hasKey(UMengInfoEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao update and refresh entities of this type in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
