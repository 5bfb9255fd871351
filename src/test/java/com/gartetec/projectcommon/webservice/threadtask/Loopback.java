package com.gartetec.projectcommon.webservice.threadtask;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartetec.androidcommon.httpclient.httpcache.HttpPostCache;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A server on a free loopback port for the web-service tests: it records each request and answers
 * what the test's Replier computes from it.
 */
class Loopback {

    interface Replier {
        String reply(String requestBody) throws Exception;
    }

    interface Condition {
        boolean met();
    }

    /**
     * Written on the server's handler thread and read on the test thread, hence copy-on-write
     * lists.
     */
    final List<String> bodies = new CopyOnWriteArrayList<>();
    final List<String> signs = new CopyOnWriteArrayList<>();
    /**
     * A count of 0 lets await return at once; a test swaps in a latch of 1 to hold the next
     * answer.
     */
    volatile CountDownLatch gate = new CountDownLatch(0);
    private final HttpServer server;

    Loopback(String path, Replier replier) throws IOException {
        dropPostCache();
        // Port 0 asks the system for a free port, read back later by host(); a backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            String request = body.toString(StandardCharsets.UTF_8);
            // Recorded before the gate wait, so a test can see the request while its answer is
            // still held.
            bodies.add(request);
            signs.add(exchange.getRequestHeaders().getFirst("reqdata"));
            byte[] out;
            try {
                // await returns false after 10 seconds without throwing, so a gate never released
                // still lets the reply go out.
                gate.await(10, TimeUnit.SECONDS);
                out = replier.reply(request).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                // Any failure in the Replier, or an interrupted wait, answers with an empty body
                // instead of dropping the exchange.
                out = new byte[0];
            }
            // For an empty body the length is 0, which HttpServer treats as chunked encoding;
            // closing the stream ends it.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void stop() throws Exception {
        // A delay of 0 stops at once without waiting for open exchanges.
        server.stop(0);
        dropPostCache();
    }

    /** A loopback address where nothing listens. */
    static String closedHost() throws IOException {
        // Binding port 0 finds a free port; the socket is closed on return, so nothing is
        // listening there afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** HttpPostCache is one per process and keeps the first caller's folder: each test opens its own. */
    static void dropPostCache() {
        try {
            // Clearing the static field makes the next HttpPostCache user create a fresh instance
            // with its own folder.
            Field instance = HttpPostCache.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Fails the test outright if the field cannot be found or set, rather than running
            // against a stale cache.
            throw new IllegalStateException(e);
        }
    }

    static void waitUntil(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs callbacks already posted to the main looper, then sleeps 10 ms so worker
            // threads can progress before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
