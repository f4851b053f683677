package webview;

import android.view.View;
import android.webkit.WebView;

import java.util.Map;

/**
 * A web view as the app's screens use it (WebViewHelper makes one around a WebView): loading,
 * history, user agent, cookies, and setWebviewBuilderWithBuild, which applies a WebViewBuilder
 * (settings, JS interfaces and the app's handlers).
 */
public interface IWebview {

    /** The view to put in a layout. */
    View getIView();

    WebView getWebView();

    void setWebviewBuilderWithBuild(WebViewBuilder builder);

    String getCurrentUrl();

    String getCurrentTitle();

    int getCurrentScrollY();

    WebView.HitTestResult getCurrentHitTestResult();

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders);

    void loadData(String data, String mimeType, String encoding);

    void loadHtml(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    /** Runs a script in the page. */
    void loadJavascript(String script);

    void setAcceptThirdPartyCookies(boolean accept);

    String getUserAgentString();

    void setUserAgentString(String userAgent);

    boolean canGoBack();

    void goBack();

    void reload();

    void destroy();
}
