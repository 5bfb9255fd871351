/*
 * Pairs a task with the data that a ResultHandler message delivers to it.
 */
package com.gartetec.androidcommon.task;

/**
 * result and a task.
 * 
 */
class TaskResult<Data> {
    final TrackedTask   task;
    final Data      data;

    TaskResult(TrackedTask task, Data data) {
        this.task = task;
        this.data = data;
    }
}
