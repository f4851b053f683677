/*
 * Every bridge method hands its work to the UI thread through onUi, and most of them only build
 * one event stamped with the tag and post it on the app bus; openUrl routes directly and
 * uploadImageOrVideo runs a JsUploadTask. The tag is read when the runnable runs, not when the
 * page called, so a setTag in between changes which screen gets the event. The package-level
 * invokeGetTag and invokeIsInWhiteList let other classes here stamp their events the same way and
 * apply the host check.
 */
package com.brivatix.forum.js;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.event.webview.InspireVideoEvent;
import com.cyrofen.base.entity.event.webview.PreloadInspireEvent;
import com.cyrofen.base.entity.event.webview.QFH5CloseEvent;
import com.cyrofen.base.entity.event.webview.QfH5_HideMenuEvent;
import com.cyrofen.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.cyrofen.base.entity.event.webview.QfH5_OpenShareEvent;
import com.cyrofen.base.entity.event.webview.QfH5_RefreshEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetSharableEvent;
import com.cyrofen.base.entity.event.webview.QfH5_SetTitleEvent;
import com.cyrofen.base.entity.event.webview.QfH5_ShowEvent;
import com.wangjing.utilslibrary.LogUtils;

import config.AppConfig2;
import webview.IWebview;

/**
 * The JavaScript bridge of the app's web pages (added as "QFNew" and "QFH5"): each call from the
 * page is handed to the screen that shows it as an event carrying the screen's tag (the screen
 * ignores events of other tags), or handled here (opening links, picking and uploading files).
 * Calls that touch the user's data are only taken from pages of the app's own host.
 */
public class WebAppInterface {

    private static final String TAG = "WebAppInterface";

    /**
     * Used both to reach the UI thread and as the context for the router; when it is null, every
     * bridge call is dropped.
     */
    private final Activity activity;
    /**
     * Source of the current URL for the host check; when it is null, the check fails.
     */
    private final IWebview iWebview;
    /**
     * Copied only into the share-info event, through setFromNewJS.
     */
    private final boolean newJs;
    /**
     * Never null: the constructor and setTag both turn null into an empty string, so events always
     * carry a non-null tag.
     */
    private String tag;
    private final int topBarMode;
    private final int topBarHeight;

    public WebAppInterface(Activity activity, IWebview iWebview, boolean newJs, String tag, int topBarMode, int topBarHeight) {
        this.activity = activity;
        this.iWebview = iWebview;
        this.newJs = newJs;
        this.tag = tag == null ? "" : tag;
        this.topBarMode = topBarMode;
        this.topBarHeight = topBarHeight;
    }

    /**
     * For screens whose tag is not known yet; setTag can supply it later.
     */
    public WebAppInterface(Activity activity, IWebview iWebview, boolean newJs, int topBarMode, int topBarHeight) {
        this(activity, iWebview, newJs, "", topBarMode, topBarHeight);
    }

