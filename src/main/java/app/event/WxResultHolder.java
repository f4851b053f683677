package app.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Bus event with the WeChat pay response.
 */
public class WxResultHolder {

    public BaseResp result;

    public WxResultHolder() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public WxResultHolder(int unused) {
    }

    public BaseResp getResult() {
        return result;
    }
}
