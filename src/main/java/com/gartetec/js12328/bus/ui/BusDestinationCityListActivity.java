/*
 * Lets the user pick a bus destination city for a given departure and returns the chosen name as a
 * DestinationCityResult under the "activityResult" extra. onCreate reads the departure and
 * preselected destination from extras, then loadCities sends a GetBusDestinations request carrying
 * that departure. DestinationCityTask refreshes the hot cities, replaces the DestinationCity rows
 * and calls refreshCityList. onLoadArguments points the list at the DestinationCity table.
 * onDestroy empties that table, so destinations fetched for one departure are dropped when the
 * page is destroyed.
 */
package com.gartetec.js12328.bus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gartetec.androidcommon.database.core.DatabaseManager;
import com.gartetec.js12328.R;
import com.gartetec.js12328.cache.CacheDbProvider;
import com.gartetec.js12328.cache.entity.DestinationCity;
import com.gartetec.js12328.common.citylist.BaseCityListActivity;
import com.gartetec.js12328.common.citylist.QueryArguments;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusDestinations;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusDestinations.City;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusDestinations.CityList;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 长途汽车到站选择
 */
public class BusDestinationCityListActivity extends BaseCityListActivity {

    /**
     * Extra keys for the departure city sent with the request and for the destination to mark as
     * selected.
     */
    private static final String EXTRA_DEPARTURE_CITY = "departureCity";
    private static final String EXTRA_DESTINATION_CITY = "destinationCity";
    private ArrayList<String> mHotCities = new ArrayList<String>();
    private ArrayList<String> mHistoryCities = new ArrayList<String>();
    private String mSelectedCity;
    private String mDepartureCity;

    /**
     * Returns null without an intent or extras; otherwise expects the DestinationCityResult that
     * onLetterItemChosen stores under "activityResult".
     */
    public static DestinationCityResult getActivityResult(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            return (DestinationCityResult) intent.getSerializableExtra("activityResult");
        }
        return null;
    }

    public static void startActivity(Activity activity, String departureCity, String destinationCity, int requestCode) {
        Intent intent = new Intent(activity, BusDestinationCityListActivity.class);
        // departureCity becomes reqBody.departure in loadCities; destinationCity only marks the
        // current choice in the list.
        intent.putExtra(EXTRA_DEPARTURE_CITY, departureCity);
        intent.putExtra(EXTRA_DESTINATION_CITY, destinationCity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public DatabaseManager getDbUtils() {
        return CacheDbProvider.getDbUtils(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the departure page's event tag, so back presses from both pages are tracked under
        // one tag.
        Tracker.trackEvent(mContext, BusDepartureCityListActivity.EVENT_TAG, "fanhui");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.city_list_end_city);
        // Without extras both fields stay null, and the request then goes out with a null
        // departure.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mDepartureCity = getIntent().getStringExtra(EXTRA_DEPARTURE_CITY);
            mSelectedCity = getIntent().getStringExtra(EXTRA_DESTINATION_CITY);
        }

        loadCities();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the destination cache after the base teardown, so the next open finds an empty
        // table and loadCities shows the loading dialog again.
        mDbUtils.deleteAll(DestinationCity.class);
    }

    @Override
    protected void onLetterItemChosen(String cityName) {
        // Unlike the departure page, the chosen name is not written to CityHistory.
        if (TextUtils.isEmpty(cityName)) {
            return;
        }

        DestinationCityResult result = new DestinationCityResult();
        result.cityName = cityName;

        Intent intent = new Intent();
        intent.putExtra("activityResult", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected QueryArguments onLoadArguments() {
        QueryArguments args = new QueryArguments();
        // 设置要查询的数据表
        args.setTableClass(DestinationCity.class);
        // // [参考用] 汉字的数据库列名
        args.setNameColumn("name");
        // // [参考用] 汉字对应的英文全拼的数据库列名
        args.setPinyinColumn("en_name");
        // // [参考用] 汉字对应的英文缩写的数据库列名
        args.setPyColumn("short_en_name");

        // // [参考用] 声明按英文字符排序
        args.setSearchColumn("en_name ASC");
        // // [参考用] 设置热门城市
        args.setTopCities(mHotCities);
        // // [参考用] 设置历史记录城市
        args.setOtherCities(mHistoryCities);
        // [参考用] 设置已选中城市
        if (!TextUtils.isEmpty(mSelectedCity)) {
            args.setSelectedCity(mSelectedCity);
        }
        // [参考用] 默认查询时跳过的Index
        args.setSkipIndex(2);
        // [参考用] 设置abc搜索栏显示方式
        args.setLetterBarStyle(3);
        args.setSearchHint(getString(R.string.bus_home_destination_city_search_hint));

        return args;
    }

    /**
     * Same in-place refresh as the departure page: the server's hot city names, or the
     * city_list_hot_cities resource array when the response lists none.
     */
    final void resetHotCities(GetBusDestinations.ResBody body) {
        List<City> hotCities = body.hotCityList;
        mHotCities.clear();
        if (hotCities != null && hotCities.size() > 0) {
            for (City city : hotCities) {
                mHotCities.add(city.name);
            }
        } else {
            String[] preCities = getResources().getStringArray(R.array.city_list_hot_cities);
            mHotCities.addAll(Arrays.asList(preCities));
        }
    }

    final void batchSaveCities(GetBusDestinations.ResBody body) {
        // An empty or missing destination list keeps the current rows.
        if (body.destinationList == null || body.destinationList.size() <= 0) {
            return;
        }
        List<DestinationCity> cities = new ArrayList<DestinationCity>();
        for (CityList cityList : body.destinationList) {
            String prefix = cityList.prefix;
            // Groups without a prefix and cities lacking any of the three names are skipped.
            // DestinationCity has no type or enabled fields, so only the name columns and the
            // prefix are copied.
            if (TextUtils.isEmpty(prefix)) {
                continue;
            }
            for (City cityItem : cityList.cities) {
                if (TextUtils.isEmpty(cityItem.name)
                        || TextUtils.isEmpty(cityItem.enName)
                        || TextUtils.isEmpty(cityItem.shortEnName)) {
                    continue;
                }
                DestinationCity city = new DestinationCity();
                city.name = cityItem.name;
                city.enName = cityItem.enName;
                city.shortEnName = cityItem.shortEnName;
                city.prefix = prefix;

                cities.add(city);
            }
        }

        // Delete-then-insert runs only when at least one city survived the filters; for example, a
        // list whose only group has an empty prefix changes nothing.
        if (cities.size() > 0) {
            mDbUtils.deleteAll(DestinationCity.class);
            mDbUtils.insertAll(cities);
        }
    }

    private void loadCities() {
        GetBusDestinations.ReqBody reqBody = new GetBusDestinations.ReqBody();
        // The destination list is requested for the departure passed in by the caller.
        reqBody.departure = mDepartureCity;
        HttpTask httpTask = new DestinationCityTask(this, this, new GetBusDestinations(this), reqBody);

        int count = mDbUtils.count(DestinationCity.class);
        // True on every fresh open after onDestroy has emptied the table, so the dialog shows each
        // time the page starts.
        if (count == 0) {
            httpTask.withLoadingDialog();
        }
        httpTask.startRequest();
    }

}
