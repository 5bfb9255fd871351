/*
 * Posts a result for a task whose worker never ran, and surfaces worker failures when the future
 * completes.
 */
package com.zenbevio.secure.task;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import com.zenbevio.secure.util.LogUtils;

class TaskFuture extends FutureTask {
  final BackgroundTask task;

  TaskFuture(BackgroundTask task, Callable callable) {
    super(callable);
    this.task = task;
  }

  @Override
  protected void done() {
    try {
      // get returns at once here; the post is skipped when the callable already posted.
      this.task.postResultIfNotInvoked(get());
    } catch (InterruptedException e) {
      LogUtils.warn("AsyncTask", "An error occured while executing doInBackground()",
          e);
    } catch (ExecutionException e) {
      throw new RuntimeException(
          "An error occured while executing doInBackground()", e.getCause());
    } catch (CancellationException e) {
      // A cancelled task whose worker never ran posts null, so a result is still posted.
      this.task.postResultIfNotInvoked(null);
    }
  }
}
