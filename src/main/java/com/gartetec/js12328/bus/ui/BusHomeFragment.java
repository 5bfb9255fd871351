/*
 * Drives the bus search form: the user picks a departure city, a destination city and a travel
 * date, then searches, and each search is saved to a local history list shown below the form. The
 * city and date pickers are separate activities started with request codes from MainActivity, and
 * their results come back through onActivityResult to update the station texts and selectedDate.
 * The two station TextViews hold the chosen cities; onClick, the history listeners and
 * onSaveInstanceState all read or write them directly. The root view is inflated once and reused,
 * so the setup in onCreateView runs only the first time.
 */
package com.gartetec.js12328.bus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.androidcommon.ui.span.SpannableBuilder;
import com.gartetec.androidcommon.ui.span.ClickableTextSpan;
import com.gartetec.js12328.R;
import com.gartetec.js12328.bus.ui.buslist.BusSearchResultActivity;
import com.gartetec.js12328.bus.ui.buslist.ScheduleOrderData;
import com.gartetec.js12328.cache.entity.SearchHistory;
import com.gartetec.js12328.common.CbdBaseFragment;
import com.gartetec.js12328.common.ui.CalendarSelectActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.widget.BulletinBarView;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.utils.DateDisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 汽车首页
 *
 */
public class BusHomeFragment extends CbdBaseFragment implements View.OnClickListener {

