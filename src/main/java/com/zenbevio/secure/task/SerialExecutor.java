/*
 * Runs submitted jobs one at a time on the shared thread pool by queuing wrapped jobs and starting
 * the next only when the current one ends.
 */
package com.zenbevio.secure.task;

import java.util.concurrent.Executor;

class SerialExecutor implements Executor {
	final RingDeque tasks = new RingDeque();
	Runnable active;

	protected synchronized void scheduleNext() {
		if ((this.active = ((Runnable) this.tasks.poll())) != null)
			BackgroundTask.threadPoolExecutor.execute(this.active);
	}

	@Override
	public synchronized void execute(final Runnable command) {
		this.tasks.offer(new SerialRunnable(this, command));
		if (this.active == null)
			scheduleNext();
	}
}
