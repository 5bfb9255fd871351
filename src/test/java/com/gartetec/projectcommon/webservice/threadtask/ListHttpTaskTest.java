/*
 * Drives ListHttpTask through a real view tree (a PullableListView in a PullToRefreshLayout in a
 * StatefulLinearLayout) against a Loopback server that slices items 1..total by the pageIndex and
 * pageSize of each request. Every start builds a fresh ItemsTask over one shared WrapContent with
 * the pull type set, and finish waits for that task's callback. Touch drags on the pull layout
 * fire the refresh listener, which starts the next request; the test then checks the adapter, the
 * requested page and which of the list, no-network and no-result panels shows. Reassigning host or
 * total between steps turns the next request into a failure or an empty page.
 */
package com.gartetec.projectcommon.webservice.threadtask;

import static com.gartetec.projectcommon.webservice.threadtask.Loopback.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.TestApplication;
import com.gartetec.projectcommon.pullableview.OnRefreshListener;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;
import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.pullableview.PullableListView;
import com.gartetec.projectcommon.statefullayout.layout.StatefulLinearLayout;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.request.PageReqBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * A paged list: ListHttpTask with a PullToRefreshLayout and a StatefulLinearLayout, loading from a
 * loopback server that pages its items as the request asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ListHttpTaskTest {

    /**
     * The handler path, also returned by Page's service, so the two must agree.
     */
    private static final String PATH = "/news/getNewsList";

    private Loopback server;
    /**
     * Read by the server thread on each request; 8 items with a page size of 5 give a full page of
     * 5 and then a page of 3.
     */
    private volatile int total = 8;
    /**
     * Read each time a Page builds its service, so reassigning it redirects only the requests that
     * follow.
     */
    private String host;
    private BaseActivity activity;
    private StatefulLinearLayout stateful;
    private PullToRefreshLayout pull;
    private Items adapter;
    /**
     * One WrapContent outlives the tasks: it carries the adapter, both layouts and the current
     * pull type, so successive pages land in the same adapter.
     */
    private final ListHttpTask.WrapContent<String> wrap = new ListHttpTask.WrapContent<>();
    private ItemsTask task;

    @Before
    public void setUp() throws Exception {
        server = new Loopback(PATH, request -> {
            JSONObject body = new JSONObject(request).getJSONObject("body");
            int pageIndex = body.getInt("pageIndex");
            int pageSize = body.getInt("pageSize");
            JSONArray items = new JSONArray();
            // For pageIndex 2, pageSize 5, total 8 the loop runs i from 6 to min(8, 10) = 8,
            // giving item6..item8; with total 0 it adds nothing and the page is empty.
            for (int i = (pageIndex - 1) * pageSize + 1; i <= Math.min(total, pageIndex * pageSize); i++) {
                items.put("item" + i);
            }
            // rspCode "0000" marks every page as a success, even an empty one.
            return "{\"header\":{\"rspCode\":\"0000\",\"rspDesc\":\"\"},\"body\":{\"items\":" + items + "}}";
        });
        host = server.host();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        stateful = new StatefulLinearLayout(activity);
        pull = new PullToRefreshLayout(activity);
        PullableListView listView = new PullableListView(activity);
        pull.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        stateful.addView(pull, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(stateful);
        adapter = new Items(activity);
        listView.setAdapter(adapter);
        // The task updates these three views on each result: rows into the adapter, the pull
        // layout's refresh state, and the stateful layout's panels.
        wrap.setAdapter(adapter).setPullToRefreshLayout(pull).setStatefulLayout(stateful);
        // Pulling down starts a refresh and pulling up starts a load-more, each as a new task with
        // the matching pull type.
        pull.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                start(PullType.PULL_DOWN_TO_REFRESH);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                start(PullType.PULL_UP_TO_LOAD_MORE);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void pagesRefreshesAndShowsEmptyAndErrorStates() throws Exception {
        // NONE is the first load; it asks for page 1 and fills items 1..5.
        start(PullType.NONE);
        finish();
        assertEquals(5, adapter.getCount());
        assertEquals("item5", adapter.getItem(4));
        assertEquals(1, requestedPage(0));

        // The finger moves up from 400 to 100, which is a pull up, so the listener loads page 2
        // and appends item6..item8.
        drag(400, 100);
        finish();
        assertEquals(8, adapter.getCount());
        assertEquals("item6", adapter.getItem(5));
        assertEquals(2, requestedPage(1));

        // The next request goes to a port with no listener and fails before reaching the server.
        host = Loopback.closedHost();
        // A pull down from 100 to 400 refreshes; the failure shows the no-network panel and hides
        // the pull layout.
        drag(100, 400);
        finish();
        assertEquals(View.VISIBLE, stateful.findViewById(IdRes.layout_no_network).getVisibility());
        assertEquals(View.GONE, pull.getVisibility());

        // retry: a tap on the error panel brings the list back, and a pull reloads page 1
        host = server.host();
        stateful.findViewById(IdRes.layout_no_network).performClick();
        assertEquals(View.VISIBLE, pull.getVisibility());
        drag(100, 400);
        finish();
        // A refresh replaces rather than appends: 5 rows again, starting at item1.
        assertEquals(5, adapter.getCount());
        assertEquals("item1", adapter.getItem(0));
        // Index 2, not 3, because the failed request never reached the server and left no recorded
        // body.
        assertEquals(1, requestedPage(2));
        assertEquals(View.GONE, stateful.findViewById(IdRes.layout_no_network).getVisibility());

        // The next page comes back empty, which must show the no-result panel instead of the list.
        total = 0;
        drag(100, 400);
        finish();
        assertEquals(0, adapter.getCount());
        assertEquals(View.VISIBLE, stateful.findViewById(IdRes.layout_no_result).getVisibility());
        assertEquals(View.GONE, pull.getVisibility());
    }

    /**
     * pageIndex is not set here, yet requests carry 1, 2 and then 1 again, so the task picks the
     * page from the pull type and the shared WrapContent.
     */
    private void start(PullType pullType) {
        wrap.setPullType(pullType);
        Page page = new Page();
        page.pageSize = 5;
        task = new ItemsTask(activity, page, wrap);
        task.startRequest();
    }

    private void finish() throws Exception {
        // Copied to a local so the wait is bound to the task started now, whatever the field holds
        // later.
        final ItemsTask current = task;
        waitUntil(() -> current.done);
    }

    /**
     * Counts only requests that reached the server, in arrival order.
     */
    private int requestedPage(int request) throws Exception {
        return new JSONObject(server.bodies.get(request)).getJSONObject("body").getInt("pageIndex");
    }

    /** A finger moved on the list from one height to another, then lifted. */
    private void drag(float fromY, float toY) {
        // lays the list out first, so it knows whether it is at its top or bottom
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // All three events share one down time; fromY above toY is a pull up (load more), below is
        // a pull down (refresh).
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /**
     * An inner class, so each call reads the test's current host and picks up a switch to
     * closedHost or back.
     */
    class Page extends PageReqBody {
        @Override
        public WebService getWebService(Context context) {
            HttpTaskTest.Service service = new HttpTaskTest.Service(context);
            service.host = host;
            service.name = "getNewsList";
            service.path = PATH;
            return service;
        }
    }

    static class PageBody {
        List<String> items;
    }

    /**
     * done is volatile because it is set in callbacks and polled by finish; super runs first so
     * ListHttpTask updates the views before done is seen.
     */
    static class ItemsTask extends ListHttpTask<String, Page> {
        volatile boolean done;

        ItemsTask(BaseActivity activity, Page body, WrapContent wrapContent) {
            super(activity, body, wrapContent);
        }

        @Override
        protected List<String> getResponseListData(SuccessContent successContent) {
            // Takes the items array from the response body; an empty array yields an empty list,
            // which leads to the no-result state.
            return successContent.getResponse(PageBody.class).getBody().items;
        }

        @Override
        protected void onSuccess(SuccessContent successContent) {
            super.onSuccess(successContent);
            done = true;
        }

        @Override
        protected void onError(ErrorContent errorContent) {
            super.onError(errorContent);
            done = true;
        }
    }

    static class Items extends BaseListAdapter<String> {
        Items(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list hands one back, otherwise creates a TextView.
            TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
            view.setText(getItem(position));
            return view;
        }
    }
}
