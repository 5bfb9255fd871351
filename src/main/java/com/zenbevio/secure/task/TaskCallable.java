/*
 * Runs doInBackground with the stored arguments and posts the result, flagging the task first.
 */
package com.zenbevio.secure.task;

class TaskCallable extends ParamCallable {
  final BackgroundTask task;

  TaskCallable(BackgroundTask task) {
    this.task = task;
  }

  @Override
  public Object call() {
    this.task.workerInvoked.set(true);
    return this.task.postResult(task.doInBackground(this.params));
  }
}