    /** The tag of the screen showing the page (its events carry it). */
    public void setTag(String tag) {
        this.tag = tag == null ? "" : tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Lets JsUploadTokenCallback address its JsUploadEvent to the same screen as this bridge's
     * events.
     */
    static String invokeGetTag(WebAppInterface webAppInterface) {
        return webAppInterface.tag;
    }

    /** Whether the page now shown is one of the app's own host. */
    static boolean invokeIsInWhiteList(WebAppInterface webAppInterface) {
        return webAppInterface.isInWhiteList();
    }

    /**
     * Accepts the app domain itself or any subdomain of it: with domain D, hosts D and x.D pass,
     * while xD fails because the suffix check includes the leading dot.
     */
    private boolean isInWhiteList() {
        try {
            // No WebView or an empty URL counts as outside the list.
            String url = iWebview == null ? null : iWebview.getCurrentUrl();
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // Uri.parse gives a null host for URLs without an authority, such as about:blank, and
            // the check below rejects it.
            String host = Uri.parse(url).getHost();
            // An empty configured domain lets no page through.
            String appDomain = AppConfig2.getDomain();
            return host != null && !TextUtils.isEmpty(appDomain)
                    && (host.equals(appDomain) || host.endsWith("." + appDomain));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The one place where events leave the bridge, on MyApplication's bus.
     */
    private void post(Object event) {
        MyApplication.getBus().post(event);
    }

    /**
     * JavaScript interface methods are called on a WebView background thread, so the work moves to
     * the UI thread; without an Activity the runnable is never run.
     */
    private void onUi(Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Arguments are final so the runnable can capture them; the event itself is built on the UI
     * thread.
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        onUi(new Runnable() {
            @Override
            public void run() {
                QfH5_SetTitleEvent event = new QfH5_SetTitleEvent();
                event.setTag(tag);
                event.setTitle(title);
                post(event);
            }
        });
    }

    /** hide 1 hides the top bar menu; type says which. */
    @JavascriptInterface
    public void hideMenu(final int hide, final int type) {
        onUi(new Runnable() {
            @Override
            public void run() {
                QfH5_HideMenuEvent event = new QfH5_HideMenuEvent();
                event.setTag(tag);
                event.setHideMenu(hide);
                event.setType(type);
                post(event);
            }
        });
    }

    @JavascriptInterface
    public void setSharable(final int hide) {
        onUi(new Runnable() {
            @Override
            public void run() {
                QfH5_SetSharableEvent event = new QfH5_SetSharableEvent();
                event.setTag(tag);
                event.setHide(hide);
                post(event);
            }
        });
    }

    @JavascriptInterface
    public void setOutOpen(final int hideOut) {
        onUi(new Runnable() {
            @Override
            public void run() {
                QfH5_SetOutOpenEvent event = new QfH5_SetOutOpenEvent();
                event.setTag(tag);
                event.setHideOut(hideOut);
                post(event);
            }
        });
    }

    @JavascriptInterface
    public void openShare(final int platform) {
        onUi(new Runnable() {
            @Override
            public void run() {
                QfH5_OpenShareEvent event = new QfH5_OpenShareEvent();
                event.setTag(tag);
                event.setPlatform(platform);
                post(event);
            }
        });
    }

    @JavascriptInterface
    public void openShareDialog() {
        onUi(new Runnable() {
            @Override
            public void run() {
                QfH5_OpenShareDialogEvent event = new QfH5_OpenShareDialogEvent();
                event.setTag(tag);
                post(event);
            }
        });
    }

    /**
     * The only event that also carries newJs; all four strings pass through as given, null
     * included.
     */
    @JavascriptInterface
    public void setShareInfo(final String title, final String image, final String url, final String description) {
        onUi(new Runnable() {
            @Override
            public void run() {
                QfH5_SetShareInfoEvent event = new QfH5_SetShareInfoEvent();
                event.setTag(tag);
                event.setTitle(title);
                event.setImage(image);
                event.setUrl(url);
                event.setDescription(description);
                event.setFromNewJS(newJs);
                post(event);
            }
        });
    }

    /**
     * The page's callback name travels with the word in the event.
     */
    @JavascriptInterface
    public void setShareWord(final String word, final String jsCallbackName) {
        onUi(new Runnable() {
            @Override
            public void run() {
                QfH5_SetShareWordEvent event = new QfH5_SetShareWordEvent();
                event.setTag(tag);
                event.setWord(word);
                event.setJsCallbackName(jsCallbackName);
                post(event);
            }
        });
    }

    @JavascriptInterface
    public void refresh() {
        onUi(new Runnable() {
            @Override
            public void run() {
                QfH5_RefreshEvent event = new QfH5_RefreshEvent();
                event.setTag(tag);
                post(event);
            }
        });
    }

    /**
     * The int flag is forwarded unchanged; the receiver decides what it means.
     */
    @JavascriptInterface
    public void show(final int show) {
        onUi(new Runnable() {
            @Override
            public void run() {
                QfH5_ShowEvent event = new QfH5_ShowEvent();
                event.setTag(tag);
                event.setShow(show);
                post(event);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        onUi(new Runnable() {
            @Override
            public void run() {
                QFH5CloseEvent event = new QFH5CloseEvent();
                event.setTag(tag);
                post(event);
            }
        });
    }

    /** Opens a link of the page through the app's router (app routes, other web pages). */
    @JavascriptInterface
    public void openUrl(final String url) {
        onUi(new Runnable() {
            @Override
            public void run() {
                // Every requested URL is logged at error level, before the empty check.
                LogUtils.e(TAG, "openUrl==>" + url);
                // Null or empty URLs are ignored.
                if (!TextUtils.isEmpty(url)) {
                    UrlRouter.openUrl(activity, url, false);
                }
            }
        });
    }

    /** Loads a reward video ad for a task of the page (type) ahead of showing it. */
    @JavascriptInterface
    public void preloadInspire(final int type, final String jsCallbackName) {
        onUi(new Runnable() {
            @Override
            public void run() {
                PreloadInspireEvent event = new PreloadInspireEvent();
                event.setTag(tag);
                event.setType(type);
                event.setJsCallbackName(jsCallbackName);
                post(event);
            }
        });
    }

    /** Shows a reward video ad for a task of the page (type); the page's callback gets the outcome. */
    @JavascriptInterface
    public void inspireVideo(final int type, final String jsCallbackName) {
        onUi(new Runnable() {
            @Override
            public void run() {
                InspireVideoEvent event = new InspireVideoEvent();
                event.setTag(tag);
                event.setType(type);
                event.setJsCallbackName(jsCallbackName);
                post(event);
            }
        });
    }

    /**
     * Picks pictures or videos (type) with the page's options and uploads them; the page's
     * callback gets the addresses (JsUploadEvent).
     */
    @JavascriptInterface
    public void uploadImageOrVideo(int type, String jsUploadOptions, String jsCallbackName) {
        // Unlike the other calls, the UI-thread work is a JsUploadTask given this bridge itself;
        // JsUploadTokenCallback reaches the tag through uploadTask.webAppInterface.
        onUi(new JsUploadTask(this, type, jsUploadOptions, jsCallbackName));
    }
}
