/*
 * One process-wide executor, built eagerly with the class, that starts background work at once
 * instead of queueing it.
 */
package com.ju.component.account.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared pool of the account component and the SDK: a thread per waiting task, idle threads
 * end after 60 s.
 */
public class ThreadPoolHelper {

    private static final ThreadPoolHelper INSTANCE = new ThreadPoolHelper();

    /**
     * Core size 0 with a SynchronousQueue hands each task straight to an idle thread or a new one.
     * With no practical maximum, 50 tasks submitted together can mean 50 threads. Threads are
     * daemon and numbered account-pool-1, -2 and so on, and the AtomicInteger keeps the numbers
     * unique when threads start concurrently.
     */
    private final ExecutorService mExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "account-pool-" + mCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    public static ThreadPoolHelper getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
