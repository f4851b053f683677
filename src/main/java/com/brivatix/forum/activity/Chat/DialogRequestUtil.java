package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;

import app.http.ApiClient;

public final class DialogRequestUtil {
    /**
     * Shows the dialog before returning the service proxy. The caller must dismiss the dialog.
     */
    public static <T> T requestService(ProgressDialog progressDialog, Class<T> cls) {
        progressDialog.show();
        return ApiClient.getInstance().create(cls);
    }
}
