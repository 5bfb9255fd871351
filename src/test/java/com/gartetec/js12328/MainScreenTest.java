/*
 * Checks the main screen's tabs and what each of them shows, running MainActivity under
 * Robolectric with the RealTabHost shadows, so that TabHost behaves as on a device. AppHost.main
 * gives a logged-out main screen, and AppHost.choose switches to a tab and returns the fragment it
 * shows; each test checks the title or the views after a switch. Login state decides what the
 * account and orders tabs do. The tests therefore first see the login screen requested, and then,
 * through host.loggedInMain, see the member's own data.
 */
package com.gartetec.js12328;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.gartetec.js12328.bus.ui.BusHomeFragment;
import com.gartetec.js12328.bus.ui.buslist.BusSearchResultActivity;
import com.gartetec.js12328.common.tabs.OrderTabsFragment;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.js12328.common.ui.homepage.AccountRelatedFragment;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.usercenter.UserCenterActivity;
import com.gartetec.js12328.news.ui.NewsCategoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: its four tabs, leaving it, and what each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MainScreenTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void fourTabsShowTheirFragmentsAndTitlesAndBackTwiceLeaves() {
        MainActivity main = AppHost.main();
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // The tab widget's joined texts have an empty piece between labels, so double bars are
        // collapsed before the labels are compared.
        assertEquals("首页|资讯|订单|我的|", AppHost.texts(tabs).replace("||", "|"));
        // Tab index 0 carries the app title, and the title changes with each switch below.
        assertEquals("江苏客运", AppHost.title(main));

        assertTrue(AppHost.choose(main, 1) instanceof NewsCategoryFragment);
        assertEquals("资讯", AppHost.title(main));
        assertTrue(AppHost.choose(main, 3) instanceof AccountRelatedFragment);
        assertEquals("我的账户", AppHost.title(main));
        assertTrue(AppHost.choose(main, 2) instanceof OrderTabsFragment);
        assertEquals("订单", AppHost.title(main));
        assertTrue(AppHost.choose(main, 0) instanceof BusHomeFragment);
        assertEquals("江苏客运", AppHost.title(main));

        // The first Back only shows the exit toast and leaves the screen open.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2100 ms the first press no longer counts, so this Back again only warns.
        AppHost.run(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Within 1000 ms of the last press, a second Back finishes the screen, so the exit window
        // lies between 1000 and 2100 ms.
        AppHost.run(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabShowsAnnouncementsFormAndSearchHistory() {
        MainActivity main = AppHost.main();
        View bulletin = main.findViewById(R.id.bulletinBar);
        assertEquals(View.VISIBLE, bulletin.getVisibility());
        assertEquals("购票须知", ((TextView) bulletin.findViewById(R.id.tv_title)).getText().toString());

        TextView start = (TextView) main.findViewById(R.id.tv_start_station);
        TextView arrive = (TextView) main.findViewById(R.id.tv_arrive_station);
        // A fresh home tab starts with empty stations, a preset date and no history shown.
        assertEquals("", start.getText().toString());
        assertEquals("", arrive.getText().toString());
        assertFalse(((TextView) main.findViewById(R.id.tv_set_time)).getText().toString().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.ll_bus_home_history).getVisibility());

        start.setText("南京");
        arrive.setText("苏州");
        // Searching opens the result list and records the station pair, which makes the history
        // visible with a row for it.
        main.findViewById(R.id.bt_search).performClick();
        assertEquals(BusSearchResultActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bus_home_history).getVisibility());
        assertTrue(AppHost.rows((ListView) main.findViewById(R.id.lv_bus_home_history)).contains("南京| - |苏州|"));
    }

    @Test
    public void mineTabShowsMemberOrOpensLogin() throws Exception {
        MainActivity main = AppHost.main();
        AppHost.choose(main, 3);
        assertEquals("未登录，点击登录", ((TextView) main.findViewById(R.id.tv_login_status)).getText().toString());
        // While logged out, the head photo and the passenger entry each start LoginActivity for
        // result, each under its own request code.
        main.findViewById(R.id.ll_head_photo).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.startedForResult(main,
                MainActivity.REQUEST_CODE_USER_CENTER).getComponent().getClassName());
        main.findViewById(R.id.ll_passenger).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.startedForResult(main,
                MainActivity.REQUEST_CODE_LOGIN_ACCOUNT_RELATED_PASSENGER).getComponent().getClassName());

        // Logged in by the welcome screen with a stored authorize code.
        MainActivity loggedIn = host.loggedInMain("13800138000", "123456");
        AppHost.choose(loggedIn, 3);
        // Once logged in, the status line shows the phone number and the head photo opens the user
        // center, under the same request code the login used.
        assertEquals("13800138000", ((TextView) loggedIn.findViewById(R.id.tv_login_status)).getText().toString());
        loggedIn.findViewById(R.id.ll_head_photo).performClick();
        assertEquals(UserCenterActivity.class.getName(), AppHost.startedForResult(loggedIn,
                MainActivity.REQUEST_CODE_USER_CENTER).getComponent().getClassName());
    }

    @Test
    public void ordersTabAsksForLoginWhenLoggedOut() {
        MainActivity main = AppHost.main();
        Fragment orders = AppHost.choose(main, 2);
        // Choosing the orders tab while logged out starts the login at once and leaves the tab's
        // view invisible.
        assertEquals(LoginActivity.class.getName(), AppHost.startedForResult(main,
                MainActivity.REQUEST_CODE_LOGIN_ORDER_TAB).getComponent().getClassName());
        assertEquals(View.INVISIBLE, orders.getView().getVisibility());
    }

    @Test
    public void newsTabListsTheCategoriesOfItsArrays() {
        MainActivity main = AppHost.main();
        AppHost.choose(main, 1);
        ListView list = (ListView) main.findViewById(R.id.listView);
        // The expected count and titles come from the string array resource, so the test follows
        // that array instead of fixed text.
        String[] titles = main.getResources().getStringArray(R.array.news_item_titles);
        assertEquals(titles.length, list.getAdapter().getCount());
        String rows = AppHost.rows(list);
        for (String title : titles) {
            // The joined rows serve as the failure message, so a missing title shows what was
            // listed instead.
            assertTrue(rows, rows.contains(title + "|"));
        }
    }
}
