package url;

import config.AppConfig;

/**
 * Addresses of the backend's web pages (share and manage pages of threads, posts and replies),
 * on the app's host setting. Callers append the id.
 */
public class ShareUrlBuilder {

    public static final String THREAD_SHARE = "wap/thread/view?tid=";
    public static final String THREAD_MANAGE = "wap/thread/manage";
    public static final String PAI_MANAGE = "wap/side/manage";
    public static final String MANAGE_REPLY = "wap/reply/manage";
    public static final String REPLY_MANAGE = MANAGE_REPLY;

    /** The app's host, ending with "/". */
    public static String getBaseUrl() {
        String host = AppConfig.HOST == null ? "" : AppConfig.HOST;
        return host.isEmpty() || host.endsWith("/") ? host : host + "/";
    }

    public static String getUrl(String page) {
        return getBaseUrl() + page;
    }
}
