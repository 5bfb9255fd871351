package com.gartetec.projectcommon.webservice.threadtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.gartetec.androidcommon.httpclient.httpcache.HttpPostCache;
import com.gartetec.androidcommon.utils.SignUtils;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.TestApplication;
import com.gartetec.projectcommon.webservice.ErrorType;
import com.gartetec.projectcommon.webservice.WebService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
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
 * HttpTask against a server on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class HttpTaskTest {

    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final List<String> signs = new CopyOnWriteArrayList<>();
    private volatile String reply;
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        dropPostCache();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bus/Handler/QueryHandler.ashx", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            bodies.add(body.toString(StandardCharsets.UTF_8));
            signs.add(exchange.getRequestHeaders().getFirst("reqdata"));
            try {
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        dropPostCache();
    }

    /** HttpPostCache is one per process and keeps the first caller's folder: each test opens its own. */
    private static void dropPostCache() throws Exception {
        Field instance = HttpPostCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void postsSignedEnvelopeAndShowsLoadingDialogDuringCall() throws Exception {
        gate = new CountDownLatch(1);
        reply = "{\"header\":{\"rspCode\":\"0000\",\"rspDesc\":\"成功\",\"rspType\":\"0\"},\"body\":{\"city\":\"南京\"}}";
        Body reqBody = new Body();
        reqBody.city = "苏州";
        RecordingTask task = new RecordingTask(activity, service("getbusdepartures", "no-cache"), reqBody);
        task.withLoadingDialog("查询中").startRequest();

        waitUntil(() -> bodies.size() == 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("查询中", ((TextView) dialog.findViewById(IdRes.tv_loading_tip)).getText().toString());
        gate.countDown();
        waitUntil(() -> task.done);
        assertFalse(dialog.isShowing());

        JSONObject sent = new JSONObject(bodies.get(0));
        JSONObject header = sent.getJSONObject("header");
        assertEquals("getbusdepartures", header.getString("serviceName"));
        assertEquals("2.1", header.getString("version"));
        assertFalse(header.getString("reqTime").isEmpty());
        assertEquals("苏州", sent.getJSONObject("body").getString("city"));
        assertEquals(SignUtils.sign(bodies.get(0) + "SIGN_KEY_PLACEHOLDER"), signs.get(0));

        assertNotNull(task.success);
        assertEquals("南京", task.success.getResponse(Body.class).getBody().city);
        assertEquals(bodies.get(0), task.success.getRequest());
    }

    @Test
    public void reportsLogicJsonAndNetworkErrors() throws Exception {
        reply = "{\"header\":{\"rspCode\":\"2001\",\"rspDesc\":\"余票不足\",\"rspType\":\"1\"},\"body\":{}}";
        RecordingTask task = run(service("getbusschedule", "no-cache"));
        assertEquals(ErrorType.LOGIC_ERROR, task.error.getErrorType());
        assertEquals("2001", task.error.getHeader().getRspCode());
        assertEquals("余票不足", ShadowToast.getTextOfLatestToast());
        assertEquals(null, task.success);

        reply = "<html>busy</html>";
        task = run(service("getbusschedule", "no-cache"));
        assertEquals(ErrorType.JSON_ERROR, task.error.getErrorType());

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Service nobody = service("getbusschedule", "no-cache");
        nobody.host = "http://127.0.0.1:" + closedPort;
        task = run(nobody);
        assertEquals(ErrorType.NETWORK_ERROR, task.error.getErrorType());
        assertEquals(activity.getString(StringIds.web_service_network_is_not_available),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyIfCachedServesStoredReplyWithoutServer() throws Exception {
        reply = "{\"header\":{\"rspCode\":\"0000\",\"rspDesc\":\"\"},\"body\":{\"city\":\"无锡\"}}";
        Service cached = service("getholiday", "only-if-cached, max-stale=600");
        assertEquals("无锡", run(cached).success.getResponse(Body.class).getBody().city);
        assertEquals(1, bodies.size());

        reply = "{\"header\":{\"rspCode\":\"0000\",\"rspDesc\":\"\"},\"body\":{\"city\":\"常州\"}}";
        assertEquals("无锡", run(cached).success.getResponse(Body.class).getBody().city);
        assertEquals(1, bodies.size());

        assertEquals("常州", run(service("getholiday", "no-cache")).success.getResponse(Body.class).getBody().city);
        assertEquals(2, bodies.size());
    }

    private RecordingTask run(Service service) throws Exception {
        RecordingTask task = new RecordingTask(activity, service, new Body());
        task.startRequest();
        waitUntil(() -> task.done);
        return task;
    }

    private Service service(String name, String cacheControl) {
        Service service = new Service(activity.getApplicationContext());
        service.host = "http://127.0.0.1:" + server.getAddress().getPort();
        service.name = name;
        service.cacheControl = cacheControl;
        return service;
    }

    private static void waitUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    interface Condition {
        boolean met();
    }

    static class Body {
        String city;
    }

    static class Service extends WebService {
        String host;
        String name;
        String cacheControl;

        Service(Context context) {
            super(context);
        }

        @Override
        public String getServiceName() {
            return name;
        }

        @Override
        public String getServerHost() {
            return host;
        }

        @Override
        public String getServiceURL() {
            return "/bus/Handler/QueryHandler.ashx";
        }

        @Override
        public String getVersionNumber() {
            return "2.1";
        }

        @Override
        public String getCacheControl() {
            return cacheControl;
        }
    }

    static class RecordingTask extends HttpTask {
        volatile boolean done;
        SuccessContent success;
        ErrorContent error;

        RecordingTask(BaseActivity activity, WebService webService, Object reqBody) {
            super(activity, webService, reqBody);
        }

        @Override
        protected void onSuccess(SuccessContent successContent) {
            super.onSuccess(successContent);
            success = successContent;
            done = true;
        }

        @Override
        protected void onError(ErrorContent errorContent) {
            super.onError(errorContent);
            error = errorContent;
            done = true;
        }
    }
}
