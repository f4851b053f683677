// Stand-in for Huawei HMS push's HmsInstanceId: no HMS core on this device, so getToken always fails.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /** Status code sent with the failure: HMS core is not installed. */
    public static final int HMS_NOT_AVAILABLE = -1;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_NOT_AVAILABLE, "HMS core is not available on this device");
    }
}
