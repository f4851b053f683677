/*
 * Maps ViewHistoryItemEntity objects to rows of a nine-column SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable build and remove the table. bindValues feeds
 * an entity into a statement for inserts and updates, and updateKeyAfterInsert records the
 * assigned row id on the entity. readKey and the readEntity pair load entities back from a cursor.
 * Six of the nine columns are primitive ints declared NOT NULL, and all the methods follow the
 * same column order from "_id" to NUM_REPLAY.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

/**
 * DAO for table "VIEW_HISTORY_ITEM_ENTITY" (entity ViewHistoryItemEntity), in the shape greenDAO's generator gives it.
 */
public class ViewHistoryItemEntityDao extends AbstractDao<ViewHistoryItemEntity, Long> {

    /**
     * Must match the table name quoted in the SQL below.
     */
    public static final String TABLENAME = "VIEW_HISTORY_ITEM_ENTITY";

    /**
     * Properties of entity ViewHistoryItemEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id, ordinal 0, is the primary key stored as "_id".
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Uid = new Property(1, int.class, "uid", false, "UID");
        /**
         * Uid, Side_id and Type are int properties, so their columns are NOT NULL and are bound
         * and read without null handling.
         */
        public static final Property Side_id = new Property(2, int.class, "side_id", false, "SIDE_ID");
        public static final Property Type = new Property(3, int.class, "type", false, "TYPE");
        public static final Property User_name = new Property(4, String.class, "user_name", false, "USER_NAME");
        public static final Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public static final Property Time = new Property(6, String.class, "time", false, "TIME");
        /**
         * Num_like and Num_replay, ordinals 7 and 8, are also NOT NULL ints and occupy the last
         * two bind slots, 8 and 9.
         */
        public static final Property Num_like = new Property(7, int.class, "num_like", false, "NUM_LIKE");
        public static final Property Num_replay = new Property(8, int.class, "num_replay", false, "NUM_REPLAY");
    }

    public ViewHistoryItemEntityDao(DaoConfig config) {
        super(config);
    }

    public ViewHistoryItemEntityDao(DaoConfig config, DaoSession daoSession) {
        // Binds the DAO to its DaoSession in addition to the configuration.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true means an existing table is kept as is instead of causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order must match the Property ordinals, since binding and reading are both
        // positional.
        db.execSQL("CREATE TABLE " + constraint + "\"VIEW_HISTORY_ITEM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL," + // 1: uid
                "\"SIDE_ID\" INTEGER NOT NULL," + // 2: side_id
                "\"TYPE\" INTEGER NOT NULL," + // 3: type
                "\"USER_NAME\" TEXT," + // 4: user_name
                "\"CONTENT\" TEXT," + // 5: content
                "\"TIME\" TEXT," + // 6: time
                "\"NUM_LIKE\" INTEGER NOT NULL," + // 7: num_like
                "\"NUM_REPLAY\" INTEGER NOT NULL" + // 8: num_replay
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // All stored history rows are removed; with ifExists false an absent table raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIEW_HISTORY_ITEM_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Slots run 1 to 9 as ordinal plus one; only user_name, content and time can be skipped when
     * null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ViewHistoryItemEntity entity) {
        // Clearing resets every slot to NULL so that a null string field skipped below is not
        // written with a value left from the previous entity.
        stmt.clearBindings();

        // With a null id, slot 1 stays NULL and the AUTOINCREMENT key assigns the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three int fields fill slots 2 to 4 unconditionally, widened from int to long.
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getSide_id());
        stmt.bindLong(4, entity.getType());

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(5, user_name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
        stmt.bindLong(8, entity.getNum_like());
        stmt.bindLong(9, entity.getNum_replay());
    }

    /**
     * Same binding for Android's SQLiteStatement; a column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ViewHistoryItemEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getSide_id());
        stmt.bindLong(4, entity.getType());

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(5, user_name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
        stmt.bindLong(8, entity.getNum_like());
        stmt.bindLong(9, entity.getNum_replay());
    }

    /**
     * Reads the id from the first of the entity's columns, giving null for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Takes nine columns from offset to offset + 8; with offset 0, content is column 5 and
     * num_replay column 8.
     */
    @Override
    public ViewHistoryItemEntity readEntity(Cursor cursor, int offset) {
        ViewHistoryItemEntity entity = new ViewHistoryItemEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.getInt(offset + 2), // side_id
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
            cursor.getInt(offset + 7), // num_like
            cursor.getInt(offset + 8) // num_replay
        );
        return entity;
    }

    /**
     * Refreshes an existing instance by calling each setter with the same columns.
     */
    @Override
    public void readEntity(Cursor cursor, ViewHistoryItemEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setSide_id(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setUser_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNum_like(cursor.getInt(offset + 7));
        entity.setNum_replay(cursor.getInt(offset + 8));
    }

    /**
     * Stores the row id SQLite assigned on insert and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ViewHistoryItemEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity as well as for one without an id.
     */
    @Override
    public Long getKey(ViewHistoryItemEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * entity is dereferenced directly here, so it must be non-null.
     */
    @Override
    public boolean hasKey(ViewHistoryItemEntity entity) {
        return entity.getId() != null;
    }

    /**
     * true allows AbstractDao to update and refresh existing rows of this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
