/*
 * Receives callbacks from the WeChat SDK through its superclass callback activity. onReq takes a
 * message opened from WeChat and routes its extInfo to an in-app page. onResp turns business-view
 * results and image-share results into callbacks or bus events. Both methods also defer to the
 * superclass: onReq after its own routing, and onResp before it. Business-view results go to the
 * shared static StringCallbackHolder.callback, and share outcomes go to DefaultBus unless
 * ShareUtil reports it consumed them.
 */
package com.brivatix.forum.wxapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.cyrofen.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.cyrofen.base.util.DefaultBus;
import com.cyrofen.base.util.ShareUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;

import com.orhanobut.logger.Logger;

import app.callback.StringCallbackHolder;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.d("onReq");
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                WXMediaMessage wxMsg = showReq.message;
                if (wxMsg != null) {
                    WXMediaMessage.IMediaObject mediaObject = wxMsg.mediaObject;
                    // Only app-extend messages carry extInfo; other media types fall through to
                    // the superclass call untouched.
                    if (mediaObject != null && mediaObject instanceof WXAppExtendObject) {
                        WXAppExtendObject appExtendObject = (WXAppExtendObject) mediaObject;
                        LogUtils.d("obj.extInfo : " + appExtendObject.extInfo);
                        // Launch the app first if the main screen is not running
                        if (!ActivityUtils.isActivityExist(MainTabActivity.class)) {
                            startActivity(getPackageManager().getLaunchIntentForPackage(this.getPackageName()));
                        }
                        // Routing uses whichever activity is currently on top rather than this
                        // callback activity.
                        UrlRouter.route(ActivityUtils.getTopActivity(), appExtendObject.extInfo, false);
                        MyApplication.showAd = false;
                    }
                }
                break;
        }
        // The superclass receives every request, including ones already routed above.
        super.onReq(baseReq);
    }


    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("onResp");
        // The superclass sees every response before the type-specific handling below.
        super.onResp(resp);
        if (resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            WXOpenBusinessView.Resp r = (WXOpenBusinessView.Resp) resp;

            // If parsing yields null, result stays null and the callback is still invoked with
            // null.
            JSONObject json = JSON.parseObject(r.extMsg);
            String result = json != null ? json.getString("result") : null;

            Logger.d("businessView result:" + result);

            // The callback is a single static slot, so only the listener stored there last
            // receives the result.
            if (StringCallbackHolder.callback != null) {
                StringCallbackHolder.callback.invoke(result);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Only transactions tagged with the qfimg prefix are handled here; other share
            // responses get only the superclass handling above.
            if (resp.transaction != null && resp.transaction.startsWith("qfimg")) {
                // Any qfimg transaction defaults to 2, and the longer qfimgTimeline prefix
                // switches it to 1: qfimgTimeline123 gives 1, while qfimgSession gives 2.
                int platType = 2;
                if (resp.transaction.startsWith("qfimgTimeline")) {
                    platType = 1;
                }
                // When ShareUtil reports it handled the result, no bus event is posted, so
                // listeners get at most one outcome per response.
                boolean isHandledByUM = ShareUtil.onWxShareResult(resp.errCode, platType);
                if (isHandledByUM) {
                    Logger.d("qfimg share handled by ShareUtil, platType=" + platType);
                    return;
                }
                // Every code other than success and user cancel posts the generic failure event.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // Only success events carry platType; failure events carry just a message.
                    QfH5_ShareSuccessEvent event = new QfH5_ShareSuccessEvent(platType);
                    DefaultBus.INSTANCE.post(event);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    QfH5_ShareFailedEvent event = new QfH5_ShareFailedEvent("取消分享");
                    DefaultBus.INSTANCE.post(event);
                } else {
                    QfH5_ShareFailedEvent event = new QfH5_ShareFailedEvent("分享失败");
                    DefaultBus.INSTANCE.post(event);
                }
            }
        }
    }
}
