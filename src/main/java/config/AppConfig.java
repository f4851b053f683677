/*
 * Holds the app's settings as static fields that init fills once. Build and site values are copied
 * straight in, and the site id and several others are fanned out to alias fields. init also builds
 * the user-agent strings, takes display styles from the optional extra config, and derives the
 * screen size and every storage path from the application context. initPaths only builds path
 * strings; initLate must run after init to create the folders. Until init runs, strings stay empty
 * and numbers 0, except the style defaults and the notification channel values.
 */
package config;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;

import base.BaseContextHelper;
import helper.AppExtraConfig;

/**
 * The app's build and site settings. MyApplication hands them over once in {@link #init} (from
 * its resources); everything else reads them here. Several values are read under more than one
 * name; each pair holds the same value.
 */
public class AppConfig {

    public static final int COLUMN_DEFAULT = 0;

    // from init
    public static String appNamePinyin = "";
    /**
     * Like appNamePinyin, every field down to styleId is copied verbatim from init's argument of
     * the same name, with no check or trimming.
     */
    public static String appName = "";
    public static String paiName = "";
    public static String forumName = "";
    public static String versionName = "";
    public static String versionCode = "";
    public static String branch = "";
    public static String commtid = "";
    public static String innerVersion = "";
    public static String packageName = "";
    public static String forumKey = "";
    public static String uploadKey = "";
    public static String appPrivateKeyLeft = "";
    public static String appPrivateKeyRight = "";
    public static String wxAppId = "";
    public static int icon;
    public static boolean isOpenGdt;
    public static int hasIm;
    public static int styleId;

    /** The site id; also read as SITE_ID, appId, APP_ID and channelId. */
    public static int siteId;
    /**
     * Always equal to siteId once init has run, because init writes all five from one argument.
     */
    public static int SITE_ID;
    public static int appId;
    public static int APP_ID;
    public static int channelId;

    /** The backend's base URL (the host string resource). */
    public static String HOST = "";
    /** The app's URL scheme: its pinyin name, as the scheme router matches it. */
    public static String scheme = "";

    /**
     * Both hold init's hasFindPassWord argument.
     */
    public static boolean showForgetPassword;
    public static boolean findPasswordVisible;

    /**
     * Copies of innerVersion and versionName, plus the user-agent strings that init builds from
     * appNamePinyin and versionName.
     */
    public static String INNER_VERSION = "";
    public static String APP_VERSION = "";
    public static String userAgent = "";
    public static String USER_AGENT = "";
    public static String userAgentSuffix = "";
    public static String USER_AGENT_SUFFIX = "";

    // display styles (from the extra config)
    public static int themeStyle = 1;
    public static int tabStyle = 1;
    public static int listStyle = 1;
    public static int tabEditStyle = 1;
    public static int noLoginChatStyle = 1;

    /** Content type of the home channel, taken from the first page of its module data. */
    public static int contentType;

    /**
     * Pixel size of the display as seen by the application context at init time; 0 when no context
     * was available.
     */
    public static int screenWidth;
    public static int screenHeight;

    // notification channels
    public static String PUSH_CHANNEL_ID = "push";
    public static String PUSH_CHANNEL_NAME = "推送通知";
    public static String PUSH_CHANNEL_DESCRIPTION = "推送通知";
    public static String NOTIFICATION_CHANNEL_ID = "message";
    public static String NOTIFICATION_CHANNEL_NAME = "消息通知";
    public static String NOTIFICATION_CHANNEL_DESCRIPTION = "聊天消息通知";

