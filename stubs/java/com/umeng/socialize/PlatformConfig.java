// Stand-in for Umeng share's PlatformConfig: keeps the platform keys; there is no share SDK behind them.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("weixin", new String[]{appId, appSecret});
    }

    /** The WeChat app id set by setWeixin, or null. */
    public static String getWeixinAppId() {
        String[] weixin = configs.get("weixin");
        return weixin == null ? null : weixin[0];
    }

    public static void setWXFileProvider(String authority) {
        configs.put("weixin.fileprovider", new String[]{authority});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        configs.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setSinaFileProvider(String authority) {
        configs.put("sina.fileprovider", new String[]{authority});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("qq", new String[]{appId, appKey});
    }

    public static void setQQFileProvider(String authority) {
        configs.put("qq.fileprovider", new String[]{authority});
    }

    public static void setWXWork(String corpId, String secret, String agentId, String schema) {
        configs.put("wxwork", new String[]{corpId, secret, agentId, schema});
    }

    public static void setWXWorkFileProvider(String authority) {
        configs.put("wxwork.fileprovider", new String[]{authority});
    }
}
