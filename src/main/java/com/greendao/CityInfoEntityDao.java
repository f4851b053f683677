/*
 * Maps CityInfoEntity objects to rows of the CITY_INFO_ENTITY table for greenDAO's AbstractDao,
 * which calls these hooks for inserts, updates and queries. The property ordinals, the cursor
 * column offsets and the statement bind positions all follow one column order (_id, CITY_ID,
 * CITY_NAME, AREA_CODE). A bind position is the ordinal plus one. Keeping these three in step is
 * what lets rows round-trip. createTable and dropTable are static and are driven by DaoMaster.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wangjing.dbhelper.model.CityInfoEntity;

/**
 * DAO for table "CITY_INFO_ENTITY" (entity CityInfoEntity), in the shape greenDAO's generator gives it.
 */
public class CityInfoEntityDao extends AbstractDao<CityInfoEntity, Long> {

    /**
     * The table name, matching the name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "CITY_INFO_ENTITY";

    /**
     * Properties of entity CityInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 and the "_id" column make this the primary key. Long is nullable so that
         * an unsaved entity can carry no id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * This field is a primitive int, so its column is NOT NULL and it is always bound and
         * read, never null-checked.
         */
        public static final Property City_id = new Property(1, int.class, "city_id", false, "CITY_ID");
        public static final Property City_name = new Property(2, String.class, "city_name", false, "CITY_NAME");
        public static final Property Area_code = new Property(3, String.class, "area_code", false, "AREA_CODE");
    }

    public CityInfoEntityDao(DaoConfig config) {
        super(config);
    }

    public CityInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating an existing table is a no-op. When it is false, it
        // raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_INFO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_ID\" INTEGER NOT NULL," + // 1: city_id
                "\"CITY_NAME\" TEXT," + // 2: city_name
                "\"AREA_CODE\" TEXT" + // 3: area_code
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityInfoEntity entity) {
        // The statement may be reused, so old values are cleared first. A null field is then
        // simply not bound and is stored as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving id unbound on insert lets AUTOINCREMENT assign it. updateKeyAfterInsert then
            // copies the new key back.
            stmt.bindLong(1, id);
        }
        // Position 2 carries CITY_ID, which is ordinal 1 plus one.
        stmt.bindLong(2, entity.getCity_id());

        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(3, city_name);
        }

        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(4, area_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityInfoEntity entity) {
        // This is the same binding for the raw SQLiteStatement path. It must stay identical to the
        // DatabaseStatement version above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCity_id());

        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(3, city_name);
        }

        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(4, area_code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor. The key is column offset
        // + 0, and a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CityInfoEntity readEntity(Cursor cursor, int offset) {
        // This builds a new entity from four columns. For example, with offset 0, area_code is
        // read from column 3. With offset 4, as in a joined query, it is read from column 7.
        CityInfoEntity entity = new CityInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // city_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // city_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // area_code
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CityInfoEntity entity, int offset) {
        // This refreshes an existing object in place, using the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity_id(cursor.getInt(offset + 1));
        entity.setCity_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArea_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CityInfoEntity entity, long rowId) {
        // After an insert, the row id SQLite returned is written into the entity, so hasKey
        // becomes true and later updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CityInfoEntity entity) {
        if (entity != null) {
            // A null entity gives a null key instead of an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityInfoEntity entity) {
        // This tells greenDAO whether the entity already has a row key. It is false for an entity
        // that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update and refresh on these entities.
        return true;
    }

}
