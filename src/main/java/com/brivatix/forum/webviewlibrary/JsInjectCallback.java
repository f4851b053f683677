/*
 * Receives the result of a script check. When the result is not the string "true", it injects the
 * app's Android JS into the fragment's WebView and then calls the page's QFH5ready function.
 */
package com.brivatix.forum.webviewlibrary;

import com.brivatix.forum.js.AndroidJsUtil;
import com.tencent.smtt.sdk.ValueCallback;

import jsbridge.JsCallbackUtil;
import com.orhanobut.logger.Logger;

/** 检查js是否已注入，未注入时注入js并调用QFH5ready */
public class JsInjectCallback implements ValueCallback<String> {

    public final SystemWebViewFragment fragment;

    public JsInjectCallback(SystemWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
        // Any other value, including null, counts as not injected.
        if (!"true".equals(value)) {
            Logger.d("未注入过js，开始注入，注入完成调用QFH5ready");
            JsCallbackUtil.injectJs(fragment.getWebViewHolder(), AndroidJsUtil.getAndroidJs(fragment.context),
                    null, new ValueCallback() {
                        // The typeof guard makes the call do nothing on pages that define no
                        // QFH5ready, instead of throwing a ReferenceError.
                        @Override
                        public void onReceiveValue(Object value) {
                            // 注入完成调用
                            JsCallbackUtil.evaluate(fragment.getWebViewHolder(), "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                        }
                    });
        } else {
            Logger.d("已经注入过js，无需再注入");
        }
    }

}
