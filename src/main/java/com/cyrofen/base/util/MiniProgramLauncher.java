package com.cyrofen.base.util;

import android.content.Context;
import android.content.DialogInterface;

import com.brivatix.forum.util.IntentHelper;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Opens things outside the current screen: a WeChat mini program (launch(pid, path)), the chat
 * list to send a share to a friend (launch / openMiniProgram with a share), and the contact
 * picker for @-mentions (selectContacts, startSelectContacts). dismissListener, when set, hears
 * that the picker was closed.
 */
public final class MiniProgramLauncher {

    public static DialogInterface.OnDismissListener dismissListener;

    private MiniProgramLauncher() {
    }

    /** Opens the WeChat mini program pid at path; nothing happens when WeChat is not installed. */
    public static void launch(String pid, String path) {
        Context context = ActivityUtils.getAppContext();
        int id = context.getResources().getIdentifier("wx_appId", "string", context.getPackageName());
        String appId = id == 0 ? "" : context.getString(id);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = pid;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /** Sends the share to a chat friend (the recent chats list). */
    public static void launch(Context context, ShareEntity shareEntity) {
        IntentHelper.openChatRecently(context, shareEntity);
    }

    public static void openMiniProgram(Context context, ShareEntity shareEntity) {
        launch(context, shareEntity);
    }

    /** The contact picker for @-mentions; the result goes back by the tag (the asking screen). */
    public static void selectContacts(Context context, String tag) {
        IntentHelper.openSelectContacts(context, tag, -1);
    }

    /** The contact picker for @-mentions at a cursor position of the text being written. */
    public static void startSelectContacts(Context context, String tag, int cursorIndex, boolean showAiServices) {
        IntentHelper.openSelectContacts(context, tag, cursorIndex);
    }
}
