/*
 * Names each new thread "AsyncTask #" plus a counter starting at 1; the atomic counter keeps
 * numbers distinct across concurrent calls.
 */
package com.gartetec.androidcommon.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂
 * 
 */
final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + threadCount.getAndIncrement());
    }
}
