/*
 * Checks the payment countdown view by moving Robolectric's paused main-looper clock forward
 * instead of waiting in real time. A countdown 185 seconds long should show minutes and seconds
 * inside a pay-within sentence, then switch to the expired text and call its listener exactly
 * once. A second test restarts a running countdown with an end time already past.
 */
package com.gartetec.projectcommon.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CountDownViewTest {

    @Test
    public void countsDownAndCallsItsListenerAtZero() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CountDownView view = new CountDownView(activity);
        final AtomicInteger finished = new AtomicInteger();
        // Start and end times are both taken from this same moment, so the length of the countdown
        // depends only on the 185000 ms offset.
        Date now = new Date();
        view.startCountDown(now, new Date(now.getTime() + 185000), new CountDownListener() {
            @Override
            public void onCountDownFinished() {
                finished.incrementAndGet();
            }
        });
        TextView text = (TextView) view.findViewById(IdRes.tv_count_down);
        assertEquals(View.VISIBLE, view.getVisibility());

        // After 6 seconds, 185 − 6 = 179 seconds remain, which is 2 minutes 59 seconds, so the
        // text must contain the 02 minute part and the listener must not have fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        String shown = text.getText().toString();
        assertTrue(shown, shown.startsWith("请在") && shown.contains("02分") && shown.endsWith("内完成支付，否则系统将取消本次交易"));
        assertEquals(0, finished.get());

        // The clock now stands at 6 + 190 = 196 seconds, past the 185-second end. The listener
        // count stays at one even though further ticks were run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(190));
        assertEquals("支付已过期", text.getText().toString());
        assertEquals(1, finished.get());
    }

    @Test
    public void aPastEndStopsTheRunningCountDown() {
        CountDownView view = new CountDownView(Robolectric.setupActivity(Activity.class));
        Date now = new Date();
        // A null listener is accepted. The second call ends one second before its start, and the
        // test expects it to replace the running 60-second countdown: after 6 seconds the text
        // shows the expired message instead of about 54 seconds left.
        view.startCountDown(now, new Date(now.getTime() + 60000), null);
        view.startCountDown(now, new Date(now.getTime() - 1000), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("支付已过期", ((TextView) view.findViewById(IdRes.tv_count_down)).getText().toString());
    }
}
