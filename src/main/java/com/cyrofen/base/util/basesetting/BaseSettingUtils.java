/*
 * Holds one JSON object of site settings, filled by an asynchronous request and read through typed
 * getters. load keeps at most one request in flight. When it ends, finishLoad drains the one-shot
 * pending listeners and notifies the lasting update listeners on the main thread. A generation
 * counter lets reset drop answers from requests sent before it. Successful loads are written to
 * preferences so restoreCache can seed the object later, and an init_index block survives a reload
 * whose answer lacks one.
 */
package com.cyrofen.base.util.basesetting;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.apiservice.InitService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.BaseSettingDataEntity;
import com.cyrofen.base.entity.InitIndexEntity;
import com.cyrofen.base.entity.QfAdEntity;
import com.cyrofen.base.entity.user.PhoneLimitEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.http.ApiClient;
import preference.PreferenceHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The site's base settings (init/getBaseSetting, plus the init index set by setInitIndex), kept
 * in memory as one JSON object. Each getter reads one key: the getter's name without get/is, in
 * snake_case (getGoldName -> "gold_name", getOpenNational -> "open_national"); a key that is
 * missing gives 0, "" or an empty list. Keys not found at the top level are also looked up in
 * the init index ("init_index"). Listeners hear when a load ends.
 * <p>
 * The static fields carry state between publishing screens (the users @-mentioned, the contacts
 * picked) and whether the user agreed to the privacy policy.
 */
public class BaseSettingUtils {

    /** Hears that a load of the settings ended (success or not). */
    public interface OnBaseSettingReceivedListener {
        /**
         * Called once and then discarded. It runs synchronously on the caller's thread when the
         * settings are already loaded, and otherwise on the main thread after the next load ends.
         * success is false for HTTP errors, a missing body, a non-zero ret, null data or a
         * transport failure.
         */
        void onBaseSettingReceived(boolean success);
    }

    /** Hears every successful load with the settings as an entity. */
    public interface OnBaseSettingUpdateListener {
        /**
         * Receives an entity converted from the whole settings object after each successful load.
         * Registered listeners are kept for every later load, since this class offers no way to
         * remove them.
         */
        void OnUpdate(BaseSettingDataEntity baseSettingDataEntity);
    }

    /** Result of a load requested with syncSettings / checkInit. */
    public interface OnSettingResultListener {
        /**
         * Wraps a received-listener so callers get a plain boolean. It fires with the same timing
         * and thread as the wrapped one-shot callback.
         */
        void onResult(boolean success);
    }

    // ---- state shared between screens

    /** Whether the user agreed to the privacy policy (set at start from the saved choice). */
    public static boolean isAgreePrivacy;
    /** Whether long presses on web pages open the image menu. */
    public static boolean longPressEnabled = true;
    /**
     * These static lists are plain containers shared across screens, with no synchronization.
     * Nothing in this class empties them, not even clear or reset, so whoever fills them has to
     * clear them.
     */
    public static List atUidList = new ArrayList();
    public static List atUserList = new ArrayList();
    public static List<mention.AtObject> atObjectList = new ArrayList<>();
    public static List lastAtList = new ArrayList();
    public static List<Integer> selectedUserIds = new ArrayList<>();
    public static List selectedContacts = new ArrayList();
    public static List selectedContactDetails = new ArrayList();
    public static List selectedGroups = new ArrayList();
    public static List selectedFriends = new ArrayList();
    public static List unselectedContacts = new ArrayList();

    /**
     * Preference key holding the last successfully loaded settings as JSON text; clear stores an
     * empty string there.
     */
    private static final String CACHE_KEY = "base_setting_cache";
    /**
     * volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile BaseSettingUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One-shot listeners waiting for the next finished load. They are guarded by the list's own
     * monitor, separate from the instance lock, and emptied every time a load finishes.
     */
    private final List<OnBaseSettingReceivedListener> pending = new ArrayList<>();
    private final List<OnBaseSettingUpdateListener> updateListeners = new ArrayList<>();
    /**
     * Replaced wholesale by setSettings, clear and restoreCache, but changed in place by
     * setInitIndex. This class touches it only under the instance lock.
     */
    private JSONObject settings = new JSONObject();
    /**
     * volatile because requestBaseSetting, ensureSetting and the is* checks read it without the
     * lock. Only setSettings sets it to true.
     */
    private volatile boolean loaded;
    /**
     * Guarded by the instance lock. It is true from the moment a request is sent until finishLoad,
     * and it turns further load calls into no-ops meanwhile.
     */
    private boolean loading;
    /**
     * Bumped by reset. Each request captures the value at send time, and an answer whose captured
     * value no longer matches is ignored.
     */
    private int generation;
    /**
     * Milliseconds of the last onFileChooseFinished call; it is 0 on a fresh instance.
     */
    private long lastFileChooseFinished;

