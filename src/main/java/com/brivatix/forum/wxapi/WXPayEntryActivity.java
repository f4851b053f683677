/*
 * Receives WeChat payment results. Whenever the activity is created or re-delivered an intent, it
 * hands that intent to the IWXAPI, which calls back onReq or onResp. onResp wraps the response in
 * a WxResultHolder, posts it on the application bus and closes the activity, while requests are
 * ignored.
 */
package com.brivatix.forum.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.event.WxResultHolder;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_result);
        // api must be created here before onNewIntent can use it.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent delivered to this reused activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp resp) {
        WxResultHolder event = new WxResultHolder(0);
        event.result = resp;
        // Listeners receive the raw BaseResp in result and read its error code themselves.
        MyApplication.getBus().post(event);
        finish();
    }
}
