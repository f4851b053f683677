package com.brivatix.forum.activity.Chat;

import android.app.ProgressDialog;

import app.http.ApiClient;

public final class DialogRequestUtil {
    /**
     * Shows the dialog before returning the service proxy. The caller must cast the result and
     * dismiss the dialog.
     */
    public static Object requestService(ProgressDialog progressDialog, Class cls) {
        progressDialog.show();
        return ApiClient.getInstance().create(cls);
    }
}
