package com.gartetec.js12328;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gartetec.androidcommon.httpclient.httpcache.HttpPostCache;
import com.gartetec.androidcommon.preference.PreferenceHelper;
import com.gartetec.js12328.common.config.AppConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The host's part of a run under Robolectric: the server stand-in on a loopback port with the
 * app's server setting pointed at it, the main looper, and the activities that the app starts.
 */
final class AppHost {

    final StubServer server;

    AppHost() throws IOException {
        endProcess();
        server = StubServer.start(0);
        AppConfig.apiUrl = server.getBaseUrl();
    }

    void stop() {
        server.stop();
        endProcess();
    }

    /**
     * Robolectric gives each run a new application but keeps the JVM; the app's process-wide
     * singletons are dropped here as the end of its process would drop them.
     */
    private static void endProcess() {
        try {
            for (Class<?> type : new Class<?>[] {PreferenceHelper.class, HttpPostCache.class}) {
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
    String authorizeCode(String mobileNo, String password) throws IOException {
        JsonObject header = new JsonObject();
        header.addProperty("serviceName", "login");
        JsonObject body = new JsonObject();
        body.addProperty("mobileNo", mobileNo);
        body.addProperty("password", password);
        JsonObject request = new JsonObject();
        request.add("header", header);
        request.add("body", body);
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl()
                + "/bus/common/memberhandler.ashx").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("body").get("authorizeCode").getAsString();
        }
    }

    /**
     * Runs the main looper through the given app time in small steps, giving the app's HTTP
     * threads real time to answer in between.
     */
    static void run(long millis) {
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
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        return show(intent);
    }

    static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
