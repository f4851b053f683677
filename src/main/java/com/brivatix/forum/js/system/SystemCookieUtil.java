/*
 * Decides whether a URL may receive the app's cookies and, if so, writes login and device cookies
 * for that URL's host into the WebView cookie store. isInWhiteList gates both syncBBSCookie and
 * checkCookiesIsExistInCookieManager: bundled asset files, files under the app's files, cache or
 * external storage directories, and http/https hosts matching the allow-domain list pass.
 * syncBBSCookie extracts the host, and setWebViewCookie then skips the write if a matching
 * third_app_token cookie is already stored; otherwise it writes the user's key/value cookies and
 * the common token and device cookies through setCommonCookie, then flushes. removeCookie clears
 * the system and X5 cookie stores on a background thread.
 */
package com.brivatix.forum.js.system;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brivatix.forum.activity.Forum.ErrorLog;
import com.brivatix.forum.js.system.cookie.AbstractCookieManager;
import com.brivatix.forum.js.system.cookie.SystemCookieManager;
import com.brivatix.forum.webviewlibrary.HijackLogger;
import com.cyrofen.base.util.AreaUtils;
import com.cyrofen.base.util.CloudAdUtils;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import user.UserManager;
import codec.ByteEncoder;
import config.AppConfig;
import config.DeviceInfo;

public class SystemCookieUtil {
    private static final String tag = "Log_SystemCookieUtil";

    private static AbstractCookieManager getCookieManager() {
        if (BaseSettingUtils.getInstance().isUseX5WebView()) {
            return SystemCookieManager.INSTANCE;
        }
        return SystemCookieManager.INSTANCE;
    }

    /**
     * Lets other classes reach the same cookie manager instance that this class writes to and
     * flushes.
     */
    public static AbstractCookieManager getSharedCookieManager() {
        return getCookieManager();
    }

    /**
     * URLs outside the whitelist return true without any cookie lookup. For whitelisted URLs the
     * result is true only when the host's cookie string contains third_app_token and not its empty
     * form.
     */
    public static boolean checkCookiesIsExistInCookieManager(String url) {
        if (isInWhiteList(url)) {
            String finalDomain = getDomainFromUrl(url);
            CookieManager cookieManager = CookieManager.getInstance();
            boolean hasCookie = false;
            if (!TextUtils.isEmpty(cookieManager.getCookie(finalDomain)) && cookieManager.getCookie(finalDomain).contains("third_app_token")) {
                String cookie = cookieManager.getCookie(finalDomain);
                // An empty token counts as missing, so "third_app_token=;wap_token=x" gives false.
                if (cookie.contains("third_app_token=;")) {
                    hasCookie = false;
                } else {
                    hasCookie = true;
                }
            }
            return hasCookie;
        }
        return true;
    }

    public static boolean getAllowdomainsIsEmpty() {
        return BaseSettingUtils.getInstance().getAllowDomains().isEmpty();
    }

    public static String getDomainFromUrl(String url) {
        String finalDomain = "";
        try {
            URL mURL = new URL(url);
            finalDomain = mURL.getHost();
            LogUtils.e("域名==》", "" + finalDomain);
            return finalDomain;
        } catch (MalformedURLException e) {
            return finalDomain;
        }
    }

