/*
 * A single shared instance hands each task to a cached thread pool, which reuses idle threads and
 * creates a new one when none is free.
 */
package com.wangjing.utilslibrary;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread.
 */
public class AsyncRunner {

    public static final AsyncRunner instance = new AsyncRunner();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
