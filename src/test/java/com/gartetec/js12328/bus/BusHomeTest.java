/*
 * Drives the home tab's bus search form in an app that AppHost builds before each test and stops
 * after it. The two static helpers read a TextView's text and run a search. The search helper
 * writes both city fields directly and clicks the search button, so the city lists are never
 * opened. One test checks the missing-city prompts, the form restored on a fresh main screen, and
 * the swap arrow. The other checks the history list: filling the form from a row, and deleting a
 * row after its confirm dialog.
 */
package com.gartetec.js12328.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.bus.ui.DeleteHistoryDialog;
import com.gartetec.js12328.bus.ui.buslist.BusSearchResultActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.projectcommon.IdRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab's search form: the last search put back, the swap arrow, the missing-city
 * prompts, and the search history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class BusHomeTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** A search from the form, with the cities that the city lists would have put in. */
    static void search(MainActivity main, String from, String to) {
        ((TextView) main.findViewById(R.id.tv_start_station)).setText(from);
        ((TextView) main.findViewById(R.id.tv_arrive_station)).setText(to);
        main.findViewById(R.id.bt_search).performClick();
    }

    @Test
    public void formPromptsForMissingCityKeepsLastSearchAndSwaps() {
        MainActivity main = AppHost.main();
        // With both cities empty the departure prompt comes first. With only the departure set,
        // the arrival prompt shows. Neither attempt starts a screen.
        search(main, "", "");
        assertEquals("请选择出发城市", ShadowToast.getTextOfLatestToast());
        search(main, "南京", "");
        assertEquals("请选择到达城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        search(main, "南京", "苏州");
        // Only a search with both cities set starts the result screen.
        assertEquals(BusSearchResultActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second AppHost.main() shows the form again. It must hold the last searched route and a
        // date written as two-digit month, 月, two-digit day, 日, a space and a label.
        MainActivity again = AppHost.main();
        assertEquals("南京", text(again, R.id.tv_start_station));
        assertEquals("苏州", text(again, R.id.tv_arrive_station));
        assertTrue(text(again, R.id.tv_set_time).matches("\\d{2}月\\d{2}日 .+"));
        // The swap arrow exchanges the two cities in place.
        again.findViewById(R.id.iv_change_arrow).performClick();
        assertEquals("苏州", text(again, R.id.tv_start_station));
        assertEquals("南京", text(again, R.id.tv_arrive_station));
    }

    @Test
    public void historyListsSearchesFillsFormAndDeletesOnConfirm() {
        MainActivity main = AppHost.main();
        search(main, "南京", "苏州");
        search(main, "苏州", "上海");
        ListView history = (ListView) main.findViewById(R.id.lv_bus_home_history);
        // History rows list the newest search first: the second search comes before the first.
        // AppHost.rows puts a bar after every text of each row: from city, dash, to city.
        assertEquals("苏州| - |上海|南京| - |苏州|", AppHost.rows(history));

        // Position 1 is the older search, so clicking it must put that route back in the form.
        history.performItemClick(null, 1, 1);
        assertEquals("南京", text(main, R.id.tv_start_station));
        assertEquals("苏州", text(main, R.id.tv_arrive_station));

        // The long press is consumed, so the tap that ends it does not fill the form.
        assertTrue(history.getOnItemLongClickListener().onItemLongClick(history, null, 0, 0));
        // The 200 ms run lets the delete dialog get added before the fragment manager is searched.
        // The loop keeps the last DeleteHistoryDialog it finds.
        AppHost.run(200);
        DialogFragment dialog = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeleteHistoryDialog) {
                dialog = (DialogFragment) f;
            }
        }
        // Confirming with the right button deletes the long-pressed row 0, the newest search,
        // leaving only the first one.
        dialog.getDialog().findViewById(IdRes.btn_right).performClick();
        AppHost.run(200);
        assertEquals("南京| - |苏州|", AppHost.rows(history));
    }
}
