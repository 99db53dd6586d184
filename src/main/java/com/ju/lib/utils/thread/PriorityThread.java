/*
 * The priority is lowered inside run, so it applies to the new thread alone, before the task
 * starts; the creating thread keeps its own priority.
 */
package com.ju.lib.utils.thread;

import android.os.Process;

/**
 * A thread that runs its work at background priority.
 */
public class PriorityThread extends Thread {

    private final Runnable mTask;

    public PriorityThread(Runnable task, String name) {
        super(name);
        mTask = task;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        mTask.run();
    }
}
