package com.zenbevio.secure.task;

/**
 * Lifecycle of a BackgroundTask; it only moves forward, PENDING to RUNNING to FINISHED.
 */
public enum TaskStatus {
  /**
	 * Indicates that a task is not yet running. If a task is in this state,
	 * this means that the task was not executed yet.
	 */
  PENDING,
  /**
	 * Indicates that a task is currently running.
	 */
  RUNNING,
  /**
	 * Indicates that a task has completed its execution and is not running any
	 * more.
	 */
  FINISHED;
}
