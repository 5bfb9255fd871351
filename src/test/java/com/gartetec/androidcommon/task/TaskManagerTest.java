/*
 * Tests TrackedTask callbacks through a TaskManager. Each RecordingTask blocks in the background
 * on a latch until the test releases it and records every callback along with whether it ran on
 * the main looper, while awaitCalls drives the main looper until callbacks arrive. The tests cover
 * success and error delivery on the main thread, and cancelAll before release.
 */
package com.gartetec.androidcommon.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    private final TaskManager manager = new TaskManager();
    /** 回调的记录，每条注明是否在主线程 */
    private final List<String> calls = new ArrayList<String>();

    private class RecordingTask extends TrackedTask<String, Void, String, String> {
        final CountDownLatch release = new CountDownLatch(1);

        RecordingTask() {
            super(manager);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Blocks until the test counts the latch down, so the test decides when the work
                // finishes.
                release.await();
            } catch (InterruptedException e) {
                return null;
            }
            // For "bad" the error goes through publishError and null is returned, yet only onError
            // must fire.
            if ("bad".equals(params[0])) {
                publishError("error " + params[0]);
                return null;
            }
            return "result " + params[0];
        }

        private void record(String call) {
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " off main"));
        }

        @Override
        protected void onSuccess(String result) {
            record(result);
        }

        @Override
        protected void onError(String error) {
            record(error);
        }

        @Override
        protected void onCancelled() {
            record("cancelled");
        }
    }

    /** 运行主线程的消息，直到有count个回调 */
    private void awaitCalls(int count) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; on timeout it returns quietly and the
        // assertions that follow then fail.
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultAndErrorReachCallbacksOnMainLooper() throws Exception {
        RecordingTask ok = new RecordingTask();
        ok.executeParallel("a");
        ok.release.countDown();
        awaitCalls(1);
        assertEquals("[result a on main]", calls.toString());

        calls.clear();
        RecordingTask bad = new RecordingTask();
        bad.executeSerial("bad");
        bad.release.countDown();
        awaitCalls(1);
        // The extra wait and idle give a late onSuccess time to show up before the list is
        // checked.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // 出错后不再回调onSuccess
        assertEquals("[error bad on main]", calls.toString());
    }

    @Test
    public void cancelAllStopsPendingCallback() throws Exception {
        RecordingTask task = new RecordingTask();
        task.executeParallel("a");
        // Cancelled while the background call is still blocked; releasing the latch afterwards
        // lets it end.
        manager.cancelAll();
        task.release.countDown();
        awaitCalls(1);
        assertTrue(task.isCancelled());
        assertEquals("[cancelled on main]", calls.toString());
    }
}
