/*
 * Creates pool threads named AsyncTask #1, #2 and so on, counting per factory instance.
 */
package com.zenbevio.secure.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + this.threadNumber.getAndIncrement());
	}
}
