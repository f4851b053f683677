package com.cyrofen.base.util;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Answers of WeChat to the pictures ShareDialog sent itself (transactions starting with "qfimg").
 * While such a share waits for its answer, the answer is shown here as a toast and no other
 * screen needs to hear of it.
 */
public final class ShareUtil {

    private static Context pendingContext;

    private ShareUtil() {
    }

    /** A picture share was just sent to WeChat; its answer comes to onWxShareResult. */
    static void expectWxShareResult(Context context) {
        pendingContext = context.getApplicationContext();
    }

    /**
     * WeChat's answer (ERR_OK sent, ERR_USER_CANCEL cancelled, else failed) to a picture share;
     * platType 1 moments, 2 chats. Returns whether a share of ShareDialog was waiting for it and
     * has now been told.
     */
    public static boolean onWxShareResult(int errCode, int platType) {
        Context context = pendingContext;
        if (context == null) {
            return false;
        }
        pendingContext = null;
        String text = errCode == BaseResp.ErrCode.ERR_OK ? "分享成功" : errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消分享" : "分享失败";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        return true;
    }
}
