/*
 * Keeps local data in two places: preferences hold each page's column lists and the read marks,
 * and greenDAO tables reached through DaoManager's session hold drafts, post views, songs, cities
 * and scroll positions. The column methods share a static in-memory cache of parsed JSON per
 * preference key. They are synchronized on the class, read through columns(), which loads a key on
 * first use, and write through store(), which updates the cache and the preference together. Every
 * draft save ends in saveDraft(NewDraftEntity), which fills in the uid and time before
 * insertOrReplace.
 */
package store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.entity.home.HomeColumnsEntity;
import com.greendao.DiscoverViewStateEntityDao;
import com.greendao.NewDraftEntityDao;
import com.wangjing.dbhelper.model.CityInfoEntity;
import com.wangjing.dbhelper.model.ColumnEditEntity;
import com.wangjing.dbhelper.model.DiscoverViewStateEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.PreviewEntity;
import com.wangjing.dbhelper.model.SongEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.DaoManager;
import preference.PreferenceHelper;
import user.UserManager;

/**
 * The app's local store:
 * - the user's column (channel tab) order and removed columns per page (preferences, by
 *   column id);
 * - drafts of posts (greenDAO NewDraftEntity; state 0 = kept locally, other states = from a
 *   publish attempt), and drafts of the older editor (MyDraftEntity);
 * - timed post views waiting to be reported, recently used songs, looked-up cities, web page
 *   scroll positions (greenDAO);
 * - which feed entries were read (preferences).
 */
public class ColumnStore {

    /**
     * Preference key of the string set that holds the ids of read feed entries.
     */
    private static final String READ_KEY = "read_feed_ids";

    /**
     * Keyed like the preferences; each value is a JSON object with "recommend" and "deleted" int
     * arrays. It is used only from methods synchronized on the class, directly or through
     * columns() and store().
     */
    private static final Map<String, JSONObject> COLUMN_CACHE = new HashMap<>();

    // ---- columns ----

    private static String columnsKey(String belongId, boolean isCid) {
        // For example, belongId "12" with isCid true gives "columns_cid_12"; the flag keeps
        // cid-based and id-based pages apart.
        return "columns_" + (isCid ? "cid_" : "id_") + belongId;
    }

    /** Reads the stored columns of the page into memory. */
    public static synchronized void loadColumns(String belongId, boolean isCid) {
        String key = columnsKey(belongId, isCid);
        String json = PreferenceHelper.getInstance().getString(key, null);
        JSONObject stored = null;
        // Missing, empty and unparsable JSON all end as an empty object, so later reads see no
        // columns instead of failing.
        if (json != null && !json.isEmpty()) {
            try {
                stored = JSON.parseObject(json);
            } catch (Exception e) {
                stored = null;
            }
        }
        if (stored == null) {
            stored = new JSONObject();
        }
        // Replaces any cached entry, so calling this again rereads the preference.
        COLUMN_CACHE.put(key, stored);
    }

    private static JSONObject columns(String belongId, boolean isCid) {
        String key = columnsKey(belongId, isCid);
        // Loads a key only on first access; after that the cache is used and the preference is not
        // read again until clearColumns removes the entry.
        if (!COLUMN_CACHE.containsKey(key)) {
            loadColumns(belongId, isCid);
        }
        return COLUMN_CACHE.get(key);
    }

