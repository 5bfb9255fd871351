/*
 * Adapts a plain Runnable to a TrackedTask: the background step runs it, ignores the parameters
 * and yields a null result.
 */
package com.gartetec.androidcommon.task;

/**
 * Runnable任务
 * <p>
 */
final class RunnableTask extends TrackedTask {
    final Runnable runnable;

    RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    protected Void runTask(Void... params) {
        runnable.run();
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runTask((Void[]) params);
    }
}
