/*
 * Extracts the host from a URL string and composes a user agent string.
 */
package app.forum.support;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import config.AppConfig;

public class UrlUtil {

    /**
     * 获取Host属性
     */
    public static synchronized String getHostFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = "";
        try {
            URL realUrl = new URL(url);
            host = realUrl.getHost();
        } catch (MalformedURLException e) {
        }
        return host;
    }

    /**
     * The result is Uni, then "; ", then AppConfig.USER_AGENT.
     */
    public static synchronized String appendUserAgent(String oldUserAgent, String Uni) {
        return Uni + "; " + AppConfig.USER_AGENT;
    }
}
