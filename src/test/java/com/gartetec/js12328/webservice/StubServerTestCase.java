/*
 * Base class for the handler tests. Before each test it clears the shared HttpPostCache, starts a
 * StubServer and points the static AppConfig.apiUrl at that server's base URL. After each test it
 * restores the saved URL, stops the server and clears the cache again. Each request goes through
 * Call, an HttpTask whose two callbacks record the outcome, while call() idles the main looper
 * until one callback has run. body() and error() then require a success or a logic error.
 * schedules() and createOrder() build the shared fixtures on top of body().
 */
package com.gartetec.js12328.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.gartetec.androidcommon.httpclient.httpcache.HttpPostCache;
import com.gartetec.js12328.common.config.AppConfig;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;
import com.gartetec.js12328.webservice.orderhandler.CreateBusOrder;
import com.gartetec.projectcommon.webservice.ErrorType;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Header;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the server stand-in on a free loopback port and points the app's server host
 * (AppConfig.apiUrl) at it; handlers are then run through HttpTask as the screens run them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTestCase {

    protected StubServer server;
    protected Context context;
    /**
     * Holds the apiUrl in force before this test, which stopServer puts back because
     * AppConfig.apiUrl is shared by every test in the process.
     */
    private String mApiUrl;

    @Before
    public void startServer() throws Exception {
        // Cleared before the server starts, so this test's requests cache into a fresh
        // HttpPostCache and not into one left by an earlier test.
        dropPostCache();
        server = StubServer.start(0);
        mApiUrl = AppConfig.apiUrl;
        AppConfig.apiUrl = server.getBaseUrl();
        // context is assigned after the URL swap, and it is passed to every handler and HttpTask
        // the subclasses build.
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        AppConfig.apiUrl = mApiUrl;
        server.stop();
        dropPostCache();
    }

    /** HttpPostCache is one per process and keeps the first caller's folder: each test opens its own. */
    private static void dropPostCache() throws Exception {
        // Reflection sets the private static field instance to null, so the next caller creates a
        // new cache. If the field is renamed, this throws NoSuchFieldException and fails every
        // test.
        Field instance = HttpPostCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The body of a successful answer. */
    protected <T> T body(WebService service, Object reqBody, Class<T> cls) throws Exception {
        Call call = call(service, reqBody);
        // When the request failed, the error's original response becomes the assertion message.
        // success must be set before getResponse parses the answer into cls.
        assertNotNull(call.error == null ? null : call.error.getOriginalResponse(), call.success);
        return call.success.getResponse(cls).getBody();
    }

    /** Tomorrow's schedules between two cities, cheapest first. */
    protected List<GetBusSchedule.Schedule> schedules(String departure, String destination) throws Exception {
        GetBusSchedule.ReqBody reqBody = new GetBusSchedule.ReqBody();
        reqBody.departure = departure;
        reqBody.destination = destination;
        // The Asia/Shanghai date is used, so "tomorrow" does not depend on the zone of the machine
        // running the tests.
        reqBody.dptDate = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(1).toString();
        // Callers read get(0) as the cheapest schedule, which relies on this sort type.
        reqBody.sortType = "2";
        return body(reqBody.getWebService(context), reqBody, GetBusSchedule.ResBody.class).scheduleList;
    }

    /** Member 10001 orders the schedule for two adults of the seed. */
    protected CreateBusOrder.ResBody createOrder(GetBusSchedule.Schedule schedule) throws Exception {
        CreateBusOrder.ReqBody reqBody = new CreateBusOrder.ReqBody();
        reqBody.memberId = "10001";
        reqBody.count = "2";
        // The total is the ticket price times the two passengers, so 55 gives "110". parseInt
        // throws if ticketPrice is not a whole number.
        reqBody.totalAmount = String.valueOf(Integer.parseInt(schedule.ticketPrice) * 2);
        reqBody.ticketsInfo = schedule;
        // The contact is the same person as the first passenger, with a mobile number added.
        reqBody.contactInfo = passenger("张伟", "320106198503122013");
        reqBody.contactInfo.mobileNo = "13800138000";
        reqBody.passengersInfo = Arrays.asList(passenger("张伟", "320106198503122013"),
                passenger("李娜", "320502199007183029"));
        return body(new CreateBusOrder(context), reqBody, CreateBusOrder.ResBody.class);
    }

    private static CreateBusOrder.BusPassenger passenger(String name, String idCard) {
        CreateBusOrder.BusPassenger passenger = new CreateBusOrder.BusPassenger();
        passenger.name = name;
        passenger.idType = "0";
        passenger.idCard = idCard;
        return passenger;
    }

    /** The header of a refused request. */
    protected Header error(WebService service, Object reqBody) throws Exception {
        Call call = call(service, reqBody);
        assertNotNull(call.error);
        assertEquals(ErrorType.LOGIC_ERROR, call.error.getErrorType());
        return call.error.getHeader();
    }

    private Call call(WebService service, Object reqBody) throws Exception {
        Call call = new Call(context, service, reqBody);
        call.startRequest();
        // Waits at most 10 seconds, idling the main looper each round so that anything posted to
        // it runs. The 5 ms sleep keeps the loop from spinning.
        long end = System.currentTimeMillis() + 10000;
        while (!call.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Fails the test when neither callback ran within the time limit.
        assertEquals(true, call.done);
        return call;
    }

    private static class Call extends HttpTask {
        /**
         * volatile, so the polling loop sees each write to done. Each callback sets its result
         * field before done, so once done is read as true that field is filled.
         */
        volatile boolean done;
        SuccessContent success;
        ErrorContent error;

        Call(Context context, WebService webService, Object reqBody) {
            super(context, webService, reqBody);
        }

        @Override
        protected void onSuccess(SuccessContent successContent) {
            success = successContent;
            done = true;
        }

        @Override
        protected void onError(ErrorContent errorContent) {
            error = errorContent;
            done = true;
        }
    }
}
