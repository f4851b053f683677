package com.wangjing.utilslibrary.handler;

import com.wangjing.utilslibrary.HandlerUtils;

/**
 * The main thread's handler of {@link HandlerUtils}.
 */
public class DelayedTaskRunner {

    public static HandlerUtils getInstance() {
        return HandlerUtils.DelayedTaskRunner.getInstance();
    }
}
