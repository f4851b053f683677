/*
 * Receives the outcome of the phone registration that OneClickLoginCallback starts on result 1008:
 * success posts LoginEvent2(0) on DefaultBus.forwarder, and failure shows the message as a toast
 * using the fragment's context.
 */
package com.brivatix.forum.fragment;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivatix.forum.util.RegisterHelper;
import com.cyrofen.base.util.DefaultBus;

import event.LoginEvent2;

public class ThirdBindCallback implements RegisterHelper.RegisterListener {
    public final OneClickLoginCallback callback;

    public ThirdBindCallback(OneClickLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        LoginEvent2 loginEvent = new LoginEvent2(0);
        DefaultBus.forwarder.post(loginEvent);
    }

    @Override
    public void onFailure(@NonNull String msg) {
        Toast.makeText(callback.fragment.mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
