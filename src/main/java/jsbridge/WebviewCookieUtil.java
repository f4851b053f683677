package jsbridge;

import android.content.Context;
import android.webkit.CookieManager;

import com.brivatix.forum.js.system.SystemCookieUtil;

import config.AppConfig;
import webview.IWebview;

/**
 * Puts the app's cookies (SystemCookieUtil: version, area) into a web view's cookie store for the
 * app's host and the page shown, with cookies (also third-party ones) accepted.
 */
public class WebviewCookieUtil {

    public static void syncCookies(IWebview webview) {
        if (webview == null || webview.getWebView() == null) {
            return;
        }
        CookieManager.getInstance().setAcceptCookie(true);
        webview.setAcceptThirdPartyCookies(true);
        Context context = webview.getIView().getContext();
        SystemCookieUtil.syncBBSCookie(context, AppConfig.HOST);
        String url = webview.getCurrentUrl();
        if (url != null && !url.isEmpty()) {
            SystemCookieUtil.syncBBSCookie(context, url);
        }
        SystemCookieUtil.syncCookie();
    }

    public static void syncCookie(IWebview webview) {
        syncCookies(webview);
    }

    public static void applyCookie(IWebview webview) {
        syncCookies(webview);
    }

    public static void setup(IWebview webview) {
        syncCookies(webview);
    }
}