    // storage: directories end with a separator, *_PATH without DIR are files
    public static String EXTERNAL_STORAGE_PATH = "";
    public static String BASE_PATH = "";
    public static String CACHE_DIR = "";
    public static String cacheDir = "";
    public static String TEMP_DIR = "";
    public static String tempCacheDir = "";
    public static String IMAGE_CACHE_DIR = "";
    public static String IMAGE_CACHE_PATH = "";
    public static String VIDEO_CACHE_DIR = "";
    public static String videoCachePath = "";
    public static String COMPRESS_DIR = "";
    public static String COMPRESSED_IMAGE_DIR = "";
    public static String IMAGE_COMPRESS_PATH = "";
    public static String PHOTO_DIR = "";
    public static String PHOTO_PATH = "";
    public static String CROP_PATH = "";
    public static String CROP_IMAGE_PATH = "";
    public static String CROPPED_IMAGE_PATH = "";
    public static String AVATAR_TEMP_DIR = "";
    public static String AVATAR_TEMP_PATH = "";
    public static String AVATAR_PATH = "";
    public static String AVATAR_DOWNLOAD_DIR = "";
    public static String DOWNLOAD_DIR = "";
    public static String SAVE_DIR = "";
    public static String SAVE_IMAGE_PATH = "";
    public static String SHARE_IMAGE_PATH = "";
    public static String ZXING_IMAGE_PATH = "";
    public static String LIVE_COVER_PATH = "";
    public static String VIDEO_DIR = "";
    public static String COVER_DIR = "";
    public static String videoCoverDir = "";
    public static String apkDir = "";
    public static String apkDownloadDir = "";
    public static String LOG_TEXT = "";

