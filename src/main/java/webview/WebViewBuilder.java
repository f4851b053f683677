package webview;

import android.webkit.WebSettings;

import java.util.LinkedHashMap;
import java.util.Map;

import listener.ScrollChangedListener;
import webclient.BaseWebViewClient;
import webclient.FileChooserHandler;
import webclient.InterceptRequestHandler;
import webclient.UrlOverrideHandler;
import webclient.WebChromeClientBase;

/**
 * The settings, JS interfaces and handlers a screen gives its web view; IWebview
 * .setWebviewBuilderWithBuild applies them. Several fields are the same setting under the names
 * the screens use (enableJs / jsEnabled / javaScriptEnabled, webChromeClient / chromeClient /
 * webViewCallback, ...): a setting is on when any of its names is set.
 */
public class WebViewBuilder {

    // page identity, kept for the screen
    public String tag;
    public String sessionTag;
    public String webviewTag;
    public String sessionId;
    public String resultId;
    public int webviewId;
    public String key;
    public String cacheKey;
    public String channel;
    public String platformTag;
    public String domain;
    public String appHost;
    public String url;
    public int timeout;

    public String userAgent;
    public int cacheMode = WebSettings.LOAD_DEFAULT;
    /** Text size factor (1 = 100 %); textZoom is the same in percent. */
    public float fontScale;
    public int textZoom;

    /** On unless a screen turns it off: the app's pages talk to it through the JS bridge. */
    public boolean javaScriptEnabled = true;
    public boolean enableJs;
    public boolean jsEnabled;
    public boolean domStorageEnabled;
    public boolean cacheEnabled;
    public boolean enableCache;
    public boolean useLocalCache;
    public boolean supportZoom;
    public boolean enableZoom;
    public boolean disableZoom;
    public boolean allowFileAccess;
    public boolean supportMultipleWindows;
    /** Images load only once the page has finished. */
    public boolean blockNetworkImage;
    public boolean fastOpen;
    public boolean debug;
    public boolean debugMode;
    public boolean debuggable;
    public boolean darkMode;
    public boolean enableConsoleLog;
    public boolean permissionEnabled;
    /** Whether the page is one of the app's own (sandbox) pages. */
    public boolean sandboxed;
    public boolean isSandbox;
    public boolean sandboxUrl;
    public boolean baseUrl;

    public UrlOverrideHandler urlOverrideHandler;
    public UrlOverrideHandler urlOverrideClient;
    public UrlOverrideHandler urlLoadingListener;
    public InterceptRequestHandler interceptRequestHandler;
    public InterceptRequestHandler interceptHandler;
    public InterceptRequestHandler interceptRequestClient;
    public InterceptRequestHandler interceptRequestListener;
    public InterceptRequestHandler interceptClient;
    public FileChooserHandler fileChooserHandler;
    public FileChooserHandler fileChooserListener;
    public WebChromeClientBase webChromeClient;
    public WebChromeClientBase chromeClient;
    public WebChromeClientBase webViewCallback;
    public BaseWebViewClient errorViewClient;
    public BaseWebViewClient settingConfig;
    public ScrollChangedListener scrollListener;
    public ScrollChangedListener scrollChangedListener;

    public final Map<String, Object> jsInterfaces = new LinkedHashMap<>();

    public WebViewBuilder addJavascriptInterface(Object object, String name) {
        jsInterfaces.put(name, object);
        return this;
    }

    public WebViewBuilder addJsInterface(Object object, String name) {
        return addJavascriptInterface(object, name);
    }

    public WebViewBuilder setJsInterface(Object object, String name) {
        return addJavascriptInterface(object, name);
    }

    boolean javaScript() {
        return javaScriptEnabled || enableJs || jsEnabled;
    }

    /** The tag of the screen showing the page: its JS bridge's events carry it. */
    String pageTag() {
        return first(tag, sessionTag, webviewTag);
    }

    boolean zoom() {
        return (supportZoom || enableZoom) && !disableZoom;
    }

    boolean debugging() {
        return debug || debugMode || debuggable;
    }

    UrlOverrideHandler urlHandler() {
        return first(urlOverrideHandler, urlOverrideClient, urlLoadingListener);
    }

    InterceptRequestHandler requestHandler() {
        return first(interceptRequestHandler, interceptHandler, interceptRequestClient, interceptRequestListener, interceptClient);
    }

    FileChooserHandler fileHandler() {
        return first(fileChooserHandler, fileChooserListener);
    }

    WebChromeClientBase chrome() {
        return first(webChromeClient, chromeClient, webViewCallback);
    }

    BaseWebViewClient errorClient() {
        return first(errorViewClient, settingConfig);
    }

    ScrollChangedListener scroll() {
        return first(scrollListener, scrollChangedListener);
    }

    @SafeVarargs
    private static <T> T first(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
