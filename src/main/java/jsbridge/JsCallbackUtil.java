package jsbridge;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import webview.IWebview;

/**
 * Runs script in a web page: answers to the page's JS callbacks ("fn(state, data)", data being a
 * JSON text) and injected scripts, with an optional callback for the script's result.
 */
public class JsCallbackUtil {

    /** Calls the page function with the state (0 failed, 1 ok, ...) and the JSON data. */
    public static void callback(IWebview webview, int state, String data, String functionName) {
        evaluateJs(webview, "javascript:" + functionName + "(" + state + "," + data + ");");
    }

    public static void callbackToJs(IWebview webview, int state, String data, String functionName) {
        callback(webview, state, data, functionName);
    }

    public static void callbackJs(IWebview webview, int state, String data, String functionName) {
        callback(webview, state, data, functionName);
    }

    public static void callJs(IWebview webview, int state, String data, String functionName) {
        callback(webview, state, data, functionName);
    }

    public static void invokeCallback(IWebview webview, int state, String data, String functionName) {
        callback(webview, state, data, functionName);
    }

    public static void invokeCallbackWithData(IWebview webview, int state, String data, String functionName) {
        callback(webview, state, data, functionName);
    }

    /** Calls the page function with the state and the object as JSON. */
    public static void callbackWithData(IWebview webview, int state, Object data, String functionName) {
        callback(webview, state, com.alibaba.fastjson.JSON.toJSONString(data), functionName);
    }

    /** Calls the page function with the JSON data only. */
    public static void invokeCallbackRaw(IWebview webview, String data, String functionName) {
        evaluateJs(webview, "javascript:" + functionName + "(" + data + ");");
    }

    public static void evaluateJs(IWebview webview, String script) {
        evaluateJsWithCallback(webview, script, null);
    }

    public static void evaluateScript(IWebview webview, String script) {
        evaluateJs(webview, script);
    }

    public static void runScript(IWebview webview, String script) {
        evaluateJs(webview, script);
    }

    public static void evaluate(IWebview webview, String script) {
        evaluateJs(webview, script);
    }

    /** Runs the script; the callback (may be null) gets its result. */
    public static void evaluateJsWithCallback(IWebview webview, String script, ValueCallback<String> callback) {
        if (webview == null || script == null) {
            return;
        }
        WebView view = webview.getWebView();
        if (view != null) {
            view.evaluateJavascript(script, callback);
        }
    }

    public static void evaluateWithCallback(IWebview webview, String script, ValueCallback<String> callback) {
        evaluateJsWithCallback(webview, script, callback);
    }

    /** Runs the script; each callback given (null for none) gets its result. */
    public static void runScriptWithCallback(IWebview webview, String script, final ValueCallback<String> first,
                                             final ValueCallback<String> second) {
        evaluateJsWithCallback(webview, script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (first != null) {
                    first.onReceiveValue(value);
                }
                if (second != null) {
                    second.onReceiveValue(value);
                }
            }
        });
    }

    /** Injects a script into the page (the app's JS bridge); the callbacks run once it ran. */
    public static void injectScript(IWebview webview, String script, ValueCallback<String> callback, ValueCallback<String> other) {
        runScriptWithCallback(webview, script, callback, other);
    }

    public static void injectJs(IWebview webview, String script, ValueCallback<String> callback, ValueCallback<String> other) {
        runScriptWithCallback(webview, script, callback, other);
    }

    public static void injectAndroidJs(IWebview webview, String script, ValueCallback<String> callback, ValueCallback<String> other) {
        runScriptWithCallback(webview, script, callback, other);
    }
}
