/*
 * Holds the Tencent X5 browser setup. initTbs and initTbsCompat do the same thing: both only call
 * ShareSdkInitializer.initSdks. initX5Environment applies the TBS settings and then starts the X5
 * environment.
 */
package app.forum.support;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * 腾讯浏览服务初始化
 */
public class TbsInitializer {
    public static final String VERSION_PREFIX = "v";

    /**
     * 是否启用
     */
    public static boolean isEnabled() {
        // Always returns true, so callers checking this flag always proceed.
        return true;
    }

    public static void initTbs(Context context, boolean isProtect) {
        ShareSdkInitializer.initSdks(context, isProtect);
    }

    public static void initTbsCompat(Context context, boolean isProtect) {
        ShareSdkInitializer.initSdks(context, isProtect);

    }

    /**
     * The settings map and the download flag are set before initX5Environment, so they are in
     * place when initialization starts. Downloads are allowed over non-Wi-Fi networks.
     */
    public static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(context, callback);

    }
}
