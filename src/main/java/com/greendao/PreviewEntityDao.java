/*
 * Stores PreviewEntity objects in the PREVIEW_ENTITY table for greenDAO's AbstractDao, which calls
 * these overrides to bind, read and key them. Apart from the Long key, every field is a primitive
 * held in an INTEGER NOT NULL column, so no value besides the id can be NULL. Property ordinals 0
 * to 6 set the column order shared by the DDL, the bind positions (ordinal plus one) and the
 * cursor indices (offset plus ordinal). SQLite chooses the id on insert and updateKeyAfterInsert
 * copies it back into the entity.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wangjing.dbhelper.model.PreviewEntity;

/**
 * DAO for table "PREVIEW_ENTITY" (entity PreviewEntity), in the shape greenDAO's generator gives it.
 */
public class PreviewEntityDao extends AbstractDao<PreviewEntity, Long> {

    public static final String TABLENAME = "PREVIEW_ENTITY";

    /**
     * Properties of entity PreviewEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key (fourth argument true) in "_id"; null until the entity is first inserted.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Uid = new Property(1, int.class, "uid", false, "UID");
        public static final Property Fid = new Property(2, int.class, "fid", false, "FID");
        public static final Property Source = new Property(3, int.class, "source", false, "SOURCE");
        public static final Property Source_id = new Property(4, int.class, "source_id", false, "SOURCE_ID");
        public static final Property Duration = new Property(5, int.class, "duration", false, "DURATION");
        /**
         * timeline is a primitive long, so it is bound with bindLong and read with getLong without
         * narrowing.
         */
        public static final Property Timeline = new Property(6, long.class, "timeline", false, "TIMELINE");
    }

    public PreviewEntityDao(DaoConfig config) {
        super(config);
    }

    public PreviewEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true leaves an existing table alone; false lets SQLite reject a second CREATE, and
        // execSQL throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All six non-key columns are INTEGER NOT NULL, matching the primitive int and long fields
        // of the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"PREVIEW_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL," + // 1: uid
                "\"FID\" INTEGER NOT NULL," + // 2: fid
                "\"SOURCE\" INTEGER NOT NULL," + // 3: source
                "\"SOURCE_ID\" INTEGER NOT NULL," + // 4: source_id
                "\"DURATION\" INTEGER NOT NULL," + // 5: duration
                "\"TIMELINE\" INTEGER NOT NULL" + // 6: timeline
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping an absent table a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREVIEW_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Only position 1 can be left unbound; positions 2 to 7 always receive the primitives, e.g.
     * source_id (ordinal 4) at position 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PreviewEntity entity) {
        // Clears the reused statement so a null id from this entity is not replaced by the id
        // bound for the previous one.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays NULL at position 1, and SQLite's AUTOINCREMENT then assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getFid());
        stmt.bindLong(4, entity.getSource());
        stmt.bindLong(5, entity.getSource_id());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getTimeline());
    }

    /**
     * Same positions as the DatabaseStatement overload, against a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PreviewEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getFid());
        stmt.bindLong(4, entity.getSource());
        stmt.bindLong(5, entity.getSource_id());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getTimeline());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row; the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PreviewEntity readEntity(Cursor cursor, int offset) {
        // Only the key needs an isNull check; the other columns are NOT NULL and are read straight
        // into primitives.
        PreviewEntity entity = new PreviewEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.getInt(offset + 2), // fid
            cursor.getInt(offset + 3), // source
            cursor.getInt(offset + 4), // source_id
            cursor.getInt(offset + 5), // duration
            cursor.getLong(offset + 6) // timeline
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PreviewEntity entity, int offset) {
        // Overwrites an existing object in place using the same cursor indices as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setFid(cursor.getInt(offset + 2));
        entity.setSource(cursor.getInt(offset + 3));
        entity.setSource_id(cursor.getInt(offset + 4));
        entity.setDuration(cursor.getInt(offset + 5));
        entity.setTimeline(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(PreviewEntity entity, long rowId) {
        // Stores the assigned row id so later updates and deletes address the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PreviewEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PreviewEntity entity) {
        // Expects a non-null entity; a null id means no key has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao refresh loaded objects through the three-argument readEntity.
        return true;
    }

}