    /** The process (application context) the settings belong to: a new process loads its own. */
    private final Object process = base.BaseContextHelper.getContext();

    /**
     * Double-checked creation. It also replaces the instance when
     * base.BaseContextHelper.getContext() returns a different reference than the one captured at
     * construction. The replacement starts with empty settings, not loaded, and with no queued or
     * update listeners.
     */
    public static BaseSettingUtils getInstance() {
        if (instance == null || instance.process != base.BaseContextHelper.getContext()) {
            synchronized (BaseSettingUtils.class) {
                if (instance == null || instance.process != base.BaseContextHelper.getContext()) {
                    instance = new BaseSettingUtils();
                }
            }
        }
        return instance;
    }

    // ---- loading

    /** Calls the listener at once when the settings are loaded, else after the next load. */
    public void requestBaseSetting(OnBaseSettingReceivedListener listener) {
        // Fast path without any lock. When already loaded, the listener runs right here on the
        // caller's thread instead of being posted to the main thread.
        if (loaded) {
            if (listener != null) {
                listener.onBaseSettingReceived(true);
            }
            return;
        }
        // The listener is queued before load is called so it cannot miss the finish. If a request
        // is already in flight, load returns at once and this listener is served by that request.
        synchronized (pending) {
            if (listener != null) {
                pending.add(listener);
            }
        }
        load();
    }

    /** Loads the settings again and then calls the listener. */
    public void fetchBaseSetting(OnBaseSettingReceivedListener listener) {
        // There is no loaded shortcut here. Still, if a request is already in flight no new one is
        // sent, and the listener hears the result of that earlier request.
        synchronized (pending) {
            if (listener != null) {
                pending.add(listener);
            }
        }
        load();
    }

    /** Calls the observer once the settings are there: at once when loaded, else after the next load. */
    public void addObserver(OnBaseSettingReceivedListener observer) {
        // This is a one-shot callback, not a lasting subscription; addSettingListener is the way
        // to hear every load.
        requestBaseSetting(observer);
    }

    /**
     * Same one-shot behaviour as addObserver.
     */
    public void registerObserver(OnBaseSettingReceivedListener observer) {
        requestBaseSetting(observer);
    }

    /** The listener hears every successful load from now on. */
    public void addSettingListener(OnBaseSettingUpdateListener listener) {
        // There is no duplicate check, so adding the same listener twice makes it hear each update
        // twice.
        synchronized (updateListeners) {
            updateListeners.add(listener);
        }
    }

    /**
     * Starts a load with no listener of its own. While another load is in flight it does nothing;
     * the result still reaches queued listeners and update listeners.
     */
    public void refresh() {
        load();
    }

    /**
     * Same as refresh.
     */
    public void refreshSetting() {
        load();
    }

    /** Loads the settings again and runs the action after the load. */
    public void updateSetting(Runnable action) {
        // The action runs on the main thread after the load ends, whether or not the load
        // succeeded.
        fetchBaseSetting(success -> {
            if (action != null) {
                action.run();
            }
        });
    }

    /** Loads the settings again and tells whether that worked. */
    public void syncSettings(OnSettingResultListener listener) {
        // On false the previously held settings stay in place, since setSettings runs only on
        // success.
        fetchBaseSetting(success -> {
            if (listener != null) {
                listener.onResult(success);
            }
        });
    }

    /** Tells at once when loaded, else loads first. */
    public void checkInit(OnSettingResultListener listener) {
        // When already loaded, the listener gets true synchronously and no request is made.
        requestBaseSetting(success -> {
            if (listener != null) {
                listener.onResult(success);
            }
        });
    }

    /** Starts a load when nothing is loaded yet. */
    public void ensureSetting() {
        // Unlike requestBaseSetting, nothing is queued. A load already in flight makes this a
        // no-op.
        if (!loaded) {
            load();
        }
    }

    /**
     * This and the two methods after it only ensure a load; none of them touches a web view.
     */
    public void loadWebviewSetting() {
        ensureSetting();
    }

    public void prepareWebView() {
        ensureSetting();
    }

