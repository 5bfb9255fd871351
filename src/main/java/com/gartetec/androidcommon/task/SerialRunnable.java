/*
 * Runs the wrapped task, then asks its SerialExecutor to start the next one.
 */
package com.gartetec.androidcommon.task;

/**
 * Custom runnable that will schedule next task on completion.
 * 
 */
class SerialRunnable implements Runnable {
    final SerialExecutor serialExecutor;
    final Runnable runnable;

    SerialRunnable(SerialExecutor serialExecutor, Runnable runnable) {
        this.serialExecutor = serialExecutor;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            // Placed in finally so that a task which throws still lets the queue advance.
            serialExecutor.scheduleNext();
        }
    }
}
