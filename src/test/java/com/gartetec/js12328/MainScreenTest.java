package com.gartetec.js12328;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.gartetec.js12328.bus.ui.BusHomeFragment;
import com.gartetec.js12328.bus.ui.buslist.BusSearchResultActivity;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.tabs.OrderTabsFragment;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.js12328.common.ui.WelcomeActivity;
import com.gartetec.js12328.common.ui.homepage.AccountRelatedFragment;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.usercenter.UserCenterActivity;
import com.gartetec.js12328.news.ui.NewsCategoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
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

    private static MainActivity main() {
        MainActivity main = (MainActivity) AppHost.show(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.run(1000);
        return main;
    }

    /** Taps the tab, as a user does, and gives the fragment it shows. */
    private static Fragment choose(MainActivity main, int index) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        AppHost.run(500);
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        return main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
    }

    private static String title(MainActivity main) {
        return ((TextView) main.getActionBar().getCustomView().findViewById(R.id.tv_title)).getText().toString();
    }

    private static String texts(View view) {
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

    private static String rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            builder.append(texts(adapter.getView(i, null, list)));
        }
        return builder.toString();
    }

    private static Intent startedForResult(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    @Test
    public void fourTabsShowTheirFragmentsAndTitlesAndBackTwiceLeaves() {
        MainActivity main = main();
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("首页|资讯|订单|我的|", texts(tabs).replace("||", "|"));
        assertEquals("江苏客运", title(main));

        assertTrue(choose(main, 1) instanceof NewsCategoryFragment);
        assertEquals("资讯", title(main));
        assertTrue(choose(main, 3) instanceof AccountRelatedFragment);
        assertEquals("我的账户", title(main));
        assertTrue(choose(main, 2) instanceof OrderTabsFragment);
        assertEquals("订单", title(main));
        assertTrue(choose(main, 0) instanceof BusHomeFragment);
        assertEquals("江苏客运", title(main));

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        AppHost.run(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        AppHost.run(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabShowsAnnouncementsFormAndSearchHistory() {
        MainActivity main = main();
        View bulletin = main.findViewById(R.id.bulletinBar);
        assertEquals(View.VISIBLE, bulletin.getVisibility());
        assertEquals("购票须知", ((TextView) bulletin.findViewById(R.id.tv_title)).getText().toString());

        TextView start = (TextView) main.findViewById(R.id.tv_start_station);
        TextView arrive = (TextView) main.findViewById(R.id.tv_arrive_station);
        assertEquals("", start.getText().toString());
        assertEquals("", arrive.getText().toString());
        assertFalse(((TextView) main.findViewById(R.id.tv_set_time)).getText().toString().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.ll_bus_home_history).getVisibility());

        start.setText("南京");
        arrive.setText("苏州");
        main.findViewById(R.id.bt_search).performClick();
        assertEquals(BusSearchResultActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bus_home_history).getVisibility());
        assertTrue(rows((ListView) main.findViewById(R.id.lv_bus_home_history)).contains("南京| - |苏州|"));
    }

    @Test
    public void mineTabShowsMemberOrOpensLogin() throws Exception {
        MainActivity main = main();
        choose(main, 3);
        assertEquals("未登录，点击登录", ((TextView) main.findViewById(R.id.tv_login_status)).getText().toString());
        main.findViewById(R.id.ll_head_photo).performClick();
        assertEquals(LoginActivity.class.getName(), startedForResult(main,
                MainActivity.REQUEST_CODE_USER_CENTER).getComponent().getClassName());
        main.findViewById(R.id.ll_passenger).performClick();
        assertEquals(LoginActivity.class.getName(), startedForResult(main,
                MainActivity.REQUEST_CODE_LOGIN_ACCOUNT_RELATED_PASSENGER).getComponent().getClassName());

        // Logged in by the welcome screen with a stored authorize code.
        MemberPreferences.setHasDisplayedUserGuidance(main);
        MemberPreferences.setPhoneNumber(main, "13800138000");
        MemberPreferences.setAuthorizeCode(main, host.authorizeCode("13800138000", "123456"));
        Activity welcome = AppHost.show(new Intent(main, WelcomeActivity.class));
        AppHost.run(1500);
        MainActivity loggedIn = (MainActivity) AppHost.next(welcome);
        AppHost.run(1000);
        choose(loggedIn, 3);
        assertEquals("13800138000", ((TextView) loggedIn.findViewById(R.id.tv_login_status)).getText().toString());
        loggedIn.findViewById(R.id.ll_head_photo).performClick();
        assertEquals(UserCenterActivity.class.getName(), startedForResult(loggedIn,
                MainActivity.REQUEST_CODE_USER_CENTER).getComponent().getClassName());
    }

    @Test
    public void ordersTabAsksForLoginWhenLoggedOut() {
        MainActivity main = main();
        Fragment orders = choose(main, 2);
        assertEquals(LoginActivity.class.getName(), startedForResult(main,
                MainActivity.REQUEST_CODE_LOGIN_ORDER_TAB).getComponent().getClassName());
        assertEquals(View.INVISIBLE, orders.getView().getVisibility());
    }

    @Test
    public void newsTabListsTheCategoriesOfItsArrays() {
        MainActivity main = main();
        choose(main, 1);
        ListView list = (ListView) main.findViewById(R.id.listView);
        String[] titles = main.getResources().getStringArray(R.array.news_item_titles);
        assertEquals(titles.length, list.getAdapter().getCount());
        String rows = rows(list);
        for (String title : titles) {
            assertTrue(rows, rows.contains(title + "|"));
        }
    }
}