    public void initWebConfig() {
        ensureSetting();
    }

    /** A file chooser (of a web page) closed: remembered so that coming back is not taken as a new start. */
    public void onFileChooseFinished() {
        lastFileChooseFinished = System.currentTimeMillis();
    }

    /**
     * Returns 0 until onFileChooseFinished is first called on this instance. An instance replaced
     * by getInstance starts again at 0.
     */
    public long getLastFileChooseFinished() {
        return lastFileChooseFinished;
    }

    /**
     * Only the flag check and the generation capture happen under the lock. The request is queued
     * outside it.
     */
    private void load() {
        final int gen;
        synchronized (this) {
            if (loading) {
                return;
            }
            loading = true;
            // Ties this request to the state at send time; a later reset makes its answer a no-op.
            gen = generation;
        }
        try {
            // Runtime exceptions while creating the service or queuing the call are caught below
            // and reported as a failed load, so loading does not stay true.
            ApiClient.INSTANCE.create(InitService.class).getBaseSetting().enqueue(new Callback<BaseEntity<JSONObject>>() {
                @Override
                public void onResponse(Call<BaseEntity<JSONObject>> call, Response<BaseEntity<JSONObject>> response) {
                    BaseEntity<JSONObject> body = response.body();
                    // Success needs a 2xx status, a parsed body, ret equal to 0 and non-null data.
                    // For example, HTTP 200 with ret 1 counts as failure and keeps the old
                    // settings.
                    boolean ok = response.isSuccessful() && body != null && body.getRet() == 0 && body.getData() != null;
                    synchronized (BaseSettingUtils.this) {
                        // A stale answer is dropped without calling finishLoad. The newer request
                        // started by reset owns the loading flag and the queued listeners.
                        if (gen != generation) {
                            return;
                        }
                        if (ok) {
                            setSettings(body.getData());
                        }
                    }
                    // Called outside the instance lock; finishLoad takes its locks one at a time.
                    finishLoad(ok);
                }

                @Override
                public void onFailure(Call<BaseEntity<JSONObject>> call, Throwable t) {
                    synchronized (BaseSettingUtils.this) {
                        if (gen != generation) {
                            return;
                        }
                    }
                    finishLoad(false);
                }
            });
        } catch (RuntimeException e) {
            // Covers failures thrown before the request is queued; queued listeners still hear
            // false.
            finishLoad(false);
        }
    }

