package com.brivatix.forum.util;

import android.content.Intent;

import com.wangjing.utilslibrary.ActivityUtils;

public class StartActivityTask implements Runnable {
    private final LoginRequestCallback requestCallback;
    private final Intent intent;

    public StartActivityTask(LoginRequestCallback requestCallback, Intent intent) {
        this.requestCallback = requestCallback;
        this.intent = intent;
    }

    @Override
    public void run(){
        ActivityUtils.getTopActivity().startActivity(intent);
    }
}
