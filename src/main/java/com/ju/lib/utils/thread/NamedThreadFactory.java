/*
 * Names each new thread with a fixed prefix and a counter owned by this factory instance;
 * incrementAndGet starts at 1 and gives distinct numbers even when threads are created
 * concurrently.
 */
package com.ju.lib.utils.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads named prefix-1, prefix-2, ...
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String mNamePrefix;
    private final AtomicInteger mCount = new AtomicInteger();

    public NamedThreadFactory(String namePrefix) {
        mNamePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, mNamePrefix + "-" + mCount.incrementAndGet());
    }
}
