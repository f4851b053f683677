/*
 * Takes the result of a check on the page and, unless it is "true", injects the app's Android
 * JavaScript bridge, then calls QFH5ready once injection has finished.
 */
package com.brivatix.forum.webviewlibrary;

import com.brivatix.forum.js.AndroidJsUtil;
import com.tencent.smtt.sdk.ValueCallback;

import com.orhanobut.logger.Logger;
import jsbridge.JsCallbackUtil;

/** The SystemWebviewActivity counterpart of JsInjectCallback (which serves SystemWebViewFragment). */
public class ActivityJsInjectCallback implements ValueCallback<String> {
    public final SystemWebviewActivity activity;

    public ActivityJsInjectCallback(SystemWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        // Only the exact string "true" counts as already injected; null or any other value starts
        // injection.
        if (!"true".equals(value)) {
            Logger.d("未注入过js，开始注入，注入完成调用QFH5ready");
            JsCallbackUtil.runScriptWithCallback(activity.getIWebview(), AndroidJsUtil.getAndroidJs(activity), null, new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    // This runs in the injection's completion callback so QFH5ready sees the
                    // bridge, and the typeof guard skips pages that lack it.
                    JsCallbackUtil.runScript(activity.getIWebview(), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                }
            });
            return;
        }
        Logger.d("已经注入过js，无需再注入");
    }
}
