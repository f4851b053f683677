/*
 * Registers with PushManager only when SwitchGate is open. With a missing app id or key it calls
 * PushErrorReporter instead, and with the gate closed it does nothing.
 */
package push;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.PushManager;

import pushcore.PushErrorReporter;

import device.SwitchGate;

public class PushRegistrar {

    /**
     * 注册推送
     */
    public static void registerPush(Context context, String appId, String appKey) {
        boolean isParamsReady = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);

        if (SwitchGate.isOpen()) {
            if (isParamsReady) {
                PushManager.register(context, appId, appKey);
            } else {
                PushErrorReporter.report();
            }
        }
    }
}
