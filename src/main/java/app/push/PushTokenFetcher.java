/*
 * Requests an HMS push token on a background thread when SwitchGate is open. A non-empty token
 * goes to RecyclerViewHelper.info, an empty one is reported as error "88", and an ApiException is
 * only logged. An empty appId is sent to PushErrorReporter instead.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import pushcore.PushErrorReporter;
import pushutil.LogHelper;
import pushutil.RecyclerViewHelper;
import device.SwitchGate;

/**
 * 华为token拉取
 */

public class PushTokenFetcher {

    public static void requestToken(final Context context, final String appId) {
        // With the gate closed nothing at all is reported, not even a missing appId.
        if (!SwitchGate.isOpen())
            return;
        if (!TextUtils.isEmpty(appId)) {//应该传递appId参数
            // HmsInstanceId.getToken blocks, so it runs off the caller's thread, and results
            // arrive asynchronously.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                        if (!TextUtils.isEmpty(token)) {
                            RecyclerViewHelper.getInstance().info(token + "");
                        } else {//返回的token为空说明非正常返回
                            // There is no retry; a single empty token ends the attempt.
                            RecyclerViewHelper.getInstance().error("88", "HuaWei Token为空");
                        }
                    } catch (ApiException e) {
                        LogHelper.log(e.toString() + "");
                    }
                }
            }.start();
        } else {
            PushErrorReporter.reportError();
        }

    }
}
