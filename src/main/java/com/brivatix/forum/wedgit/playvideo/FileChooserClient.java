/*
 * Hands the X5 engine's file-chooser request to WebViewPlayView.showX5FileChooser, which loads the
 * callback into a PhotoDialog and returns true, so the engine expects the dialog to answer.
 */
package com.brivatix.forum.wedgit.playvideo;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import webclient.FileChooserHandler;

public class FileChooserClient implements FileChooserHandler {

    private final WebViewPlayView playView;

    public FileChooserClient(WebViewPlayView playView) {
        this.playView = playView;
    }

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return playView.showX5FileChooser(valueCallback, fileChooserParams);
    }
}
