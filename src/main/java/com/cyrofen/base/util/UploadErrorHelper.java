package com.cyrofen.base.util;

import com.qiniu.android.http.ResponseInfo;

import app.qiniu.UploadTokenCache;

/**
 * Handles a failed Qiniu upload: a rejected or expired token (HTTP 401 / 403, or Qiniu's "expired
 * token" / "bad token" messages) drops the cached upload tokens so the next upload asks the server
 * for fresh ones; every failure is written to the log.
 */
public final class UploadErrorHelper {

    private static final UploadErrorHelper INSTANCE = new UploadErrorHelper();

    private UploadErrorHelper() {
    }

    public static UploadErrorHelper getInstance() {
        return INSTANCE;
    }

    public void handleError(ResponseInfo info) {
        if (info == null) {
            return;
        }
        if (isTokenError(info)) {
            UploadTokenCache.INSTANCE.clearCachedTokens();
        }
        android.util.Log.e("UploadErrorHelper", "qiniu upload failed: " + info);
    }

    /** Whether the upload failed because of its token. */
    public static boolean isTokenError(ResponseInfo info) {
        if (info == null) {
            return false;
        }
        if (info.statusCode == 401 || info.statusCode == 403) {
            return true;
        }
        String error = info.error == null ? "" : info.error.toLowerCase();
        return error.contains("expired token") || error.contains("bad token") || error.contains("invalid token");
    }
}
