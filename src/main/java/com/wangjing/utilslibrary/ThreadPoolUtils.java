/*
 * Wraps one cached thread pool in the INSTANCE singleton; each execute call runs its task on a
 * reused idle thread or a new one.
 */
package com.wangjing.utilslibrary;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread.
 */
public class ThreadPoolUtils {

    public static final ThreadPoolUtils INSTANCE = new ThreadPoolUtils();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
