/*
 * Runs a one-shot job off the calling thread and hands its result to a shared message handler.
 * executeOnExecutor moves the task from PENDING to RUNNING, calls onPreExecute, stores the
 * arguments in the TaskCallable and submits the TaskFuture. The default executor is the
 * process-wide serial one, which feeds the bounded thread pool. The callable flags the task as
 * invoked and posts the doInBackground result; if the future ends without the callable running,
 * TaskFuture posts null instead. finish picks onCancelled or onPostExecute from the cancel flag
 * and marks the task FINISHED.
 */
package com.zenbevio.secure.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask {
	private static final ThreadFactory threadFactory = new TaskThreadFactory();
	/**
	 * With five core threads and this ten-slot queue, extra threads up to 128 start only once ten
	 * jobs are waiting; past that the pool rejects new jobs.
	 */
	private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);
	/**
	 * An {@link Executor} that can be used to execute tasks in parallel.
	 */
	public static final Executor threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1L,
			TimeUnit.SECONDS, workQueue, threadFactory);
	/**
	 * An {@link Executor} that executes tasks one at a time in serial
	 * order. This serialization is global to a particular process.
	 */
	public static final Executor serialExecutor = new SerialExecutor();
	private static final InternalHandler handler = new InternalHandler();
	private static volatile Executor defaultExecutor = serialExecutor;
	private volatile TaskStatus status = TaskStatus.PENDING;
	private final AtomicBoolean cancelled = new AtomicBoolean();
	/**
	 * Set by TaskCallable before doInBackground runs, so TaskFuture.done does not post a second
	 * result.
	 */
	final AtomicBoolean workerInvoked = new AtomicBoolean();
	private final ParamCallable worker = new TaskCallable(this);
	private final FutureTask future = new TaskFuture(this, worker);

	void postResultIfNotInvoked(Object result) {
		boolean wasTaskInvoked = this.workerInvoked.get();
		if (!wasTaskInvoked) {
			postResult(result);
		}
	}

	final Object postResult(Object result) {
		TaskMessage message = new TaskMessage(this, new Object[] { result });
		handler.obtainMessage(1, message).sendToTarget();
		return result;
	}

	protected abstract Object doInBackground(Object... params);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Object result) {
	}

	protected void onProgressUpdate(Object... values) {
	}

	protected void onCancelled(Object result) {
		onCancelled();
	}

	protected void onCancelled() {
	}

	public final boolean isCancelled() {
		return this.cancelled.get();
	}

	/**
	 * The flag is set even when the future has already completed, so finish still chooses
	 * onCancelled.
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		this.cancelled.set(true);
		return this.future.cancel(mayInterruptIfRunning);
	}

	final void finish(Object result) {
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onPostExecute(result);
		}
		this.status = TaskStatus.FINISHED;
	}

	public final BackgroundTask execute(Object... params) {
		return executeOnExecutor(defaultExecutor, params);
	}

	public final BackgroundTask executeOnExecutor(Executor exec,
			Object... params) {
		if (this.status != TaskStatus.PENDING) {
			switch (this.status) {
			case RUNNING:
				throw new IllegalStateException(
						"Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task: the task has already been executed (a task can be executed only once)");
			}
		}

		this.status = TaskStatus.RUNNING;

		onPreExecute();

		// Stored before submission so the worker thread sees the arguments.
		this.worker.params = params;
		exec.execute(this.future);

		return this;
	}
}
