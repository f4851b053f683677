/*
 * Answers a page's file chooser request by showing the fragment's photo dialog with the upload
 * callback and the chooser parameters.
 */
package com.brivatix.forum.webviewlibrary;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import webclient.FileChooserHandler;

/**
 * 文件选择。主要用于选择图片上传
 */
public class FileChooserClient implements FileChooserHandler {

    public final SystemWebViewFragment fragment;

    public FileChooserClient(SystemWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean openFileChooser(ValueCallback<Uri[]> uploadFile, WebChromeClient.FileChooserParams fileChooserParams) {
        // The dialog is built lazily on first use, and its data is refreshed before the callback
        // is handed over, so each showing is current. Returning true reports the request as
        // handled here.
        if (fragment.photoDialog == null) {
            fragment.createPhotoDialog();
        }
        fragment.updateShareDialogData();
        fragment.photoDialog.onShowTbsFileChooser(uploadFile, fileChooserParams);
        fragment.photoDialog.show();
        return true;
    }
}
