/*
 * Offers INSTANCE.execute to run a task asynchronously on a cached pool, which starts threads on
 * demand and reuses those left idle.
 */
package com.wangjing.utilslibrary;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread.
 */
public class ThreadUtils {

    public static final ThreadUtils INSTANCE = new ThreadUtils();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
