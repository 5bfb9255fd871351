/*
 * Exercises HttpTask end to end against a Loopback server on a local port. Each test builds a
 * Service whose host points at that server, runs a RecordingTask, and waits while pumping the main
 * looper until onSuccess or onError sets done. The server answers with whatever reply holds when
 * the request arrives, so a test reassigns reply between runs to drive the success, logic-error,
 * malformed-JSON and cached cases. The posted envelope and its reqdata header are read back from
 * server.bodies and server.signs to check what HttpTask actually sent.
 */
package com.gartetec.projectcommon.webservice.threadtask;

import static com.gartetec.projectcommon.webservice.threadtask.Loopback.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.gartetec.androidcommon.utils.SignUtils;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.TestApplication;
import com.gartetec.projectcommon.webservice.ErrorType;
import com.gartetec.projectcommon.webservice.WebService;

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

import java.util.concurrent.CountDownLatch;

/**
 * HttpTask against a server on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class HttpTaskTest {

    /**
     * The handler is registered only under this path, and Service returns it as its URL by
     * default, so the two must match or requests get no answer.
     */
    private static final String PATH = "/bus/Handler/QueryHandler.ashx";

    private Loopback server;
    /**
     * Written on the test thread but read by the server's handler thread through the Replier
     * lambda, hence volatile.
     */
    private volatile String reply;
    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        // The lambda reads reply when each request arrives, not when the server is built, so later
        // assignments change the next answer.
        server = new Loopback(PATH, request -> reply);
        // A fully set-up activity gives the task a window for its loading dialog and a context for
        // its toasts.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // stop also clears the process-wide post cache, so one test's stored replies cannot leak
        // into the next.
        server.stop();
    }

    @Test
    public void postsSignedEnvelopeAndShowsLoadingDialogDuringCall() throws Exception {
        // With a count of 1 the handler holds its answer until countDown, which keeps the request
        // in flight long enough to inspect the loading dialog.
        server.gate = new CountDownLatch(1);
        reply = "{\"header\":{\"rspCode\":\"0000\",\"rspDesc\":\"成功\",\"rspType\":\"0\"},\"body\":{\"city\":\"南京\"}}";
        Body reqBody = new Body();
        reqBody.city = "苏州";
        RecordingTask task = new RecordingTask(activity, service("getbusdepartures", "no-cache"), reqBody);
        task.withLoadingDialog("查询中").startRequest();

        // The body is recorded before the handler waits on the gate, so size 1 means the request
        // is out but unanswered.
        waitUntil(() -> server.bodies.size() == 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("查询中", ((TextView) dialog.findViewById(IdRes.tv_loading_tip)).getText().toString());
        // Releasing the gate lets the server answer; the task then finishes and must dismiss the
        // dialog it showed.
        server.gate.countDown();
        waitUntil(() -> task.done);
        assertFalse(dialog.isShowing());

        String sent = server.bodies.get(0);
        JSONObject header = new JSONObject(sent).getJSONObject("header");
        assertEquals("getbusdepartures", header.getString("serviceName"));
        assertEquals("2.1", header.getString("version"));
        assertFalse(header.getString("reqTime").isEmpty());
        assertEquals("苏州", new JSONObject(sent).getJSONObject("body").getString("city"));
        // The reqdata header must equal SignUtils.sign over the exact body text followed by the
        // key text, so any change to the body after signing breaks this.
        assertEquals(SignUtils.sign(sent + "SIGN_KEY_PLACEHOLDER"), server.signs.get(0));

        assertNotNull(task.success);
        assertEquals("南京", task.success.getResponse(Body.class).getBody().city);
        // getRequest hands back the same envelope text the server received.
        assertEquals(sent, task.success.getRequest());
    }

    @Test
    public void reportsLogicJsonAndNetworkErrors() throws Exception {
        // A header with rspCode "2001" instead of "0000" is reported as LOGIC_ERROR, and its
        // rspDesc becomes the toast text.
        reply = "{\"header\":{\"rspCode\":\"2001\",\"rspDesc\":\"余票不足\",\"rspType\":\"1\"},\"body\":{}}";
        RecordingTask task = run(service("getbusschedule", "no-cache"));
        assertEquals(ErrorType.LOGIC_ERROR, task.error.getErrorType());
        assertEquals("2001", task.error.getHeader().getRspCode());
        assertEquals("余票不足", ShadowToast.getTextOfLatestToast());
        assertNull(task.success);

        // A reply that is not JSON at all is reported as JSON_ERROR rather than a logic error.
        reply = "<html>busy</html>";
        task = run(service("getbusschedule", "no-cache"));
        assertEquals(ErrorType.JSON_ERROR, task.error.getErrorType());

        Service nobody = service("getbusschedule", "no-cache");
        // closedHost yields a port with no listener, so the connection fails, giving NETWORK_ERROR
        // and the network-unavailable toast.
        nobody.host = Loopback.closedHost();
        task = run(nobody);
        assertEquals(ErrorType.NETWORK_ERROR, task.error.getErrorType());
        assertEquals(activity.getString(StringIds.web_service_network_is_not_available),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyIfCachedServesStoredReplyWithoutServer() throws Exception {
        // The cache starts empty, so this first only-if-cached run still reaches the server and
        // stores the 无锡 reply.
        reply = "{\"header\":{\"rspCode\":\"0000\",\"rspDesc\":\"\"},\"body\":{\"city\":\"无锡\"}}";
        Service cached = service("getholiday", "only-if-cached, max-stale=600");
        assertEquals("无锡", run(cached).success.getResponse(Body.class).getBody().city);
        assertEquals(1, server.bodies.size());

        reply = "{\"header\":{\"rspCode\":\"0000\",\"rspDesc\":\"\"},\"body\":{\"city\":\"常州\"}}";
        // Same service and same empty body: the stored reply is served and the server count stays
        // at 1, even though reply now says 常州.
        assertEquals("无锡", run(cached).success.getResponse(Body.class).getBody().city);
        assertEquals(1, server.bodies.size());

        // another request body of the same service is not served the first one's reply
        Body other = new Body();
        other.city = "苏州";
        assertEquals("常州", run(cached, other).success.getResponse(Body.class).getBody().city);
        // The count rising to 2 shows the miss went to the server instead of failing for lack of a
        // stored entry.
        assertEquals(2, server.bodies.size());

        // no-cache skips the stored entry and always asks the server, so the count reaches 3.
        assertEquals("常州", run(service("getholiday", "no-cache")).success.getResponse(Body.class).getBody().city);
        assertEquals(3, server.bodies.size());
    }

    private RecordingTask run(Service service) throws Exception {
        return run(service, new Body());
    }

    /**
     * Blocks until the task's callback sets done; waitUntil idles the main looper, where the
     * callbacks are delivered.
     */
    private RecordingTask run(Service service, Body reqBody) throws Exception {
        RecordingTask task = new RecordingTask(activity, service, reqBody);
        task.startRequest();
        waitUntil(() -> task.done);
        return task;
    }

    /**
     * The host is copied from the server when the Service is built, so pointing one instance at
     * closedHost leaves the others untouched.
     */
    private Service service(String name, String cacheControl) {
        Service service = new Service(activity.getApplicationContext());
        service.host = server.host();
        service.name = name;
        service.cacheControl = cacheControl;
        return service;
    }

    /**
     * Used as both request and response body; its field matches the JSON key "city" by name, as
     * the assertions on sent and received text show.
     */
    static class Body {
        String city;
    }

    /**
     * Every WebService setting is a plain field, so each test, and ListHttpTaskTest's Page, can
     * set host, name, path and cache control directly.
     */
    static class Service extends WebService {
        String host;
        String name;
        String cacheControl = "no-cache";
        String path = PATH;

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
            return path;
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

    /**
     * Each override calls super first so HttpTask's own handling (dialog, toasts) runs, then
     * stores the content; done is volatile and written last, so a thread that sees done also sees
     * success or error.
     */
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
