/*
 * Wraps a job for SerialExecutor so the next queued job starts after it.
 */
package com.zenbevio.secure.task;

class SerialRunnable implements Runnable {
	final SerialExecutor executor;
	final Runnable runnable;

	SerialRunnable(SerialExecutor executor, Runnable runnable) {
		this.executor = executor;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		try {
			this.runnable.run();
		} finally {
			// finally starts the next job even when this one throws.
			this.executor.scheduleNext();
		}
	}
}
