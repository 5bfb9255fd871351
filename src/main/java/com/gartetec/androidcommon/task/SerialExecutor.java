/*
 * Queues runnables and hands them one at a time to the parallel executor, each wrapped so that
 * finishing it schedules the next.
 */
package com.gartetec.androidcommon.task;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * {@link Executor} that executes tasks one-at-a-time in serial order.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class SerialExecutor implements Executor {
    final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    Runnable                   active;

    protected synchronized void scheduleNext() {
        // active becomes null when the queue is empty, which lets the next execute call start the
        // chain again.
        if ((active = tasks.poll()) != null) {
            TrackedTask.PARALLEL_EXECUTOR.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable r) {
        tasks.offer(new SerialRunnable(this, r));
        // While a task is active, the new one waits until SerialRunnable schedules it.
        if (active == null) {
            scheduleNext();
        }
    }
}