    /**
     * Clears loading first, so any load call from now on, including one made by a listener, can
     * send a fresh request.
     */
    private void finishLoad(boolean success) {
        synchronized (this) {
            loading = false;
        }
        List<OnBaseSettingReceivedListener> calls;
        synchronized (pending) {
            // Copied and cleared in one locked step, so each queued listener hears exactly one
            // finish. Listeners added after this wait for the next load.
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        List<OnBaseSettingUpdateListener> updates;
        synchronized (updateListeners) {
            // Update listeners are copied but kept, because they follow every load.
            updates = new ArrayList<>(updateListeners);
        }
        // On the main thread, one-shot listeners run first. Then, only on success, update
        // listeners run, all given the same entity instance.
        mainHandler.post(() -> {
            for (OnBaseSettingReceivedListener l : calls) {
                l.onBaseSettingReceived(success);
            }
            if (success) {
                BaseSettingDataEntity entity = getBaseSettingDataEntity();
                for (OnBaseSettingUpdateListener l : updates) {
                    l.OnUpdate(entity);
                }
            }
        });
    }

    /**
     * The new data replaces the old object, but a held init_index is carried over when the answer
     * lacks one. For example, old {a:1, init_index:{x:2}} plus new {a:3} gives {a:3,
     * init_index:{x:2}}. The merged object is then cached as JSON text.
     */
    private synchronized void setSettings(JSONObject data) {
        JSONObject initIndex = settings.getJSONObject("init_index");
        settings = data;
        if (initIndex != null && !settings.containsKey("init_index")) {
            settings.put("init_index", initIndex);
        }
        loaded = true;
        PreferenceHelper.getInstance().putString(CACHE_KEY, settings.toJSONString());
    }

    /** Reads back the settings saved by the last load (they count as not loaded yet). */
    public synchronized void restoreCache() {
        // A missing or empty cache changes nothing. loaded is never touched here, so getters see
        // cached values at once while requestBaseSetting still sends a request.
        String saved = PreferenceHelper.getInstance().getString(CACHE_KEY, "");
        if (saved == null || saved.isEmpty()) {
            return;
        }
        // Unparseable text resets to an empty object instead of keeping the previous settings.
        try {
            settings = JSON.parseObject(saved);
        } catch (RuntimeException e) {
            settings = new JSONObject();
        }
    }

    /** The settings as an entity (for listeners of updates). */
    public synchronized BaseSettingDataEntity getBaseSettingDataEntity() {
        // Converts the whole object on each call, under the instance lock.
        return settings.toJavaObject(BaseSettingDataEntity.class);
    }

    /** Keeps the init index (start-up configuration) next to the settings. */
    public synchronized void setInitIndex(InitIndexEntity initIndexEntity) {
        if (initIndexEntity != null) {
            // Overwrites any earlier init_index block; a null entity changes nothing. setSettings
            // carries this block over, so it lasts across loads unless the server sends its own
            // init_index.
            settings.put("init_index", JSON.toJSON(initIndexEntity));
        }
    }

    /**
     * Same as setInitIndex.
     */
    public void setInitIndexData(InitIndexEntity initIndexEntity) {
        setInitIndex(initIndexEntity);
    }

    // ---- clearing (log out, switching site)

    public synchronized void clear() {
        // Drops everything, including init_index, and empties the cache. Unlike reset, it neither
        // bumps the generation nor starts a load. A request already in flight can therefore still
        // fill the settings and set loaded again. Queued listeners stay queued.
        settings = new JSONObject();
        loaded = false;
        PreferenceHelper.getInstance().putString(CACHE_KEY, "");
    }

    /**
     * This method and the three clear* methods after it only call clear.
     */
    public void clearData() {
        clear();
    }

    public void clearCache() {
        clear();
    }

    public void clearLocalData() {
        clear();
    }

    public void clearSettingCache() {
        clear();
    }

    /**
     * Loads the settings again (after a sign-in: the settings of the signed-in user). Until they are in, the held ones
     * stay readable, but requestBaseSetting waits for the new ones.
     */
    public void reset() {
        // Forcing loading to false lets the following load send a new request even while an older
        // one is in flight. The bumped generation turns the older answer into a no-op, so queued
        // listeners are served by the new request.
        synchronized (this) {
            loaded = false;
            generation++;
            loading = false;
        }
        load();
    }

    // ---- reading

    private synchronized Object value(String key) {
        // Top-level keys win; only a missing or JSON-null top-level value falls back to
        // init_index. For example, a top-level gold_name of "" returns "" even when init_index has
        // a name, because "" is not null.
        Object v = settings.get(key);
        if (v == null) {
            JSONObject initIndex = settings.getJSONObject("init_index");
            if (initIndex != null) {
                v = initIndex.get(key);
            }
        }
        return v;
    }

    private int intValue(String key, int fallback) {
        Object v = value(key);
        try {
            // Missing values and the empty string give the fallback. Text such as "12" is
            // converted by fastjson's TypeUtils, and a value it cannot convert also gives the
            // fallback through the catch.
            return v == null || "".equals(v) ? fallback : com.alibaba.fastjson.util.TypeUtils.castToInt(v);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private long longValue(String key, long fallback) {
        Object v = value(key);
        try {
            // Same missing, empty and unconvertible handling as intValue, for long.
            return v == null || "".equals(v) ? fallback : com.alibaba.fastjson.util.TypeUtils.castToLong(v);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private float floatValue(String key, float fallback) {
        Object v = value(key);
        try {
            // Same handling as intValue. For example, "2.5" gives 2.5f, and a missing key gives
            // the 0f that callers pass.
            return v == null || "".equals(v) ? fallback : com.alibaba.fastjson.util.TypeUtils.castToFloat(v);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private String stringValue(String key) {
        Object v = value(key);
        // Never returns null. A missing key gives "", and other values are turned into text: the
        // number 5 gives "5", and a nested object gives its JSON text.
        return v == null ? "" : String.valueOf(v);
    }

    private JSONObject objectValue(String key) {
        Object v = value(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        // Other values are converted with JSON.toJSON. If the result is not an object, as for a
        // plain string or an array, the cast throws ClassCastException.
        return v == null ? null : (JSONObject) JSON.toJSON(v);
    }

    private <T> List<T> listValue(String key, Class<T> type) {
        Object v = value(key);
        if (v instanceof JSONArray) {
            // Only a JSON array is converted. A missing key or any other type, such as a plain
            // string, yields a new empty list.
            return ((JSONArray) v).toJavaList(type);
        }
        return new ArrayList<>();
    }

    /** The places where the in-app camera is on ("pai", "forum", "friend"); empty: everywhere. */
    public List<String> getCameraUseMode() {
        return listValue("camera_use_mode", String.class);
    }

    /** The scenes that need real-name (face) verification ("0" publish, "1" reply, "2" upload). */
    public List<String> getFaceAuthLimit() {
        return listValue("face_auth_limit", String.class);
    }

    /** The site's report page. */
    public String getReportUrl() {
        return stringValue("report_url");
    }

    /** All settings as loaded. */
    public synchronized JSONObject getSettingJson() {
        // Returns the live object, not a copy. Caller changes alter what every getter reads, and
        // later loads replace the field rather than update the returned reference.
        return settings;
    }

    public int getAccountLoginType() {
        // The fallback is 0, so callers of the int getters cannot tell a missing key from an
        // explicit 0.
        return intValue("account_login_type", 0);
    }

    public List<QfAdEntity> getAdList() {
        // A non-array value gives an empty list, not an error.
        return listValue("ad_list", QfAdEntity.class);
    }

    public int getAdminActionSwitch() {
        return intValue("admin_action_switch", 0);
    }

    public int getAdminDeleteSwitch() {
        return intValue("admin_delete_switch", 0);
    }

    public int getAdvancedSetting() {
        return intValue("advanced_setting", 0);
    }

    public int getAllowChangeForumOnEdit() {
        return intValue("allow_change_forum_on_edit", 0);
    }

    public List<String> getAllowDomains() {
        return listValue("allow_domains", String.class);
    }

    public String getAssistantUid() {
        return stringValue("assistant_uid");
    }

    public int getAuthorDeleteReply() {
        return intValue("author_delete_reply", 0);
    }

    public int getAuthorDeleteSwitch() {
        return intValue("author_delete_switch", 0);
    }

    public int getBaseFunctionMode() {
        return intValue("base_function_mode", 0);
    }

    public String getBaseUrl() {
        return stringValue("base_url");
    }

    public String getCaiBianToken() {
        return stringValue("cai_bian_token");
    }

    public int getChatForbidStatus() {
        return intValue("chat_forbid_status", 0);
    }

    public String getChatForbidTip() {
        return stringValue("chat_forbid_tip");
    }

    public String getChatOnlyText() {
        return stringValue("chat_only_text");
    }

    public String getClearChatHiddenFlag() {
        return stringValue("clear_chat_hidden_flag");
    }

    public int getCloseGift() {
        return intValue("close_gift", 0);
    }

    public int getCollectType() {
        return intValue("collect_type", 0);
    }

    public String getCommentHint() {
        return stringValue("comment_hint");
    }

    public float getCompressMaxM() {
        return floatValue("compress_max_m", 0f);
    }

    public String getCompressTips() {
        return stringValue("compress_tips");
    }

    public String getCookieName() {
        return stringValue("cookie_name");
    }

    public String getCookieValue() {
        return stringValue("cookie_value");
    }

    public String getCountryCode() {
        return stringValue("country_code");
    }

    public int getCountryCodeSwitch() {
        return intValue("country_code_switch", 0);
    }

    public String getCountryName() {
        return stringValue("country_name");
    }

    public List<String> getCredentialsImages() {
        return listValue("credentials_images", String.class);
    }

    public String getCustomerServiceAvatar() {
        return stringValue("customer_service_avatar");
    }

    public String getCustomerServiceName() {
        return stringValue("customer_service_name");
    }

    public int getCustomerServiceUid() {
        return intValue("customer_service_uid", 0);
    }

    public int getDatingHomeSwitch() {
        return intValue("dating_home_switch", 0);
    }

    public String getDefaultCountry() {
        return stringValue("default_country");
    }

    public String getDefaultCountryName() {
        return stringValue("default_country_name");
    }

    public int getDefaultDeleteType() {
        return intValue("default_delete_type", 0);
    }

    public String getDefaultFid() {
        return stringValue("default_fid");
    }

    public String getDefaultIntelCode() {
        return stringValue("default_intel_code");
    }

    public String getDefaultMobilePrefix() {
        return stringValue("default_mobile_prefix");
    }

    public int getDeleteAnyReply() {
        return intValue("delete_any_reply", 0);
    }

    public int getDeleteOwnReply() {
        return intValue("delete_own_reply", 0);
    }

    public int getDeleteType() {
        return intValue("delete_type", 0);
    }

    public String getDomain() {
        return stringValue("domain");
    }

    public int getEnterpriseType() {
        return intValue("enterprise_type", 0);
    }

    public String getFeedbackBoard() {
        return stringValue("feedback_board");
    }

    public int getFollowRecommendSwitch() {
        return intValue("follow_recommend_switch", 0);
    }

    public int getForbidRedPacket() {
        return intValue("forbid_red_packet", 0);
    }

    public String getForumImageQuality() {
        return stringValue("forum_image_quality");
    }

    public int getForumPublishMode() {
        return intValue("forum_publish_mode", 0);
    }

    public int getForumTitleRequired() {
        return intValue("forum_title_required", 0);
    }

    public int getForumTitleSetting() {
        return intValue("forum_title_setting", 0);
    }

    public float getGifMaxSize() {
        return floatValue("gif_max_size", 0f);
    }

    public String getGifOverSizeTip() {
        return stringValue("gif_over_size_tip");
    }

    public String getGoldName() {
        return stringValue("gold_name");
    }

    public String getHideFlag() {
        return stringValue("hide_flag");
    }

    public String getHidePrivateSetting() {
        return stringValue("hide_private_setting");
    }

    public int getHideWalletNotice() {
        return intValue("hide_wallet_notice", 0);
    }

    public List<String> getHijackHosts() {
        return listValue("hijack_hosts", String.class);
    }

    public List<String> getHijackWhiteList() {
        return listValue("hijack_white_list", String.class);
    }

    public String getHomeUrl() {
        return stringValue("home_url");
    }

    public String getHostUrl() {
        return stringValue("host_url");
    }

    public float getImageMaxSize() {
        return floatValue("image_max_size", 0f);
    }

    public float getImageMaxSizeMb() {
        return floatValue("image_max_size_mb", 0f);
    }

    public String getImageSize() {
        return stringValue("image_size");
    }

    public int getInternationalCodeOpen() {
        return intValue("international_code_open", 0);
    }

    public int getIsAdmin() {
        return intValue("is_admin", 0);
    }

    public int getIsEnterprise() {
        return intValue("is_enterprise", 0);
    }

    public String getKefuImId() {
        return stringValue("kefu_im_id");
    }

    public int getKefuUid() {
        return intValue("kefu_uid", 0);
    }

    public int getLastChannelId() {
        return intValue("last_channel_id", 0);
    }

    public int getLoginType() {
        return intValue("login_type", 0);
    }

    public int getManageSwitch() {
        return intValue("manage_switch", 0);
    }

    public String getManagerAvatar() {
        return stringValue("manager_avatar");
    }

    public String getManagerNickname() {
        return stringValue("manager_nickname");
    }

    public int getManagerType() {
        return intValue("manager_type", 0);
    }

    public int getManagerUid() {
        return intValue("manager_uid", 0);
    }

    public String getMatchmakerCodeUrl() {
        return stringValue("matchmaker_code_url");
    }

    public int getMaxImageCount() {
        return intValue("max_image_count", 0);
    }

    public float getMaxImageSizeMb() {
        return floatValue("max_image_size_mb", 0f);
    }

    public float getMaxVideoSizeMb() {
        return floatValue("max_video_size_mb", 0f);
    }

    public int getMeetBlackListSwitch() {
        return intValue("meet_black_list_switch", 0);
    }

    public int getMeetMode() {
        return intValue("meet_mode", 0);
    }

    public int getMeetVipSwitch() {
        return intValue("meet_vip_switch", 0);
    }

    public List<String> getOpenAppWhiteList() {
        return listValue("open_app_white_list", String.class);
    }

    public int getOpenCountryCode() {
        return intValue("open_country_code", 0);
    }

    public int getOpenNational() {
        return intValue("open_national", 0);
    }

    public int getOpenRename() {
        return intValue("open_rename", 0);
    }

    public int getPaiDeleteSetting() {
        return intValue("pai_delete_setting", 0);
    }

    public int getPaiForceTopic() {
        return intValue("pai_force_topic", 0);
    }

    public int getPaiFriendChatType() {
        return intValue("pai_friend_chat_type", 0);
    }

    public int getPaiRedPacketSwitch() {
        return intValue("pai_red_packet_switch", 0);
    }

    public int getPaiReportSetting() {
        return intValue("pai_report_setting", 0);
    }

    public int getPaiTopicMultiple() {
        return intValue("pai_topic_multiple", 0);
    }

    public int getPayEnabled() {
        return intValue("pay_enabled", 0);
    }

    public int getPayHidden() {
        return intValue("pay_hidden", 0);
    }

    public String getPhoneHint() {
        return stringValue("phone_hint");
    }

    public int getPhoneInputMode() {
        return intValue("phone_input_mode", 0);
    }

    public PhoneLimitEntity getPhoneLimit() {
        // Null when phone_limit is absent, so callers must check before use. A present object is
        // mapped onto PhoneLimitEntity.
        JSONObject o = objectValue("phone_limit");
        return o == null ? null : o.toJavaObject(PhoneLimitEntity.class);
    }

    public String getPostTips() {
        return stringValue("post_tips");
    }

    public int getPosterStyle() {
        return intValue("poster_style", 0);
    }

    public JSONObject getPowerfulSearchSetting() {
        // May return null, unlike the string and list getters.
        return objectValue("powerful_search_setting");
    }

    public String getPowerfulSearchUrl() {
        return stringValue("powerful_search_url");
    }

    public int getPreviewTaskClose() {
        return intValue("preview_task_close", 0);
    }

    public String getPrimarySetting() {
        return stringValue("primary_setting");
    }

    public int getPublishMode() {
        return intValue("publish_mode", 0);
    }

    public int getPublishPageType() {
        return intValue("publish_page_type", 0);
    }

    public String getPublishTips() {
        return stringValue("publish_tips");
    }

    public int getPublishType() {
        return intValue("publish_type", 0);
    }

    public int getPublishVersion() {
        return intValue("publish_version", 0);
    }

    public String getRankingUrl() {
        return stringValue("ranking_url");
    }

    public int getReadStatusSwitch() {
        return intValue("read_status_switch", 0);
    }

    public int getRedPacketSwitch() {
        return intValue("red_packet_switch", 0);
    }

    public int getRedPacketType() {
        return intValue("red_packet_type", 0);
    }

    public String getReferer() {
        return stringValue("referer");
    }

    public int getRegisterMode() {
        return intValue("register_mode", 0);
    }

    public int getRegisterType() {
        return intValue("register_type", 0);
    }

    public String getRenameUrl() {
        return stringValue("rename_url");
    }

    public String getReplyBanTip() {
        return stringValue("reply_ban_tip");
    }

    public int getReplyManage() {
        return intValue("reply_manage", 0);
    }

    public String getReplyPlaceholder() {
        return stringValue("reply_placeholder");
    }

    public String getRewardFlag() {
        return stringValue("reward_flag");
    }

    public int getRewardMode() {
        return intValue("reward_mode", 0);
    }

    public int getRewardType() {
        return intValue("reward_type", 0);
    }

    public int getSearchMode() {
        return intValue("search_mode", 0);
    }

    public int getSearchType() {
        return intValue("search_type", 0);
    }

    public String getSearchUrl() {
        return stringValue("search_url");
    }

    public String getSearchUrlCached() {
        return stringValue("search_url_cached");
    }

    public String getSecondarySetting() {
        return stringValue("secondary_setting");
    }

    public int getSelfDeleteSwitch() {
        return intValue("self_delete_switch", 0);
    }

    public String getServiceAvatar() {
        return stringValue("service_avatar");
    }

    public String getServiceName() {
        return stringValue("service_name");
    }

    public String getServiceNickname() {
        return stringValue("service_nickname");
    }

    public int getServiceUid() {
        return intValue("service_uid", 0);
    }

    public int getSettingFlag() {
        return intValue("setting_flag", 0);
    }

    public JSONObject getSettings() {
        // Reads a nested key named settings, not the whole object; getSettingJson returns the
        // whole object.
        return objectValue("settings");
    }

    public List<QfAdEntity> getShareAdList() {
        return listValue("share_ad_list", QfAdEntity.class);
    }

    public int getShareMode() {
        return intValue("share_mode", 0);
    }

    public int getShareOptionSwitch() {
        return intValue("share_option_switch", 0);
    }

    public int getSharePacketTip() {
        return intValue("share_packet_tip", 0);
    }

    public int getShareRedPacketSwitch() {
        return intValue("share_red_packet_switch", 0);
    }

    public String getSideImageQuality() {
        return stringValue("side_image_quality");
    }

    public String getSiteHost() {
        return stringValue("site_host");
    }

    public String getSiteKey() {
        return stringValue("site_key");
    }

    public String getSiteUrl() {
        return stringValue("site_url");
    }

    public int getStartAdAgainInterval() {
        return intValue("start_ad_again_interval", 0);
    }

    public int getStartAdAgainSwitch() {
        return intValue("start_ad_again_switch", 0);
    }

    public String getSyncedSearchUrl() {
        return stringValue("synced_search_url");
    }

    public String getThirdAppToken() {
        return stringValue("third_app_token");
    }

    public int getThirdLoginBindPhone() {
        return intValue("third_login_bind_phone", 0);
    }

    public int getThirdLoginMode() {
        return intValue("third_login_mode", 0);
    }

    /**
     * Reads the same third_app_token key as getThirdAppToken.
     */
    public String getThird_App_Token() {
        return stringValue("third_app_token");
    }

    public int getTitleRequired() {
        return intValue("title_required", 0);
    }

    public int getUserJumpType() {
        return intValue("user_jump_type", 0);
    }

    public int getUserType() {
        return intValue("user_type", 0);
    }

    public int getVerifyMode() {
        return intValue("verify_mode", 0);
    }

    public String getVideoCommentHint() {
        return stringValue("video_comment_hint");
    }

    public int getVideoMaxDuration() {
        return intValue("video_max_duration", 0);
    }

    public int getVideoMaxSize() {
        return intValue("video_max_size", 0);
    }

    public int getVideoMaxSizeMb() {
        // Read as int from video_max_size_mb. getMaxVideoSizeMb reads a different key,
        // max_video_size_mb, as float.
        return intValue("video_max_size_mb", 0);
    }

    public String getVideoOverSizeTip() {
        return stringValue("video_over_size_tip");
    }

    public String getVideoPlaceholder() {
        return stringValue("video_placeholder");
    }

    public String getVideoSizeLimitMessage() {
        return stringValue("video_size_limit_message");
    }

    public int getVideoTranscodeType() {
        return intValue("video_transcode_type", 0);
    }

    public int getVipPageStyle() {
        return intValue("vip_page_style", 0);
    }

    public int getWalletConfig() {
        return intValue("wallet_config", 0);
    }

    public String getWalletNoticeUrl() {
        return stringValue("wallet_notice_url");
    }

    public int getWalletStatus() {
        return intValue("wallet_status", 0);
    }

    public String getWalletUrl() {
        return stringValue("wallet_url");
    }

    public String getWapToken() {
        return stringValue("wap_token");
    }

    /**
     * Reads the same wap_token key as getWapToken.
     */
    public String getWap_Token() {
        return stringValue("wap_token");
    }

    public JSONObject getWebviewConfig() {
        // May return null when webview_config is absent.
        return objectValue("webview_config");
    }

    public int getWebviewType() {
        return intValue("webview_type", 0);
    }

    public List<InitIndexEntity.WhiteDomain.Confirm> getWhiteDomainConfirmList() {
        // Elements are mapped to InitIndexEntity.WhiteDomain.Confirm. The key may sit at the top
        // level or inside init_index.
        return listValue("white_domain_confirm_list", InitIndexEntity.WhiteDomain.Confirm.class);
    }

    public String getWxAccount() {
        return stringValue("wx_account");
    }

    public boolean hasBaseSetting() {
        // All loaded/ready/received checks read the same flag. It becomes true only after a
        // successful load on this instance, and clear and reset set it back to false; restoreCache
        // does not set it.
        return loaded;
    }

    public boolean isBaseSettingLoaded() {
        return loaded;
    }

    public boolean isBaseSettingReady() {
        return loaded;
    }

    public boolean isCustomGoldName() {
        // True only when the value converts to exactly 1. Any other number, unconvertible text or
        // a missing key gives false.
        return intValue("custom_gold_name", 0) == 1;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isPosterEnabled() {
        // Same rule: only 1 counts as on.
        return intValue("poster_enabled", 0) == 1;
    }

    public boolean isSettingLoaded() {
        return loaded;
    }

    public boolean isSettingReady() {
        return loaded;
    }

    public boolean isSettingReceived() {
        return loaded;
    }

    public boolean isUseX5WebView() {
        // Reads use_x5_web_view. The next getter reads use_x5_webview, a different key, so the two
        // can disagree.
        return intValue("use_x5_web_view", 0) == 1;
    }

    public boolean isUseX5Webview() {
        return intValue("use_x5_webview", 0) == 1;
    }

    public boolean isWalletEnabled() {
        // Only the value 1 counts as enabled; a missing key gives false.
        return intValue("wallet_enabled", 0) == 1;
    }
}
