/*
 * Submits each task to one shared thread pool held by the INSTANCE singleton.
 */
package com.wangjing.utilslibrary;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread.
 */
public class ExecutorHelper {

    public static final ExecutorHelper INSTANCE = new ExecutorHelper();

    /**
     * A cached pool starts threads on demand and reuses idle ones, with no fixed limit on how many
     * tasks run at once.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
