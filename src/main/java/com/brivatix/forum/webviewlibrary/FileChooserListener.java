/*
 * Sends file chooser requests from the X5 chrome client to the activity.
 */
package com.brivatix.forum.webviewlibrary;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

public class FileChooserListener implements webclient.FileChooserHandler {
    public final SystemWebviewActivity activity;

    public FileChooserListener(SystemWebviewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the engine the chooser is being handled, so the activity must
        // deliver a result to valueCallback.
        activity.handleFileChooser(valueCallback, fileChooserParams);
        return true;
    }
}
