/*
 * Runnable that starts the held Intent from whatever activity ActivityUtils reports as topmost
 * when run, so the activity is looked up at execution time rather than at construction.
 */
package com.brivatix.forum.util;

import android.content.Intent;

import com.wangjing.utilslibrary.ActivityUtils;

public class StartActivityTask implements Runnable {
    private final ThirdLoginRequestCallback requestCallback;
    private final Intent intent;

    public StartActivityTask(ThirdLoginRequestCallback requestCallback, Intent intent) {
        this.requestCallback = requestCallback;
        this.intent = intent;
    }

    @Override
    public void run(){
        ActivityUtils.getTopActivity().startActivity(intent);
    }
}
