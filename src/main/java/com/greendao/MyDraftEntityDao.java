/*
 * Maps MyDraftEntity objects to rows of the MY_DRAFT_ENTITY SQLite table for greenDAO's
 * AbstractDao, which drives inserts, updates, loads and key lookups through the overrides below. A
 * single column order is shared by the Properties ordinals, the CREATE TABLE column list, the bind
 * positions in bindValues (ordinal plus one) and the cursor indices in readEntity (offset plus
 * ordinal), so all four must change together. The table has to exist, via createTable, before any
 * statement runs. The Long _id key is chosen by SQLite on insert and copied back into the entity
 * by updateKeyAfterInsert.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wangjing.dbhelper.model.MyDraftEntity;

/**
 * DAO for table "MY_DRAFT_ENTITY" (entity MyDraftEntity), in the shape greenDAO's generator gives it.
 */
public class MyDraftEntityDao extends AbstractDao<MyDraftEntity, Long> {

    /**
     * The same name is written out literally in createTable and dropTable, so a rename must touch
     * all three places.
     */
    public static final String TABLENAME = "MY_DRAFT_ENTITY";

    /**
     * Properties of entity MyDraftEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks this as the primary key stored in "_id"; the boxed Long
         * lets an unsaved entity carry a null id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * uid and typeId are primitive ints, so their columns are INTEGER NOT NULL and they are
         * never bound as null.
         */
        public static final Property Uid = new Property(1, int.class, "uid", false, "UID");
        public static final Property TypeId = new Property(2, int.class, "typeId", false, "TYPE_ID");
        public static final Property Title = new Property(3, String.class, "title", false, "TITLE");
        public static final Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public static final Property PublishJson = new Property(5, String.class, "publishJson", false, "PUBLISH_JSON");
    }

    public MyDraftEntityDao(DaoConfig config) {
        super(config);
    }

    public MyDraftEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, SQLite rejects a
        // second CREATE for the same table and execSQL throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MY_DRAFT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL," + // 1: uid
                "\"TYPE_ID\" INTEGER NOT NULL," + // 2: typeId
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"PUBLISH_JSON\" TEXT" + // 5: publishJson
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_DRAFT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n holds the column with ordinal n-1, so title (ordinal 3) goes to position 4; this
     * overload and the SQLiteStatement one must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyDraftEntity entity) {
        // Statements are reused across entities, so without clearing, a null field would keep the
        // previous entity's value; after clearing, every skipped position is sent as SQL NULL.
        stmt.clearBindings();

        // For a new entity position 1 stays unbound, so NULL is inserted into _id and SQLite's
        // AUTOINCREMENT picks the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getTypeId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String publishJson = entity.getPublishJson();
        if (publishJson != null) {
            stmt.bindString(6, publishJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyDraftEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getTypeId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String publishJson = entity.getPublishJson();
        if (publishJson != null) {
            stmt.bindString(6, publishJson);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor row, which is not zero when they
     * follow other columns; the key is at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyDraftEntity readEntity(Cursor cursor, int offset) {
        // Each nullable text column is checked with isNull first so SQL NULL becomes Java null;
        // the int columns are read directly because the table declares them NOT NULL.
        MyDraftEntity entity = new MyDraftEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.getInt(offset + 2), // typeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // publishJson
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyDraftEntity entity, int offset) {
        // Overwrites an existing object in place from the same layout, for example when greenDAO
        // refreshes a cached entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setTypeId(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublishJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyDraftEntity entity, long rowId) {
        // Stores the row id SQLite assigned so that later updates and deletes of this object
        // address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyDraftEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyDraftEntity entity) {
        // Unlike getKey this calls getId directly, so it expects a non-null entity; a null id
        // means no key has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao refresh loaded objects in place through the three-argument
        // readEntity.
        return true;
    }

}