    /**
     * Takes the app's settings. Every argument is positional; MyApplication passes them in this
     * order.
     */
    public static void init(String appNamePinyin, String appName, String paiName, String forumName,
                            String versionName, int siteId, String versionCode, String branch,
                            String commtid, String innerVersion, String packageName, String host,
                            boolean hasFindPassWord, int hasIm, String forumKey, String uploadKey,
                            String appPrivateKeyLeft, String appPrivateKeyRight, String wxAppId,
                            int icon, boolean isOpenGdt, int styleId, AppExtraConfig extra) {
        AppConfig.appNamePinyin = appNamePinyin;
        AppConfig.appName = appName;
        AppConfig.paiName = paiName;
        AppConfig.forumName = forumName;
        AppConfig.versionName = versionName;
        AppConfig.versionCode = versionCode;
        AppConfig.branch = branch;
        AppConfig.commtid = commtid;
        AppConfig.innerVersion = innerVersion;
        AppConfig.packageName = packageName;
        AppConfig.forumKey = forumKey;
        AppConfig.uploadKey = uploadKey;
        AppConfig.appPrivateKeyLeft = appPrivateKeyLeft;
        AppConfig.appPrivateKeyRight = appPrivateKeyRight;
        AppConfig.wxAppId = wxAppId;
        AppConfig.icon = icon;
        AppConfig.isOpenGdt = isOpenGdt;
        AppConfig.hasIm = hasIm;
        AppConfig.styleId = styleId;

        // One site id feeds five fields, so code reading any alias sees the same number.
        AppConfig.siteId = siteId;
        SITE_ID = siteId;
        appId = siteId;
        APP_ID = siteId;
        channelId = siteId;

        HOST = host;
        // The URL scheme is the pinyin name unchanged; for example, appNamePinyin "demo" gives
        // scheme "demo".
        scheme = appNamePinyin;
        showForgetPassword = hasFindPassWord;
        findPasswordVisible = hasFindPassWord;

        INNER_VERSION = innerVersion;
        APP_VERSION = versionName;
        // Example: appNamePinyin "demo" and versionName "1.2" give the suffix "demo/1.2" and, on
        // Android 13, the userAgent "demo 1.2 (Android 13)"; each upper-case twin holds the same
        // string.
        userAgentSuffix = appNamePinyin + "/" + versionName;
        USER_AGENT_SUFFIX = userAgentSuffix;
        userAgent = appNamePinyin + " " + versionName + " (Android " + android.os.Build.VERSION.RELEASE + ")";
        USER_AGENT = userAgent;

        // Without extra, the five style fields keep their earlier values, which are 1 on a first
        // call.
        if (extra != null) {
            themeStyle = extra.themeStyle;
            tabStyle = extra.tabStyle;
            listStyle = extra.listStyle;
            tabEditStyle = extra.tabEditStyle;
            noLoginChatStyle = extra.noLoginChatStyle;
        }

        // With no context, the screen size and all storage paths keep their previous values.
        Context context = BaseContextHelper.getContext();
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            // getExternalFilesDir returns null when shared storage is unavailable; the private
            // files directory is used instead, so base is never null here.
            File external = context.getExternalFilesDir(null);
            File base = external != null ? external : context.getFilesDir();
            EXTERNAL_STORAGE_PATH = base.getAbsolutePath();
            // A separator is appended to both roots so that initPaths can join names by plain
            // concatenation.
            initPaths(base.getAbsolutePath() + File.separator, context.getCacheDir().getAbsolutePath() + File.separator);
        }
    }

    /**
     * Builds every path from two roots without touching the disk: temp, image, video and compress
     * go under the cache root, and everything else under base. Example: base "/x/files/" gives
     * PHOTO_PATH "/x/files/photo/photo.jpg" and CROP_IMAGE_PATH "/x/files/crop/crop.jpg".
     */
    private static void initPaths(String base, String cache) {
        BASE_PATH = base;
        CACHE_DIR = cache;
        cacheDir = cache;
        // Folders under the cache root may be cleared by the system when storage runs low, unlike
        // those under base.
        TEMP_DIR = cache + "temp" + File.separator;
        tempCacheDir = TEMP_DIR;
        IMAGE_CACHE_DIR = cache + "image" + File.separator;
        IMAGE_CACHE_PATH = IMAGE_CACHE_DIR;
        VIDEO_CACHE_DIR = cache + "video" + File.separator;
        videoCachePath = VIDEO_CACHE_DIR;
        COMPRESS_DIR = cache + "compress" + File.separator;
        COMPRESSED_IMAGE_DIR = COMPRESS_DIR;
        IMAGE_COMPRESS_PATH = COMPRESS_DIR;
        PHOTO_DIR = base + "photo" + File.separator;
        PHOTO_PATH = PHOTO_DIR + "photo.jpg";
        CROP_PATH = base + "crop" + File.separator;
        CROP_IMAGE_PATH = CROP_PATH + "crop.jpg";
        CROPPED_IMAGE_PATH = CROP_PATH + "cropped.jpg";
        AVATAR_TEMP_DIR = base + "avatar" + File.separator;
        AVATAR_TEMP_PATH = AVATAR_TEMP_DIR + "avatar_temp.jpg";
        AVATAR_PATH = AVATAR_TEMP_DIR + "avatar.jpg";
        AVATAR_DOWNLOAD_DIR = AVATAR_TEMP_DIR;
        DOWNLOAD_DIR = base + "download" + File.separator;
        SAVE_DIR = base + "save" + File.separator;
        SAVE_IMAGE_PATH = SAVE_DIR;
        SHARE_IMAGE_PATH = base + "share" + File.separator;
        ZXING_IMAGE_PATH = SAVE_DIR + "qrcode.jpg";
        // The live folder has no field of its own, so initLate lists BASE_PATH plus "live"
        // separately to create the parent of this file.
        LIVE_COVER_PATH = base + "live" + File.separator + "cover.jpg";
        VIDEO_DIR = base + "video" + File.separator;
        COVER_DIR = base + "cover" + File.separator;
        videoCoverDir = COVER_DIR;
        apkDir = base + "apk" + File.separator;
        apkDownloadDir = apkDir;
        // LOG_TEXT is a folder path ending in a separator, not a file.
        LOG_TEXT = base + "log" + File.separator;
    }

    /**
     * The part of the setup that waits for the user's consent: creates the app's folders.
     */
    public static void initLate() {
        // Relies on the paths init computed. Empty entries are skipped, mkdirs also creates any
        // missing parents, and folders that already exist are left as they are.
        String[] dirs = {TEMP_DIR, IMAGE_CACHE_DIR, VIDEO_CACHE_DIR, COMPRESS_DIR, PHOTO_DIR, CROP_PATH,
                AVATAR_TEMP_DIR, DOWNLOAD_DIR, SAVE_DIR, SHARE_IMAGE_PATH, VIDEO_DIR, COVER_DIR, apkDir,
                LOG_TEXT, BASE_PATH + "live" + File.separator};
        for (String dir : dirs) {
            if (dir != null && !dir.isEmpty()) {
                new File(dir).mkdirs();
            }
        }
    }
}
