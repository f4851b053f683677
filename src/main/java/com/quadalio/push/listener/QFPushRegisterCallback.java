package com.quadalio.push.listener;

import com.quadalio.push.bean.QFPushMsg;

/**
 * Told how registering with the push service went (the device's registration id, or why not) and
 * about each push message received.
 */
public interface QFPushRegisterCallback {

    void onSuccess(String s);

    void onFailure(String errCode, String errDesc);

    void onSucRegId(String regId);

    void onFailRegId(String errCode, String errDesc);

    void onMessageReceive(QFPushMsg msg);
}
