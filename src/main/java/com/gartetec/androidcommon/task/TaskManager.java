/*
 * Keeps a list of tracked tasks, guarded by locking the list itself, and cancels them one at a
 * time, all at once or by exact runtime class.
 */
package com.gartetec.androidcommon.task;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Task manager.
 * 
 */
public class TaskManager {
    private final LinkedList<TrackedTask<?, ?, ?, ?>> tasks = new LinkedList<TrackedTask<?, ?, ?, ?>>();

    final void addTask(TrackedTask<?, ?, ?, ?> task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    final void removeTask(TrackedTask<?, ?, ?, ?> task) {
        synchronized (tasks) {
            // Cancels the task before dropping it from the list.
            task.cancel(true);
            tasks.remove(task);
        }
    }

    /**
     * Cancel all the tasks.
     */
    public void cancelAll() {
        synchronized (tasks) {
            for (TrackedTask<?, ?, ?, ?> task : tasks) {
                task.cancel(true);
            }
            tasks.clear();
        }
    }

    /**
     * Cancel all the tasks same as the task.
     * 
     * @param task the task whose type is cancelled; it is not cancelled itself
     */
    public void cancelSameType(TrackedTask<?, ?, ?, ?> task) {
        // Matching uses exact class equality, so subclasses of the task's class are not cancelled.
        Class taskClass = task.getClass();
        synchronized (tasks) {
            // Matches are collected first and removed after the loop, because removing from the
            // list while iterating it would throw ConcurrentModificationException.
            ArrayList<TrackedTask> aimCancelTasks = new ArrayList<TrackedTask>();
            for (TrackedTask<?, ?, ?, ?> t : tasks) {
                if ((t != task) && t.getClass().equals(taskClass)) {
                    t.cancel(true);
                    aimCancelTasks.add(t);
                }
            }
            for (TrackedTask t : aimCancelTasks) {
                tasks.remove(t);
            }
        }
    }

}
