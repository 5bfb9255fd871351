package com.gartetec.js12328;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.gartetec.androidcommon.httpclient.httpcache.HttpPostCache;
import com.gartetec.androidcommon.preference.PreferenceHelper;
import com.gartetec.js12328.cache.CacheDbHelper;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.config.AppConfig;
import com.gartetec.js12328.common.ui.WelcomeActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import cbd.Cbd;

import stubserver.StubServer;

/**
 * The host's part of a run under Robolectric: the server stand-in on a loopback port with the
 * app's server setting pointed at it, the main looper, and the activities that the app starts.
 */
public final class AppHost {

    public final StubServer server;

    public AppHost() throws IOException {
        endProcess();
        server = StubServer.start(0);
        AppConfig.apiUrl = server.getBaseUrl();
    }

    public void stop() {
        server.stop();
        endProcess();
    }

    /**
     * Robolectric gives each run a new application but keeps the JVM; the app's process-wide
     * singletons are dropped here as the end of its process would drop them.
     */
    private static void endProcess() {
        try {
            for (Class<?> type : new Class<?>[] {PreferenceHelper.class, HttpPostCache.class,
                    CacheDbHelper.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the member in at the server stand-in, as an earlier run of the app would have, and
     * gives the authorize code that it hands out.
     */
    public String authorizeCode(String mobileNo, String password) throws IOException {
        return post("login", "{\"mobileNo\":\"" + mobileNo + "\",\"password\":\""
                + Base64.getEncoder().encodeToString(Cbd.encrypt(password)) + "\"}")
                .get("authorizeCode").getAsString();
    }

    /** A service of the server stand-in, asked as the app asks it; gives the answer's body. */
    public JsonObject post(String service, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl()
                + "/bus/handler.ashx").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"header\":{\"serviceName\":\"" + service + "\"},\"body\":" + body + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("body");
        }
    }

    /** A finger moved over the view from one height to another, in steps, and lifted. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Runs the main looper through the given app time in small steps, giving the app's HTTP
     * threads real time to answer in between.
     */
    public static void run(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < millis; t += 50) {
            looper.idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        looper.idle();
    }

    /**
     * Creates and shows the activity that the given one started last, or returns null when it
     * started none.
     */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        return show(intent);
    }

    public static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main screen, as a later start of the app shows it. */
    public static MainActivity main() {
        MainActivity main = (MainActivity) show(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        run(1000);
        return main;
    }

    /**
     * The main screen of a start with a stored authorize code for the given member: the welcome
     * screen logs it in at the server stand-in before going on.
     */
    public MainActivity loggedInMain(String mobileNo, String password) throws IOException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        MemberPreferences.setHasDisplayedUserGuidance(context);
        MemberPreferences.setPhoneNumber(context, mobileNo);
        MemberPreferences.setAuthorizeCode(context, authorizeCode(mobileNo, password));
        Activity welcome = show(new Intent(context, WelcomeActivity.class));
        run(1500);
        MainActivity main = (MainActivity) next(welcome);
        // The login's answer takes real time, which a busy machine stretches.
        for (int i = 0; main == null && i < 20; i++) {
            run(500);
            main = (MainActivity) next(welcome);
        }
        run(1000);
        return main;
    }

    /** Taps the tab, as a user does, and gives the fragment it shows. */
    public static Fragment choose(MainActivity main, int index) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        run(500);
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        return main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
    }

    public static String title(Activity activity) {
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.tv_title)).getText().toString();
    }

    /** The texts of the view and all views in it, each followed by a bar. */
    public static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        if (view instanceof TextView) {
            builder.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }

    public static String rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            builder.append(texts(adapter.getView(i, null, list)));
        }
        return builder.toString();
    }

    public static Intent startedForResult(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }
}
