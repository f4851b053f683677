/*
 * Bridges page JavaScript to Java through prompt dialogs. onJsPrompt passes the prompt message to
 * SystemJsCallJava and returns its result as the prompt's answer. onProgressChanged loads the
 * bridge's preload script once per page load, after progress passes 25.
 */
package com.brivatix.forum.js.system;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wangjing.utilslibrary.LogUtils;

public class SystemInjectedChromeClient extends WebChromeClient {
    private final String TAG = "SystemInjectedChromeClient";
    private SystemJsCallJava mJsCallJava;
    private boolean mIsInjectedJS;

    public SystemInjectedChromeClient(String newLocalName, Class injectedCls) {
        this.mJsCallJava = new SystemJsCallJava(newLocalName, injectedCls);
    }

    /**
     * Alerts are confirmed straight away and no dialog is shown.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.confirm(this.mJsCallJava.call(view, message));
        return true;
    }

    /**
     * Progress at or below 25 clears the flag, so each new navigation injects again, while the
     * flag limits injection to one per load.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            this.mIsInjectedJS = false;
        } else if (!this.mIsInjectedJS) {
            LogUtils.e("InjectedJS", "" + this.mJsCallJava.getPreloadInterfaceJS());
            view.loadUrl(this.mJsCallJava.getPreloadInterfaceJS());
            this.mIsInjectedJS = true;
            LogUtils.log("SystemInjectedChromeClient", " inject js interface completely on progress " + newProgress + "  injectjsname:" + this.mJsCallJava.getPreloadInterfaceJS());
        }
        super.onProgressChanged(view, newProgress);
    }
}
