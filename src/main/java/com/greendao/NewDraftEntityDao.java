/*
 * Persists NewDraftEntity objects in the thirteen-column NEW_DRAFT_ENTITY table on behalf of
 * greenDAO's AbstractDao, which calls these overrides to bind, read and key entities. The key
 * field here is draftId, held in the "_id" column and filled from SQLite's row id after an insert.
 * Property ordinals 0 to 12 fix the column order used by the DDL, by the bind positions (ordinal
 * plus one) and by the cursor indices (offset plus ordinal), so adding or moving a column means
 * editing all of them together. String fields may be null and map to plain TEXT, while every
 * primitive field maps to INTEGER NOT NULL and is always written. createTable must have run before
 * any DAO call touches the table.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wangjing.dbhelper.model.NewDraftEntity;

/**
 * DAO for table "NEW_DRAFT_ENTITY" (entity NewDraftEntity), in the shape greenDAO's generator gives it.
 */
public class NewDraftEntityDao extends AbstractDao<NewDraftEntity, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so all three must match.
     */
    public static final String TABLENAME = "NEW_DRAFT_ENTITY";

    /**
     * Properties of entity NewDraftEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * draftId is the primary key (fourth argument true) in column "_id"; getKey, hasKey and
         * updateKeyAfterInsert all go through getDraftId and setDraftId.
         */
        public static final Property DraftId = new Property(0, Long.class, "draftId", true, "_id");
        public static final Property Uid = new Property(1, int.class, "uid", false, "UID");
        public static final Property Type = new Property(2, int.class, "type", false, "TYPE");
        /**
         * Property names keep the entity's underscored field names such as target_id, while the
         * column names are upper case.
         */
        public static final Property Target_id = new Property(3, int.class, "target_id", false, "TARGET_ID");
        public static final Property Title = new Property(4, String.class, "title", false, "TITLE");
        public static final Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public static final Property Fid = new Property(6, String.class, "fid", false, "FID");
        public static final Property Forum_name = new Property(7, String.class, "forum_name", false, "FORUM_NAME");
        /**
         * Ordinal 8 sits between text columns, so its bind position 9 and cursor index offset + 8
         * are easy to shift by mistake when a column is inserted before it.
         */
        public static final Property Theme_picture_type = new Property(8, int.class, "theme_picture_type", false, "THEME_PICTURE_TYPE");
        public static final Property Theme_picture_url = new Property(9, String.class, "theme_picture_url", false, "THEME_PICTURE_URL");
        public static final Property PublishJson = new Property(10, String.class, "publishJson", false, "PUBLISH_JSON");
        public static final Property State = new Property(11, int.class, "state", false, "STATE");
        /**
         * time is the one primitive long besides the key, stored in a 64-bit INTEGER column and
         * read back with getLong.
         */
        public static final Property Time = new Property(12, long.class, "time", false, "TIME");
    }

    public NewDraftEntityDao(DaoConfig config) {
        super(config);
    }

    public NewDraftEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, an existing table is kept unchanged; with false, a second call makes SQLite
        // reject the CREATE and execSQL throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in ordinal order 0 to 12, and the NOT NULL constraints fall exactly on
        // the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_DRAFT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: draftId
                "\"UID\" INTEGER NOT NULL," + // 1: uid
                "\"TYPE\" INTEGER NOT NULL," + // 2: type
                "\"TARGET_ID\" INTEGER NOT NULL," + // 3: target_id
                "\"TITLE\" TEXT," + // 4: title
                "\"CONTENT\" TEXT," + // 5: content
                "\"FID\" TEXT," + // 6: fid
                "\"FORUM_NAME\" TEXT," + // 7: forum_name
                "\"THEME_PICTURE_TYPE\" INTEGER NOT NULL," + // 8: theme_picture_type
                "\"THEME_PICTURE_URL\" TEXT," + // 9: theme_picture_url
                "\"PUBLISH_JSON\" TEXT," + // 10: publishJson
                "\"STATE\" INTEGER NOT NULL," + // 11: state
                "\"TIME\" INTEGER NOT NULL" + // 12: time
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping an absent table a no-op rather than an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_DRAFT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Positions 1 to 13 follow the ordinals; primitives are bound every time, while String fields
     * are bound only when non-null and otherwise left as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewDraftEntity entity) {
        // The statement is reused between entities, so clearing keeps a null title or fid from
        // inheriting the previous entity's value.
        stmt.clearBindings();

        Long draftId = entity.getDraftId();
        // A null draftId leaves position 1 as NULL, so SQLite's AUTOINCREMENT assigns the next row
        // id on insert.
        if (draftId != null) {
            stmt.bindLong(1, draftId);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getType());
        // bindLong widens the int, so a target_id of 7 is bound as 7L at position 4.
        stmt.bindLong(4, entity.getTarget_id());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(7, fid);
        }

        String forum_name = entity.getForum_name();
        if (forum_name != null) {
            stmt.bindString(8, forum_name);
        }
        // theme_picture_type is a primitive and is bound unconditionally at position 9, even
        // though it sits between two nullable strings.
        stmt.bindLong(9, entity.getTheme_picture_type());

        String theme_picture_url = entity.getTheme_picture_url();
        if (theme_picture_url != null) {
            stmt.bindString(10, theme_picture_url);
        }

        String publishJson = entity.getPublishJson();
        if (publishJson != null) {
            stmt.bindString(11, publishJson);
        }
        stmt.bindLong(12, entity.getState());
        // time takes the last position, 13, matching ordinal 12 and the last column of the DDL.
        stmt.bindLong(13, entity.getTime());
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does, against a raw Android
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewDraftEntity entity) {
        stmt.clearBindings();

        Long draftId = entity.getDraftId();
        if (draftId != null) {
            stmt.bindLong(1, draftId);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getTarget_id());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(7, fid);
        }

        String forum_name = entity.getForum_name();
        if (forum_name != null) {
            stmt.bindString(8, forum_name);
        }
        stmt.bindLong(9, entity.getTheme_picture_type());

        String theme_picture_url = entity.getTheme_picture_url();
        if (theme_picture_url != null) {
            stmt.bindString(10, theme_picture_url);
        }

        String publishJson = entity.getPublishJson();
        if (publishJson != null) {
            stmt.bindString(11, publishJson);
        }
        stmt.bindLong(12, entity.getState());
        stmt.bindLong(13, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0; offset is non-zero when this entity's columns follow
        // others in the same row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewDraftEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order; text columns are guarded with isNull so SQL
        // NULL becomes Java null, while NOT NULL numeric columns are read directly.
        NewDraftEntity entity = new NewDraftEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // draftId
            cursor.getInt(offset + 1), // uid
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // target_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // forum_name
            cursor.getInt(offset + 8), // theme_picture_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // theme_picture_url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // publishJson
            cursor.getInt(offset + 11), // state
            cursor.getLong(offset + 12) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewDraftEntity entity, int offset) {
        // Refreshes an existing object in place from the same column layout, so its setters must
        // follow the same index scheme as the constructor call above.
        entity.setDraftId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTarget_id(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setForum_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTheme_picture_type(cursor.getInt(offset + 8));
        entity.setTheme_picture_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPublishJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setState(cursor.getInt(offset + 11));
        entity.setTime(cursor.getLong(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewDraftEntity entity, long rowId) {
        // Writes SQLite's new row id into draftId so later updates and deletes target the inserted
        // row.
        entity.setDraftId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewDraftEntity entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getDraftId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewDraftEntity entity) {
        // Reads getDraftId directly, so the entity must be non-null; a null draftId means no key
        // has been assigned.
        return entity.getDraftId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao overwrite loaded objects through the three-argument readEntity.
        return true;
    }

}
