// Stand-in for Qiniu's ResponseInfo: the status and JSON answer of one upload.
package com.qiniu.android.http;

import org.json.JSONObject;

public class ResponseInfo {
    public static final int Cancelled = -2;
    public static final int NetworkError = -1;
    public static final int InvalidArgument = -4;

    public final int statusCode;
    public final String error;
    public final JSONObject response;
    public final String host;
    public final long duration;

    public ResponseInfo(int statusCode, String error, JSONObject response, String host, long duration) {
        this.statusCode = statusCode;
        this.error = error;
        this.response = response;
        this.host = host;
        this.duration = duration;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == Cancelled;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", host:" + host + ", duration:" + duration
                + " ms, error:" + error + ", response:" + response + "}";
    }
}
