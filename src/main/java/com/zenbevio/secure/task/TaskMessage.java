/*
 * Pairs a task with the values posted to the shared handler.
 */
package com.zenbevio.secure.task;

class TaskMessage {
	final BackgroundTask task;
	final Object[] data;

	TaskMessage(BackgroundTask task, Object... data) {
		this.task = task;
		this.data = data;
	}
}
