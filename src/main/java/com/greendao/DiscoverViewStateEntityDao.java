/*
 * Maps DiscoverViewStateEntity objects to rows of the DISCOVER_VIEW_STATE_ENTITY table, which
 * holds a URL with two integers named scrollY and type. AbstractDao calls these hooks for inserts,
 * loads and updates. The property ordinals, the cursor column offsets and the one-based bind
 * positions all follow the column order _id, URL, SCROLL_Y, TYPE. Keeping the three in step is
 * what lets rows round-trip. The static table methods are driven by DaoMaster.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wangjing.dbhelper.model.DiscoverViewStateEntity;

/**
 * DAO for table "DISCOVER_VIEW_STATE_ENTITY" (entity DiscoverViewStateEntity), in the shape greenDAO's generator gives it.
 */
public class DiscoverViewStateEntityDao extends AbstractDao<DiscoverViewStateEntity, Long> {

    /**
     * The table name, matching the SQL in createTable and dropTable.
     */
    public static final String TABLENAME = "DISCOVER_VIEW_STATE_ENTITY";

    /**
     * Properties of entity DiscoverViewStateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The nullable Long primary key maps to the "_id" column, and is null until the row is
         * inserted.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Url = new Property(1, String.class, "url", false, "URL");
        /**
         * scrollY and type are primitive ints, so their columns are NOT NULL and they are never
         * null-checked when bound or read.
         */
        public static final Property ScrollY = new Property(2, int.class, "scrollY", false, "SCROLL_Y");
        public static final Property Type = new Property(3, int.class, "type", false, "TYPE");
    }

    public DiscoverViewStateEntityDao(DaoConfig config) {
        super(config);
    }

    public DiscoverViewStateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only URL may hold NULL. When ifNotExists is false and the table exists, this raises an
        // SQL error.
        db.execSQL("CREATE TABLE " + constraint + "\"DISCOVER_VIEW_STATE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"SCROLL_Y\" INTEGER NOT NULL," + // 2: scrollY
                "\"TYPE\" INTEGER NOT NULL" + // 3: type
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCOVER_VIEW_STATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiscoverViewStateEntity entity) {
        // Old values are cleared first, because a field that is skipped below must end up as NULL,
        // not as the value from the last row bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound id on insert lets AUTOINCREMENT pick the key.
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            // A null url is left unbound and so is stored as NULL.
            stmt.bindString(2, url);
        }
        // The int values are widened to long for binding. Position 3 is SCROLL_Y, which is ordinal
        // 2 plus one.
        stmt.bindLong(3, entity.getScrollY());
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiscoverViewStateEntity entity) {
        // This is the raw SQLiteStatement variant. It must bind the same positions as the method
        // above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getScrollY());
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DiscoverViewStateEntity readEntity(Cursor cursor, int offset) {
        // This creates the entity from the columns at offset. For example, with offset 0, type is
        // read from column 3, and a NULL url becomes null.
        DiscoverViewStateEntity entity = new DiscoverViewStateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getInt(offset + 2), // scrollY
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DiscoverViewStateEntity entity, int offset) {
        // This overwrites an existing entity's fields in place, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScrollY(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DiscoverViewStateEntity entity, long rowId) {
        // This stores the row id SQLite assigned on insert, so the object now carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DiscoverViewStateEntity entity) {
        if (entity != null) {
            // A null entity yields a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiscoverViewStateEntity entity) {
        // This is false for an entity whose row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh these entities.
        return true;
    }

}