    private static List<Integer> ids(JSONObject stored, String name) {
        List<Integer> ids = new ArrayList<>();
        JSONArray array = stored.getJSONArray(name);
        // A missing array gives an empty list.
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                ids.add(array.getIntValue(i));
            }
        }
        return ids;
    }

    private static ColumnEditEntity column(int colId, boolean recommended, boolean deleted) {
        ColumnEditEntity entity = new ColumnEditEntity();
        entity.setCol_id(colId);
        entity.setIs_recommend(recommended ? 1 : 0);
        entity.setIs_delete(deleted);
        return entity;
    }

    /** The columns the user keeps on the page, in the user's order. */
    public static synchronized List<ColumnEditEntity> getSavedColumns(String belongId, boolean isCid) {
        List<ColumnEditEntity> list = new ArrayList<>();
        // Only the "recommend" ids become entities, each marked recommended and not deleted; their
        // other fields keep their defaults.
        for (int id : ids(columns(belongId, isCid), "recommend")) {
            list.add(column(id, true, false));
        }
        return list;
    }

    /** The columns the user removed from the page. */
    public static synchronized List<ColumnEditEntity> getDeletedColumns(String belongId, boolean isCid) {
        List<ColumnEditEntity> list = new ArrayList<>();
        for (int id : ids(columns(belongId, isCid), "deleted")) {
            list.add(column(id, false, true));
        }
        return list;
    }

    public static synchronized void clearColumns(String belongId, boolean isCid) {
        String key = columnsKey(belongId, isCid);
        // Drops the cache entry and stores an empty string, which loadColumns reads as no columns.
        COLUMN_CACHE.remove(key);
        PreferenceHelper.getInstance().putString(key, "");
    }

    /** Keeps the order of the page's recommended columns and which of the others were removed. */
    public static synchronized void saveColumns(HomeColumnsEntity data, String belongId, boolean isCid) {
        if (data == null) {
            return;
        }
        List<Integer> recommend = new ArrayList<>();
        if (data.getRecommend() != null) {
            for (ColumnEditEntity entity : data.getRecommend()) {
                // A repeated id keeps its first position: recommend ids 3, 5, 3 are stored as 3,
                // 5.
                if (entity != null && !recommend.contains(entity.getCol_id())) {
                    recommend.add(entity.getCol_id());
                }
            }
        }
        List<Integer> deleted = new ArrayList<>();
        if (data.getOthers() != null) {
            for (ColumnEditEntity entity : data.getOthers()) {
                // Only entries of others flagged is_delete are kept; the remaining columns that
                // are not recommended are not stored at all.
                if (entity != null && entity.is_delete() && !deleted.contains(entity.getCol_id())) {
                    deleted.add(entity.getCol_id());
                }
            }
        }
        // Both lists replace whatever was stored for the page before.
        store(belongId, isCid, recommend, deleted);
    }

    /** A column the user added (recommended) or removed (deleted) on the edit screen. */
    public static synchronized void updateColumn(ColumnEditEntity entity, String belongId, boolean isCid) {
        if (entity == null) {
            return;
        }
        JSONObject stored = columns(belongId, isCid);
        List<Integer> recommend = ids(stored, "recommend");
        List<Integer> deleted = ids(stored, "deleted");
        // The id stays a boxed Integer so remove(Object) removes that value; with an int,
        // remove(5) would remove the element at index 5.
        Integer id = entity.getCol_id();
        recommend.remove(id);
        deleted.remove(id);
        if (entity.is_delete()) {
            // Removed columns go to the front and added ones to the end; an entity that is neither
            // is only taken out of both lists. For example, recommend 1, 2 and deleted 4 with
            // column 2 deleted give recommend 1 and deleted 2, 4.
            deleted.add(0, id);
        } else if (entity.getIs_recommend() == 1) {
            recommend.add(id);
        }
        store(belongId, isCid, recommend, deleted);
    }

    private static void store(String belongId, boolean isCid, List<Integer> recommend, List<Integer> deleted) {
        JSONObject stored = new JSONObject();
        stored.put("recommend", recommend);
        stored.put("deleted", deleted);
        String key = columnsKey(belongId, isCid);
        // Cache and preference are written together, so reads later in this process and after a
        // restart see the same lists.
        COLUMN_CACHE.put(key, stored);
        PreferenceHelper.getInstance().putString(key, stored.toJSONString());
    }

    // ---- drafts ----

    private static NewDraftEntityDao draftDao() {
        return DaoManager.getDaoSession().getNewDraftEntityDao();
    }

    /** Saves the draft (new or changed) for the signed-in user; its draftId is set after. */
    public static void saveDraft(NewDraftEntity draft) {
        if (draft == null) {
            return;
        }
        // A uid of 0 counts as unset and becomes the signed-in user's; the draft lists filter by
        // uid, so a draft without it would not appear in them.
        if (draft.getUid() == 0) {
            draft.setUid(UserManager.getInstance().getUid());
        }
        // The time is refreshed on every save, so the newest-first order follows the last change.
        draft.setTime(System.currentTimeMillis());
        draftDao().insertOrReplace(draft);
    }

    /** Saves the publish page's data (JSON) as the draft draftId (a new one when null or below 1). */
    public static NewDraftEntity saveDraft(Long draftId, int type, String publishJson, int state) {
        // An unknown id, or one whose row is gone, also gives a new draft; callers must use the
        // returned draft and its id.
        NewDraftEntity draft = draftId != null && draftId > 0 ? draftDao().load(draftId) : null;
        if (draft == null) {
            draft = new NewDraftEntity();
        }
        draft.setType(type);
        draft.setPublishJson(publishJson);
        draft.setState(state);
        saveDraft(draft);
        return draft;
    }

    /** Saves a draft of the thread editor (its page data as JSON), with the title, text and section the drafts box shows. */
    public static NewDraftEntity insertOrUpdateDraft(Long draftId, int type, String publishJson, int state) {
        // Saved first so the draft has its id, then the fields the drafts box shows are read from
        // the page JSON and the draft is saved a second time.
        NewDraftEntity draft = saveDraft(draftId, type, publishJson, state);
        JSONObject page = JSON.parseObject(publishJson);
        JSONArray items = page.getJSONArray("items_data");
        draft.setTitle(page.getString("title"));
        // The content is the first item's contentWithOutHtml, or an empty string when there are no
        // items.
        draft.setContent(items == null || items.isEmpty() ? "" : items.getJSONObject(0).getString("contentWithOutHtml"));
        draft.setFid(page.getString("target_fid"));
        draft.setForum_name(page.getString("forum_name"));
        saveDraft(draft);
        return draft;
    }

    /** Saves a thread draft with its shown fields; returns its draftId. */
    public static Long insertDraft(Long draftId, int targetId, String uid, String title, String content, int type,
                                   String fid, String forumName, int themePictureType, String themePictureUrl,
                                   String publishJson, int state) {
        NewDraftEntity draft = draftId != null && draftId > 0 ? draftDao().load(draftId) : null;
        if (draft == null) {
            draft = new NewDraftEntity();
        }
        try {
            // A null or non-numeric uid string makes parseInt throw, and the signed-in user's uid
            // is used instead.
            draft.setUid(Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            draft.setUid(UserManager.getInstance().getUid());
        }
        draft.setTarget_id(targetId);
        draft.setTitle(title);
        draft.setContent(content);
        draft.setType(type);
        draft.setFid(fid);
        draft.setForum_name(forumName);
        draft.setTheme_picture_type(themePictureType);
        draft.setTheme_picture_url(themePictureUrl);
        draft.setPublishJson(publishJson);
        draft.setState(state);
        saveDraft(draft);
        // Read after saveDraft, so a new draft returns the key the database assigned.
        return draft.getDraftId();
    }

    public static void updateDraft(NewDraftEntity draft) {
        saveDraft(draft);
    }

    public static NewDraftEntity getDraft(Long draftId) {
        // A null id returns null without a query; load also gives null when no row has that key.
        return draftId == null ? null : draftDao().load(draftId);
    }

    /** A draft of the older thread editor. */
    public static MyDraftEntity queryById(Long id) {
        return id == null ? null : DaoManager.getDaoSession().getMyDraftEntityDao().load(id);
    }

    public static void deleteDraft(NewDraftEntity draft) {
        // A draft that was never saved has no draftId, so nothing is deleted.
        if (draft != null && draft.getDraftId() != null) {
            draftDao().deleteByKey(draft.getDraftId());
        }
    }

    public static void deleteDraft(Long draftId) {
        if (draftId != null) {
            draftDao().deleteByKey(draftId);
        }
    }

    public static void deleteDraftById(Long draftId) {
        deleteDraft(draftId);
    }

    /** All drafts of the signed-in user, newest first. */
    public static List<NewDraftEntity> getDrafts() {
        // Drafts of other users stay in the table and are only filtered out by uid.
        return draftDao().queryBuilder()
                .where(NewDraftEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid()))
                .orderDesc(NewDraftEntityDao.Properties.Time)
                .list();
    }

    /** Drafts kept locally (never sent). */
    public static List<NewDraftEntity> getLocalDrafts() {
        // State 0 marks a draft kept only locally.
        return draftDao().queryBuilder()
                .where(NewDraftEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid()),
                        NewDraftEntityDao.Properties.State.eq(0))
                .orderDesc(NewDraftEntityDao.Properties.Time)
                .list();
    }

    /** Drafts left from a publish attempt. */
    public static List<NewDraftEntity> getPostDrafts() {
        // Any state other than 0 marks a draft left from a publish attempt.
        return draftDao().queryBuilder()
                .where(NewDraftEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid()),
                        NewDraftEntityDao.Properties.State.notEq(0))
                .orderDesc(NewDraftEntityDao.Properties.Time)
                .list();
    }

    // ---- post views ----

    public static void savePreview(PreviewEntity preview) {
        // insert, not insertOrReplace: each call adds a new row.
        DaoManager.getDaoSession().getPreviewEntityDao().insert(preview);
    }

    public static List<PreviewEntity> getAllPreviews() {
        return DaoManager.getDaoSession().getPreviewEntityDao().loadAll();
    }

    public static void clearPreviews() {
        // Removes every stored view in one call.
        DaoManager.getDaoSession().getPreviewEntityDao().deleteAll();
    }

    // ---- songs, cities ----

    /** Recently used songs, latest first. */
    public static List<SongEntity> getHistorySongs() {
        List<SongEntity> songs = new ArrayList<>(DaoManager.getDaoSession().getSongEntityDao().loadAll());
        // Reverses the order loadAll returned, so the rows loaded last come first.
        Collections.reverse(songs);
        return songs;
    }

    public static List<CityInfoEntity> getCityList() {
        return DaoManager.getDaoSession().getCityInfoEntityDao().loadAll();
    }

    // ---- read marks ----

    public static boolean isRead(String id) {
        // A missing set means that nothing has been marked read yet.
        Set<String> read = PreferenceHelper.getInstance().getStringSet(READ_KEY, null);
        return read != null && read.contains(id);
    }

    public static void markRead(String id) {
        // The stored set is copied into a new HashSet before adding, so putStringSet gets a
        // different set from the one that was read.
        Set<String> read = new HashSet<>(PreferenceHelper.getInstance().getStringSet(READ_KEY, new HashSet<String>()));
        read.add(id);
        PreferenceHelper.getInstance().putStringSet(READ_KEY, read);
    }

    // ---- web page scroll positions ----

    public static DiscoverViewStateEntity getViewState(String url) {
        List<DiscoverViewStateEntity> list = DaoManager.getDaoSession().getDiscoverViewStateEntityDao().queryBuilder()
                .where(DiscoverViewStateEntityDao.Properties.Url.eq(url)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void saveViewState(String url, int scrollY, int type) {
        // Looked up first, so an existing row for the url is updated instead of a second one being
        // added.
        DiscoverViewStateEntity entity = getViewState(url);
        if (entity == null) {
            entity = new DiscoverViewStateEntity();
            entity.setUrl(url);
        }
        entity.setScrollY(scrollY);
        entity.setType(type);
        DaoManager.getDaoSession().getDiscoverViewStateEntityDao().insertOrReplace(entity);
    }
}