    public static boolean isInWhiteList(String url) {
        if (StringUtils.isEmpty(url)) {
            LogUtils.e("isInWhiteList", "url为空");
            return false;
        } else if (url.startsWith("file:///android_asset/")) {
            return true;
        } else {
            Context context = ActivityUtils.getContext();
            if (context != null) {
                String filesPath = null;
                String cachePath = null;
                if (context.getFilesDir() != null) {
                    filesPath = context.getFilesDir().getAbsolutePath();
                }
                if (context.getCacheDir() != null) {
                    cachePath = context.getCacheDir().getAbsolutePath();
                }
                String externalStoragePath = AppConfig.EXTERNAL_STORAGE_PATH;
                if ((filesPath != null && url.startsWith("file://" + filesPath)) || ((cachePath != null && url.startsWith("file://" + cachePath)) || (externalStoragePath != null && url.startsWith("file://" + externalStoragePath)))) {
                    return true;
                }
            }
            if (url.startsWith("file://")) {
                LogUtils.e("isInWhiteList", "禁止非受信任的本地文件协议加载==》" + url);
                return false;
            }
            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                LogUtils.e("isInWhiteList", "解析Url失败==》" + url);
                return false;
            }
            if (uri == null) {
                return false;
            }
            String scheme = uri.getScheme();
            if (scheme != null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                String host = uri.getHost();
                if (StringUtils.isEmpty(host)) {
                    LogUtils.e("isInWhiteList", "无法解析Host==》" + url);
                    return false;
                }
                // Lowercasing and trimming both the host and each allow entry makes the comparison
                // case-insensitive.
                String normalizedHost = host.toLowerCase().trim();
                // An empty allow list rejects every web URL rather than admitting all of them.
                if (getAllowdomainsIsEmpty()) {
                    LogUtils.e("isInWhiteList", "当前白名单列表为空==》" + url);
                    return false;
                }
                List<String> allowList = BaseSettingUtils.getInstance().getAllowDomains();
                for (int i = 0; i < allowList.size(); i++) {
                    String allow = allowList.get(i);
                    if (!StringUtils.isEmpty(allow)) {
                        String domain = allow.toLowerCase().trim();
                        // Strip wildcard / leading-dot prefixes so subdomains match
                        if (domain.startsWith("*.")) {
                            domain = domain.substring(2);
                        } else if (domain.startsWith(".")) {
                            domain = domain.substring(1);
                        } else if (domain.startsWith("*")) {
                            domain = domain.substring(1);
                        }
                        // A match needs the exact host or a dot boundary: with the entry
                        // "*.example.com", both "example.com" and "a.example.com" pass, but
                        // "badexample.com" fails because endsWith checks ".example.com". An entry
                        // that strips down to nothing, such as "*", is skipped.
                        if (!domain.isEmpty() && (normalizedHost.equals(domain) || normalizedHost.endsWith("." + domain))) {
                            return true;
                        }
                    }
                }
                LogUtils.e("isInWhiteList", "当前url不在白名单==》" + url);
                return false;
            }
            LogUtils.e("isInWhiteList", "非http/https协议，拒绝放行==》" + url);
            return false;
        }
    }

    /**
     * A malformed URL leaves the domain as "", and whether anything is written still depends only
     * on isInWhiteList. Being static synchronized, this shares one lock with removeCookie.
     */
    public static synchronized void syncBBSCookie(Context context, String url) {
        String finalDomain = "";
        try {
            URL mURL = new URL(url);
            finalDomain = mURL.getHost();
        } catch (MalformedURLException e) {
        }
        String cookieDomain = finalDomain == null ? "" : finalDomain;
        if (isInWhiteList(url)) {
            setWebViewCookie(getCookieManager(), cookieDomain);
        }
    }

    public static void syncCookie() {
        getCookieManager().flush();
    }

    /**
     * Only starts the thread and returns at once, so cookies may still be present when the caller
     * goes on.
     */
    public static synchronized void removeCookie() {
        new RemoveCookiesThread().start();
    }

    /**
     * Returns early when the stored cookie already holds a non-empty third_app_token that contains
     * the current token, so repeated syncs for the same login skip rewriting. An error while
     * reading the cookie is ignored, and a full write follows.
     */
    private static void setWebViewCookie(AbstractCookieManager cookieManager, String domain) {
        String result = "";
        try {
            String cookieStr = cookieManager.getCookie(domain);
            if (!TextUtils.isEmpty(cookieStr) && cookieStr.contains("third_app_token")) {
                boolean hasToken = !cookieStr.contains("third_app_token=;");
                if (hasToken && cookieStr.contains(BaseSettingUtils.getInstance().getThirdAppToken())) {
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Only a logged-in user gets the key/value cookies; the common cookies further down are
        // written either way.
        if (UserManager.getInstance().getUserData() != null) {
            try {
                // Appending "" turns a null key or value into the text "null" instead of throwing.
                String key = UserManager.getInstance().getCookieKey() + "";
                String value = UserManager.getInstance().getCookieValue() + "";
                // Key and value hold paired parts separated by "/t". When the key has exactly two
                // parts and the value at least two, the first value part goes with the first key,
                // and every remaining part is rejoined with "/t" for the second. For example, key
                // "a/tb" and value "1/t2/t3" give a=1 and b set to the URL-encoded "2/t3", which
                // is "2%2Ft3".
                String[] keystr = key.split("/t");
                String[] valuestr = value.split("/t");
                if (keystr.length == 2 && valuestr.length >= 2) {
                    String value2 = valuestr[1];
                    if (valuestr.length > 2) {
                        for (int i = 2; i < valuestr.length; i++) {
                            value2 = value2 + "/t" + valuestr[i];
                        }
                    }
                    String cookieValue0 = keystr[0] + "=" + valuestr[0] + ";domain=" + domain + ";Path=/";
                    String cookieValue1 = null;
                    try {
                        cookieValue1 = keystr[1] + "=" + URLEncoder.encode(value2, "UTF-8") + ";domain=" + domain + ";Path=/";
                    } catch (UnsupportedEncodingException e) {
                    }
                    cookieManager.setCookie(domain, cookieValue1);
                    cookieManager.setCookie(domain, cookieValue0);
                } else {
                    // Any other shape becomes a single cookie: the whole key, with the whole value
                    // URL-encoded.
                    try {
                        result = key + "=" + URLEncoder.encode(value, "UTF-8") + ";domain=" + domain + ";Path=/";
                    } catch (UnsupportedEncodingException e) {
                    }
                    cookieManager.setCookie(domain, result);
                }
            } catch (Exception e) {
            }
        }
        try {
            // Flushing after the common cookies persists every write made in this method.
            setCommonCookie(cookieManager, domain);
            syncCookie();
        } catch (Exception e) {
        }
        // Reads the stored cookie string back so it can be logged.
        String cookie = cookieManager.getCookie(domain);
        ErrorLog.logError("没有登录==》", cookie, "Cookie");
    }

    /**
     * Writes eight cookies, each scoped to the given host with Path=/. Missing tokens are only
     * logged and are still written, so an empty token produces an empty cookie value.
     */
    private static void setCommonCookie(AbstractCookieManager cookieManager, String domain) {
        String third_app_token = BaseSettingUtils.getInstance().getThirdAppToken();
        String wap_token = BaseSettingUtils.getInstance().getWapToken();
        if (TextUtils.isEmpty(third_app_token) || TextUtils.isEmpty(wap_token)) {
            boolean hasLogin = null != UserManager.getInstance().getUserData();
            HijackLogger.logCookieTokenEmpty(domain, hasLogin, TextUtils.isEmpty(third_app_token), TextUtils.isEmpty(wap_token));
        }
        cookieManager.setCookie(domain, "third_app_token=" + third_app_token + ";domain=" + domain + ";Path=/");
        cookieManager.setCookie(domain, "wap_token=" + wap_token + ";domain=" + domain + ";Path=/");
        cookieManager.setCookie(domain, "quadalio_appversion=" + AppConfig.APP_VERSION + ";domain=" + domain + ";Path=/");
        cookieManager.setCookie(domain, "quadalio_appcode=5.4.1;domain=" + domain + ";Path=/");
        cookieManager.setCookie(domain, "quadalio_deviceid=" + ByteEncoder.encode(DeviceInfo.getDeviceId().getBytes()) + ";domain=" + domain + ";Path=/");
        cookieManager.setCookie(domain, "uuid=" + CloudAdUtils.getUuid() + ";domain=" + domain + ";Path=/");
        cookieManager.setCookie(domain, "inner_version=" + AppConfig.INNER_VERSION + ";domain=" + domain + ";Path=/");
        cookieManager.setCookie(domain, "area_code=" + AreaUtils.getInstance().getAreaCode() + ";domain=" + domain + ";Path=/");
    }

    /**
     * Flushes the shared cookie manager on a thread that prepares its own Looper; the private
     * constructor means only this class can create it.
     */
    public static class SyncCookiesThread extends Thread {
        private SyncCookiesThread() {
        }

        @Override
        public void run() {
            try {
                Looper.prepare();
                SystemCookieUtil.getSharedCookieManager().flush();
                Looper.loop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears both the system and the X5 store using the older removeAllCookie and
     * removeSessionCookie calls as well as removeAllCookies(null), then flushes. The null argument
     * means no callback reports when the removal finishes, and any exception is swallowed.
     */
    public static class RemoveCookiesThread extends Thread {
        private RemoveCookiesThread() {
        }

        @Override
        public void run() {
            try {
                Looper.prepare();
                CookieManager systemCookieManager = CookieManager.getInstance();
                CookieSyncManager.createInstance(ActivityUtils.getContext());
                systemCookieManager.removeAllCookie();
                systemCookieManager.removeSessionCookie();
                systemCookieManager.removeAllCookies(null);
                systemCookieManager.flush();
                com.tencent.smtt.sdk.CookieManager x5CookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
                x5CookieManager.removeAllCookie();
                x5CookieManager.removeSessionCookie();
                x5CookieManager.removeAllCookies(null);
                x5CookieManager.flush();
                Looper.loop();
            } catch (Exception e) {
            }
        }
    }
}
