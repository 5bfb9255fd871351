/*
 * Checks BackgroundTask's scheduling and lifecycle: five tasks started with execute run one at a
 * time in submission order and deliver onPostExecute on the main looper in that order, and a task
 * cancelled before it runs reports onCancelled with null and refuses a second execute.
 */
package com.zenbevio.secure.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zenbevio.secure.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

    @Test
    public void serialTasksRunInOrderAndFinishOnTheMainLooper() {
        // Synchronized because doInBackground writes it on worker threads; the other two lists are
        // written only in onPostExecute.
        final List<Object> ran = Collections.synchronizedList(new ArrayList<Object>());
        final List<Object> finished = new ArrayList<Object>();
        final List<Boolean> onMain = new ArrayList<Boolean>();
        for (int i = 0; i < 5; i++) {
            final int n = i;
            new BackgroundTask() {
                @Override
                protected Object doInBackground(Object... params) {
                    try {
                        // the first task is the slowest: a parallel run would finish it last
                        Thread.sleep(n == 0 ? 50 : 1);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    // The parameter is recorded after the sleep, so its place in ran shows
                    // completion order.
                    ran.add(params[0]);
                    return "r" + params[0];
                }

                @Override
                protected void onPostExecute(Object result) {
                    onMain.add(Looper.myLooper() == Looper.getMainLooper());
                    finished.add(result);
                }
            }.execute(n);
        }
        // onPostExecute is posted to the main looper, so the wait must pump it.
        Waits.until(() -> finished.size() == 5);
        // 0, 1, 2, 3, 4 despite task 0 sleeping longest shows execute runs the tasks one after
        // another.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), ran);
        assertEquals(Arrays.asList("r0", "r1", "r2", "r3", "r4"), finished);
        // One true per task: every onPostExecute ran on the main looper.
        assertEquals(Collections.nCopies(5, true), onMain);
    }

    @Test
    public void aTaskRunsOnceAndACancelledOneReportsCancelled() {
        final List<Object> cancelled = new ArrayList<Object>();
        BackgroundTask task = new BackgroundTask() {
            @Override
            protected Object doInBackground(Object... params) {
                return "done";
            }

            @Override
            protected void onCancelled(Object result) {
                cancelled.add(result);
            }
        };
        // Cancelled before it starts, without interrupting.
        task.cancel(false);
        // Runnable::run executes the work right away on the calling thread, with no pool.
        task.executeOnExecutor(Runnable::run);
        Waits.until(() -> cancelled.size() == 1);
        // onCancelled receives null rather than "done".
        assertEquals(Collections.singletonList(null), cancelled);
        try {
            // A task already run through executeOnExecutor must still refuse execute, with a
            // message containing "only once".
            task.execute();
            throw new AssertionError("second execute accepted");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("only once"));
        }
    }
}
