/*
 * Keeps one cached thread pool behind the shared INSTANCE; execute hands each task to an idle
 * thread, or to a newly started one.
 */
package com.wangjing.utilslibrary;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread.
 */
public class ThreadPool {

    public static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
