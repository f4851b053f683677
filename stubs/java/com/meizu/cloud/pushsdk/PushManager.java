// Stand-in for Meizu push's PushManager: no Meizu push service here, so register does nothing and no token ever arrives.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }
}
