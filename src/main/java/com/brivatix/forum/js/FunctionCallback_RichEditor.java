/*
 * Runs JavaScript in a WebView: each method prefixes the script with javascript:, passes it to
 * ErrorLog.logError and evaluates it, skipping evaluation when the WebView is null.
 */
package com.brivatix.forum.js;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.brivatix.forum.activity.Forum.ErrorLog;

public class FunctionCallback_RichEditor {

    private static final String TAG = FunctionCallback_RichEditor.class.getSimpleName();

    public static void callBack(WebView mWebview, int mId, String mData, String mFunction) {
        if (mWebview != null) {
            String values = TextUtils.isEmpty(mData) ? null : mData;
            // mData is spliced in unquoted, so it must already be a JavaScript literal such as
            // JSON; e.g. function onSave, id 3 and data "" give javascript:onSave(3,null);.
            String function = "javascript:" + mFunction + "(" + mId + "," + values + ");";
            ErrorLog.logError("", function, TAG);
            mWebview.evaluateJavascript(function, null);
        }

    }

    public static void loadJavaScript(WebView mWebview, String javascript) {
        ErrorLog.logError("", javascript, TAG);
        if (mWebview != null) {
            mWebview.evaluateJavascript("javascript:" + javascript, null);
        }
    }

    public static void loadJavaScript(WebView mWebview, String javascript, ValueCallback callback) {
        ErrorLog.logError("", javascript, TAG);
        if (mWebview != null) {
            mWebview.evaluateJavascript("javascript:" + javascript, callback);
        }
    }
}
