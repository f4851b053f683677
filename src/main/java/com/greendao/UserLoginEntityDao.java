/*
 * Persists UserLoginEntity objects in a six-column SQLite table via greenDAO's AbstractDao.
 * createTable and dropTable manage the table. bindValues writes an entity's fields into statement
 * slots 1 to 6, and updateKeyAfterInsert stores the new row id on the entity after an insert.
 * readKey and readEntity read the same six columns back from a cursor by position. The Property
 * ordinals, column list, slot numbers and cursor offsets all follow one order and must be edited
 * together.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wangjing.dbhelper.model.UserLoginEntity;

/**
 * DAO for table "USER_LOGIN_ENTITY" (entity UserLoginEntity), in the shape greenDAO's generator gives it.
 */
public class UserLoginEntityDao extends AbstractDao<UserLoginEntity, Long> {

    /**
     * Matches the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_LOGIN_ENTITY";

    /**
     * Properties of entity UserLoginEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key at ordinal 0, mapped to the "_id" column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Uid is the only primitive property besides the key, so its column is NOT NULL and always
         * bound.
         */
        public static final Property Uid = new Property(1, int.class, "uid", false, "UID");
        public static final Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public static final Property UserPassword = new Property(3, String.class, "userPassword", false, "USER_PASSWORD");
        public static final Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public static final Property Phone = new Property(5, String.class, "phone", false, "PHONE");
    }

    public UserLoginEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Adds the owning DaoSession to the DAO's configuration.
     */
    public UserLoginEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table and
        // its rows untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_LOGIN_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL," + // 1: uid
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"USER_PASSWORD\" TEXT," + // 3: userPassword
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"PHONE\" TEXT" + // 5: phone
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its rows; with ifExists false a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_LOGIN_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Slot numbers are ordinals plus one: uid (ordinal 1) goes to slot 2 and phone (ordinal 5) to
     * slot 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserLoginEntity entity) {
        // Resetting all slots to NULL first means any null string field skipped below is stored as
        // NULL rather than carrying over from the last bound entity.
        stmt.clearBindings();

        // Leaving slot 1 NULL for a new entity lets the AUTOINCREMENT key assign the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(4, userPassword);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
    }

    /**
     * Identical bindings for Android's SQLiteStatement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserLoginEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String userPassword = entity.getUserPassword();
        if (userPassword != null) {
            stmt.bindString(4, userPassword);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
    }

    /**
     * Returns the id at the entity's first column, or null if that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads six columns from offset to offset + 5; with offset 4, userPassword comes from column
     * 7.
     */
    @Override
    public UserLoginEntity readEntity(Cursor cursor, int offset) {
        UserLoginEntity entity = new UserLoginEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userPassword
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // phone
        );
        return entity;
    }

    /**
     * Updates an existing instance from the same six columns instead of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, UserLoginEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * Writes the row id from the insert into the entity so later updates and deletes target that
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserLoginEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null-tolerant: a null entity or an unsaved one both give null.
     */
    @Override
    public Long getKey(UserLoginEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity without a check, so entity must not be null.
     */
    @Override
    public boolean hasKey(UserLoginEntity entity) {
        return entity.getId() != null;
    }

    /**
     * true lets AbstractDao update and refresh rows for this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