    private ScrollView scrollView;
    private BulletinBarView bulletinBar;
    /**
     * Package-private so HistoryClickListener can fill it from a tapped row; search, swap and
     * saved state all read the city from this text.
     */
    TextView startStation;
    TextView arriveStation;
    private ImageView changeArrow;
    private View setStationView;
    private View arriveStationView;
    private LinearLayout selectDateLayout;
    private TextView dateText;
    private Button searchButton;
    private LinearLayout historyLayout;
    private ListView historyList;
    /**
     * Package-private so the history listeners and DeleteHistoryDialog can look up the row at a
     * list position.
     */
    HistoryAdapter historyAdapter;
    /**
     * Travel date sent with a search. It is set in onCreateView, replaced by the calendar result,
     * and reset to now before the calendar opens if it is missing or already past.
     */
    private Date selectedDate;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. For OK results the request code picks the branch, so
        // each code must match the one used when that picker was started.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MainActivity.REQUEST_CODE_CHOSE_DATE) { // 设置日期
                // The date result also carries a label, which is shown after the date in place of
                // the generated relative-date text.
                selectedDate = CalendarSelectActivity.getActivityResult(data).date;
                String day = CalendarSelectActivity.getActivityResult(data).label;
                dateText.setText(formatDateSpan(selectedDate, day));
            } else if (requestCode == MainActivity.REQUEST_CODE_CHOSE_START_CITY) { // 设置出发站
                String cityName = BusDepartureCityListActivity.getActivityResult(data).cityName;
                startStation.setText(cityName);
            } else if (requestCode == MainActivity.REQUEST_CODE_CHOSE_END_CITY) { // 设置目的地
                String cityName = BusDestinationCityListActivity.getActivityResult(data).cityName;
                arriveStation.setText(cityName);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cities saved by onSaveInstanceState are applied here, after onCreateView, so they
        // override both the restored last search and the arguments. Empty saved values are skipped
        // and leave the current text.
        if (savedInstanceState != null) {
            String savedStartCity = savedInstanceState.getString("extra_start_city");
            String savedEndCity = savedInstanceState.getString("extra_end_city");
            if (!TextUtils.isEmpty(savedStartCity)) {
                startStation.setText(savedStartCity);
            }
            if (!TextUtils.isEmpty(savedEndCity)) {
                arriveStation.setText(savedEndCity);
            }
        }
        // Only when hosted in MainActivity, this tab is recorded as the cached tab and the menu
        // view is made visible.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.setCachedTabId(getString(R.string.main_bottom_tab_name_bus_home));
            activity.changeMenuViewVisibility(View.VISIBLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // mRootView persists across view recreation, so listeners, the default date, history and
        // arguments are applied once; later calls return the same view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_bus_home, container, false);
            bulletinBar = (BulletinBarView) mRootView.findViewById(R.id.bulletinBar);
            bulletinBar.requestAnnounce(mActivity, "1");
            scrollView = (ScrollView) mRootView.findViewById(R.id.sv_bus_home);
            startStation = (TextView) mRootView.findViewById(R.id.tv_start_station);
            arriveStation = (TextView) mRootView.findViewById(R.id.tv_arrive_station);
            changeArrow = (ImageView) mRootView.findViewById(R.id.iv_change_arrow);
            setStationView = mRootView.findViewById(R.id.ll_set_station);
            arriveStationView = mRootView.findViewById(R.id.ll_arrive_station);
            selectDateLayout = (LinearLayout) mRootView.findViewById(R.id.ll_select_date);
            dateText = (TextView) mRootView.findViewById(R.id.tv_set_time);
            searchButton = (Button) mRootView.findViewById(R.id.bt_search);
            historyLayout = (LinearLayout) mRootView.findViewById(R.id.ll_bus_home_history);
            historyList = (ListView) mRootView.findViewById(R.id.lv_bus_home_history);
            historyAdapter = new HistoryAdapter(this, getActivity());
            historyList.setAdapter(historyAdapter);
            historyList.setOnItemClickListener(new HistoryClickListener(this));
            historyList.setOnItemLongClickListener(new HistoryLongClickListener(this));

            setStationView.setOnClickListener(this);
            arriveStationView.setOnClickListener(this);
            changeArrow.setOnClickListener(this);
            selectDateLayout.setOnClickListener(this);
            searchButton.setOnClickListener(this);

            // The default date uses a fixed GMT+8 clock whatever the device zone. From 18:00 on,
            // tomorrow is shown: 19:30 on the 5th gives the 6th, while 17:59 keeps the 5th.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            if (calendar.get(Calendar.HOUR_OF_DAY) >= 18) { // 18点后默认显示明天日期
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            selectedDate = calendar.getTime();
            // A null label makes formatDateSpan generate the relative-date text itself.
            dateText.setText(formatDateSpan(selectedDate, null));

            // Order matters: the last search fills the cities first, then the history list loads,
            // then any non-empty argument cities override them.
            restoreLastSearch();
            refreshHistory();

            // An arguments Bundle is expected here; its cities win over the restored last search.
            Bundle arguments = getArguments();
            String startCity = arguments.getString("extra_start_city");
            String endCity = arguments.getString("extra_end_city");
            if (!TextUtils.isEmpty(startCity)) {
                startStation.setText(startCity);
            }
            if (!TextUtils.isEmpty(endCity)) {
                arriveStation.setText(endCity);
            }
        }
        return mRootView;
    }

    /**
     * 日期设置部分显示。
     *
     * @param date 日期对应的 {@link Date} 对象
     * @param day  日期后显示的文字，为空时根据日期生成
     */
    private Spanned formatDateSpan(Date date, String day) {
        if (date == null) {
            return null;
        } else {
            // Builds two primary-coloured spans separated by a space: the month-day text, then the
            // given label or, if that is empty, relative-date text at list text size.
            SpannableBuilder spanBuilder = new SpannableBuilder();
            String monthDay = DateDisplayUtils.formatMonthDay(mActivity, date);
            spanBuilder.appendSpan(new ClickableTextSpan(monthDay).setTextColor(getResources().getColor(R.color.primary)));
            spanBuilder.appendText(" ");
            String dayOrWeek = TextUtils.isEmpty(day) ? DateDisplayUtils.formatRelativeDate(mActivity, date) : day;
            spanBuilder.appendSpan(new ClickableTextSpan(dayOrWeek)
                    .setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_list))
                    .setTextColor(getResources().getColor(R.color.primary)));
            return spanBuilder.build();
        }
    }

    /**
     * 恢复上次查询的搜索条件
     */
    private void restoreLastSearch() {
        SearchHistory lastSearch = SearchHistory.getLastSearch(mDbUtils);
        // With no saved search both fields are cleared explicitly, so no earlier text remains.
        if (lastSearch == null) {
            startStation.setText("");
            arriveStation.setText("");
        } else {
            startStation.setText(lastSearch.startCity);
            arriveStation.setText(lastSearch.endCity);
        }
    }

    /**
     * 更新历史记录文字
     */
    void refreshHistory() {
        ArrayList<SearchHistory> list = SearchHistory.listSearches(mDbUtils);
        // A null or empty list hides the whole history section. Otherwise the adapter data is
        // replaced, the page scrolls back to the top and the list is made non-focusable.
        if (list == null || list.size() == 0) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.setData(list, true);
            scrollView.scrollTo(0, 0);
            historyList.setFocusable(false);
        }
    }

    @Override
    public void onClick(View v) {
        String startCity;
        String endCity;
        switch (v.getId()) {
            // The departure picker gets the current start city along with its request code.
            case R.id.ll_set_station:
                startCity = startStation.getText().toString();
                endCity = arriveStation.getText().toString();
                Tracker.trackEvent(mActivity, "cbd_002", "chufacity");
                BusDepartureCityListActivity.startActivity(getActivity(), startCity, MainActivity.REQUEST_CODE_CHOSE_START_CITY);
                break;
            case R.id.ll_arrive_station:
                startCity = startStation.getText().toString();
                endCity = arriveStation.getText().toString();
                Tracker.trackEvent(mActivity, "cbd_002", "daodacity");
                // A destination can only be chosen once a start city is set; otherwise a toast is
                // shown and no picker opens.
                if (TextUtils.isEmpty(startCity)) {
                    ToastUtils.showToast(getActivity(), R.string.bus_home_departure_city_empty_tips);
                } else {
                    BusDestinationCityListActivity.startActivity(getActivity(), startCity, endCity, MainActivity.REQUEST_CODE_CHOSE_END_CITY);
                }
                break;
            case R.id.iv_change_arrow:
                startCity = startStation.getText().toString();
                endCity = arriveStation.getText().toString();
                Tracker.trackEvent(mActivity, "cbd_002", "qiehuan");
                // Swapping exchanges the two texts even when one is empty: A to B becomes B to A,
                // and A to empty becomes empty to A.
                arriveStation.setText(startCity);
                startStation.setText(endCity);
                break;
            case R.id.ll_select_date:
                startCity = startStation.getText().toString();
                endCity = arriveStation.getText().toString();
                Tracker.trackEvent(mActivity, "cbd_002", "chufatime");
                Date today = new Date();
                // Opening the calendar on a past or missing date is avoided by resetting it to
                // now; the current time, start city and selected date are passed on.
                if (selectedDate == null || selectedDate.before(today)) {
                    selectedDate = today;
                }
                CalendarSelectActivity.startActivityForResult(mActivity, MainActivity.REQUEST_CODE_CHOSE_DATE, new Date(), startCity, selectedDate);
                break;
            case R.id.bt_search:
                startCity = startStation.getText().toString();
                endCity = arriveStation.getText().toString();
                // The start city is checked before the end city, so only one toast appears at a
                // time.
                if (TextUtils.isEmpty(startCity)) {
                    ToastUtils.showToast(getActivity(), R.string.bus_home_departure_city_empty_tips);
                } else if (TextUtils.isEmpty(endCity)) {
                    ToastUtils.showToast(getActivity(), R.string.bus_home_destination_city_empty_tips);
                } else {
                    // The city pair is saved before the results screen opens, and refreshHistory
                    // then reloads the list so the new search appears on return.
                    SearchHistory history = new SearchHistory();
                    history.startCity = startCity;
                    history.endCity = endCity;
                    SearchHistory.saveSearch(mDbUtils, history);
                    ScheduleOrderData orderData = new ScheduleOrderData();
                    orderData.departureCity = startCity;
                    orderData.destinationCity = endCity;
                    orderData.travelDate = selectedDate;
                    BusSearchResultActivity.startActivity(getActivity(), orderData);
                    refreshHistory();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null outState is replaced with a new Bundle before being passed to super.
        if (outState == null) {
            outState = new Bundle();
        }
        // The station views are null if no view was ever created, so cities are saved only when
        // both exist. The keys match those read in onActivityCreated and from the arguments.
        if (startStation != null && arriveStation != null) {
            String sCity = startStation.getText().toString();
            String eCity = arriveStation.getText().toString();
            outState.putString("extra_start_city", sCity);
            outState.putString("extra_end_city", eCity);
        }
        super.onSaveInstanceState(outState);
    }
}
