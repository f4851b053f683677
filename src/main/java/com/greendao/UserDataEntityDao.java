/*
 * Stores UserDataEntity objects in a fifteen-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the table. bindValues copies an entity into a statement for
 * inserts and updates, and updateKeyAfterInsert writes the database-assigned id back afterwards.
 * readKey and the two readEntity methods rebuild entities from cursor rows. A single column order,
 * ordinal 0 for "_id" through ordinal 14 for USER_AREA_EDITABLE, ties the Properties, the CREATE
 * TABLE statement, the bind slots and the cursor positions together, so adding or moving a column
 * means editing all of them in step.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wangjing.dbhelper.model.UserDataEntity;

/**
 * DAO for table "USER_DATA_ENTITY" (entity UserDataEntity), in the shape greenDAO's generator gives it.
 */
public class UserDataEntityDao extends AbstractDao<UserDataEntity, Long> {

    /**
     * Must equal the name quoted in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "USER_DATA_ENTITY";

    /**
     * Properties of entity UserDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make Id the "_id" column that readKey reads and
         * updateKeyAfterInsert fills.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * User_id, Gender, Is_secrecy and User_area_editable are int properties, so their columns
         * are NOT NULL and default to 0 in a new entity only if the entity class does so.
         */
        public static final Property User_id = new Property(1, int.class, "user_id", false, "USER_ID");
        public static final Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public static final Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public static final Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public static final Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public static final Property Sign = new Property(6, String.class, "sign", false, "SIGN");
        public static final Property Gender = new Property(7, int.class, "gender", false, "GENDER");
        public static final Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        public static final Property Is_secrecy = new Property(9, int.class, "is_secrecy", false, "IS_SECRECY");
        public static final Property Country = new Property(10, String.class, "country", false, "COUNTRY");
        public static final Property Intelcode = new Property(11, String.class, "intelcode", false, "INTELCODE");
        public static final Property Rename_card = new Property(12, String.class, "rename_card", false, "RENAME_CARD");
        public static final Property User_area_name = new Property(13, String.class, "user_area_name", false, "USER_AREA_NAME");
        /**
         * The last ordinal, 14, fixes the column count at fifteen, so bind slots run 1 to 15 and
         * cursor positions run offset to offset + 14.
         */
        public static final Property User_area_editable = new Property(14, int.class, "user_area_editable", false, "USER_AREA_EDITABLE");
    }

    public UserDataEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * This constructor also connects the DAO to a DaoSession.
     */
    public UserDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds "IF NOT EXISTS ", so repeated calls on an existing table are
        // silently skipped instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must follow the Property ordinals exactly, because rows are read back
        // by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: user_id
                "\"USERNAME\" TEXT," + // 2: username
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"PHONE\" TEXT," + // 4: phone
                "\"EMAIL\" TEXT," + // 5: email
                "\"SIGN\" TEXT," + // 6: sign
                "\"GENDER\" INTEGER NOT NULL," + // 7: gender
                "\"BIRTHDAY\" TEXT," + // 8: birthday
                "\"IS_SECRECY\" INTEGER NOT NULL," + // 9: is_secrecy
                "\"COUNTRY\" TEXT," + // 10: country
                "\"INTELCODE\" TEXT," + // 11: intelcode
                "\"RENAME_CARD\" TEXT," + // 12: rename_card
                "\"USER_AREA_NAME\" TEXT," + // 13: user_area_name
                "\"USER_AREA_EDITABLE\" INTEGER NOT NULL" + // 14: user_area_editable
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists true makes the call harmless when the table is absent; the rows of an
        // existing table are always discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into slots 1 to 15, each slot being ordinal plus one, so
     * user_area_editable (ordinal 14) lands in slot 15.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDataEntity entity) {
        // Clearing resets every slot to NULL; without it, a reused statement would keep a string
        // from the previous entity wherever this entity's field is null.
        stmt.clearBindings();

        // A null id leaves "_id" NULL, so the AUTOINCREMENT key chooses the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The NOT NULL int columns are always bound; there is no null case for primitives.
        stmt.bindLong(2, entity.getUser_id());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(7, sign);
        }
        stmt.bindLong(8, entity.getGender());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
        // is_secrecy sits in slot 10, between birthday in slot 9 and country in slot 11, following
        // ordinals 8, 9 and 10.
        stmt.bindLong(10, entity.getIs_secrecy());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }

        String intelcode = entity.getIntelcode();
        if (intelcode != null) {
            stmt.bindString(12, intelcode);
        }

        String rename_card = entity.getRename_card();
        if (rename_card != null) {
            stmt.bindString(13, rename_card);
        }

        String user_area_name = entity.getUser_area_name();
        if (user_area_name != null) {
            stmt.bindString(14, user_area_name);
        }
        stmt.bindLong(15, entity.getUser_area_editable());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; a change to one must
     * be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDataEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(7, sign);
        }
        stmt.bindLong(8, entity.getGender());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
        stmt.bindLong(10, entity.getIs_secrecy());

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }

        String intelcode = entity.getIntelcode();
        if (intelcode != null) {
            stmt.bindString(12, intelcode);
        }

        String rename_card = entity.getRename_card();
        if (rename_card != null) {
            stmt.bindString(13, rename_card);
        }

        String user_area_name = entity.getUser_area_name();
        if (user_area_name != null) {
            stmt.bindString(14, user_area_name);
        }
        stmt.bindLong(15, entity.getUser_area_editable());
    }

    /**
     * Gives the id at the entity's first column, or null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Constructs a new entity from fifteen consecutive columns starting at offset; for a query
     * whose own columns start at 0, user_id is column 1 and user_area_editable column 14.
     */
    @Override
    public UserDataEntity readEntity(Cursor cursor, int offset) {
        // String columns are checked with isNull so NULL becomes Java null; int columns are
        // declared NOT NULL, so they are read directly.
        UserDataEntity entity = new UserDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sign
            cursor.getInt(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birthday
            cursor.getInt(offset + 9), // is_secrecy
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // intelcode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // rename_card
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // user_area_name
            cursor.getInt(offset + 14) // user_area_editable
        );
        return entity;
    }

    /**
     * Refreshes an existing object field by field from the same columns that the constructing
     * readEntity uses.
     */
    @Override
    public void readEntity(Cursor cursor, UserDataEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getInt(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSign(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.getInt(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_secrecy(cursor.getInt(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIntelcode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRename_card(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUser_area_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUser_area_editable(cursor.getInt(offset + 14));
    }

    /**
     * Stores the row id from the insert into the entity and returns it boxed as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserDataEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields null instead of throwing.
     */
    @Override
    public Long getKey(UserDataEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must be non-null here; an entity counts as keyed once its id has been set, by an
     * insert or otherwise.
     */
    @Override
    public boolean hasKey(UserDataEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao write changes to, and refresh, an existing row for this
     * entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
