/*
 * Lets the user pick a bus departure city from a cached, letter-indexed list and returns the
 * chosen name to the calling activity. onCreate reads the preselected city and calls loadCities,
 * which always sends a GetBusDepartures request. DepartureCityTask then refreshes the hot-city
 * list, replaces the cached DepartureCity rows and calls refreshCityList. onLoadArguments
 * describes the list query over the DepartureCity table and adds recent picks read from
 * CityHistory. A pick is saved to CityHistory and returned as a DepartureCityResult under the
 * "activityResult" extra.
 */
package com.gartetec.js12328.bus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gartetec.androidcommon.database.core.DatabaseManager;
import com.gartetec.js12328.R;
import com.gartetec.js12328.cache.CacheDbProvider;
import com.gartetec.js12328.cache.entity.CityHistory;
import com.gartetec.js12328.cache.entity.DepartureCity;
import com.gartetec.js12328.common.citylist.BaseCityListActivity;
import com.gartetec.js12328.common.citylist.QueryArguments;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusDepartures;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusDepartures.City;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusDepartures.CityList;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 城市列表页面
 * 作为Activity选择出发城市，点击一个城市后finish()
 */
public class BusDepartureCityListActivity extends BaseCityListActivity {

    /**
     * Event tag for the back-button event here; BusDestinationCityListActivity tracks its back
     * presses under the same tag.
     */
    public static final String EVENT_TAG = "cbd_003";
    /**
     * Filled in place by resetHotCities and handed to QueryArguments as the top cities; the field
     * itself is never reassigned.
     */
    private ArrayList<String> mHotCities = new ArrayList<String>();
    /**
     * Names of recently chosen departure cities, appended in onLoadArguments from the CityHistory
     * table.
     */
    private ArrayList<String> mHistoryCitis = new ArrayList<String>();
    private String mSelectedCity;

    /**
     * Returns null when the intent or its extras are missing; otherwise casts the "activityResult"
     * extra, so it expects the DepartureCityResult that onLetterItemChosen puts there.
     */
    public static DepartureCityResult getActivityResult(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            return (DepartureCityResult) intent.getSerializableExtra("activityResult");
        }
        return null;
    }

    public static void startActivity(Activity activity, String selectedCity, int requestCode) {
        Intent intent = new Intent(activity, BusDepartureCityListActivity.class);
        // The preselected city travels as a plain String under the same "activityResult" key that
        // onCreate reads; the reply reuses that key for a DepartureCityResult.
        intent.putExtra("activityResult", selectedCity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public DatabaseManager getDbUtils() {
        return CacheDbProvider.getDbUtils(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Tracker.trackEvent(mContext, EVENT_TAG, "fanhui");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.city_list_start_city);
        // Without extras mSelectedCity stays null, and onLoadArguments then marks no city as
        // selected.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mSelectedCity = getIntent().getStringExtra("activityResult");
        }

        loadCities();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onLetterItemChosen(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return;
        }
        // Only departure picks are recorded; saveCityHistory removes the oldest entry before
        // adding a new name once three exist.
        CityHistory.saveCityHistory(mDbUtils, cityName);

        DepartureCityResult result = new DepartureCityResult();
        result.cityName = cityName;

        Intent intent = new Intent();
        // Returned under "activityResult", the key getActivityResult reads back.
        intent.putExtra("activityResult", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected QueryArguments onLoadArguments() {
        QueryArguments args = new QueryArguments();
        // 设置要查询的数据表
        args.setTableClass(DepartureCity.class);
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
        args.setOtherCities(mHistoryCitis);
        // [参考用] 设置已选中城市
        if (!TextUtils.isEmpty(mSelectedCity)) {
            args.setSelectedCity(mSelectedCity);
        }

        // setOtherCities already received this same list above; it is filled here and set again,
        // and nothing is added when the table is empty.
        List<CityHistory> historyList = mDbUtils.queryAll(CityHistory.class);
        if (historyList != null && historyList.size() > 0) {
            for (CityHistory history : historyList) {
                mHistoryCitis.add(history.cityName);
            }
            args.setOtherCities(mHistoryCitis);
        }
        // [参考用] 默认查询时跳过的Index
        args.setSkipIndex(0);
        // [参考用] 设置abc搜索栏显示方式
        args.setLetterBarStyle(1);
        // [必填项] 设置搜索框提示
        args.setSearchHint(getString(R.string.bus_home_departure_city_search_hint));
        return args;
    }

    /**
     * Clears mHotCities and refills it with the server's hot city names, falling back to the
     * city_list_hot_cities resource array when the response lists none. DepartureCityTask calls it
     * before batchSaveCities and refreshCityList.
     */
    final void resetHotCities(GetBusDepartures.ResBody body) {
        List<City> hotCities = body.hotCityList;
        mHotCities.clear();
        if (hotCities != null && hotCities.size() > 0) {
            for (City city : hotCities) {
                mHotCities.add(city.name);
            }
            return;
        }
        String[] preCities = getResources().getStringArray(R.array.city_list_hot_cities);
        mHotCities.addAll(Arrays.asList(preCities));
    }

    final void batchSaveCities(GetBusDepartures.ResBody body) {
        // A missing or empty departure list leaves the cached table untouched.
        if (body.departureList == null || body.departureList.size() <= 0) {
            return;
        }
        List<DepartureCity> cities = new ArrayList<DepartureCity>();
        for (CityList cityList : body.departureList) {
            String prefix = cityList.prefix;
            // A group without a letter prefix is skipped whole, because the prefix is stored with
            // every city in it.
            if (TextUtils.isEmpty(prefix)) {
                continue;
            }
            for (City cityItem : cityList.cities) {
                // A city missing its name, full pinyin or short pinyin is dropped; these fill the
                // name, en_name and short_en_name columns named in onLoadArguments.
                if (TextUtils.isEmpty(cityItem.name)
                        || TextUtils.isEmpty(cityItem.enName)
                        || TextUtils.isEmpty(cityItem.shortEnName)) {
                    continue;
                }
                DepartureCity city = new DepartureCity();
                city.name = cityItem.name;
                city.enName = cityItem.enName;
                city.shortEnName = cityItem.shortEnName;
                city.prefix = prefix;
                city.type = cityItem.type;
                city.enabled = cityItem.enabled;
                cities.add(city);
            }
        }

        // Old rows are deleted only when at least one valid city was built, so a response whose
        // entries are all skipped keeps the previous cache. Example: one group with an empty
        // prefix plus one group whose only city lacks shortEnName yields zero cities and no
        // delete.
        if (cities.size() > 0) {
            mDbUtils.deleteAll(DepartureCity.class);
            mDbUtils.insertAll(cities);
        }
    }

    private void loadCities() {
        GetBusDepartures.ReqBody reqBody = new GetBusDepartures.ReqBody();
        HttpTask httpTask = new DepartureCityTask(this, this, new GetBusDepartures(this), reqBody);

        int count = mDbUtils.count(DepartureCity.class);
        // The request is sent every time, but the loading dialog appears only while the cache
        // table is empty, so later opens refresh the cached rows without it.
        if (count == 0) {
            httpTask.withLoadingDialog();// 首次打开页面显示加载动画
        }
        httpTask.startRequest();
    }

}
