/*
 * Builds the city picker screen. onCreate finds the views and wires the listeners, and
 * onPostCreate asks the subclass for its QueryArguments, builds both adapters from its column
 * names and starts the list loader. Two loaders with distinct ids feed the grouped list and the
 * search popup. The arguments object is shared state read by the list callback and
 * refreshCityList, so it must be set before either runs.
 */
package com.gartetec.js12328.common.citylist;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.DBBaseActivity;

import java.util.ArrayList;

/**
 * 城市列表页面基类
 * 带搜索框、按字母分组的城市列表和右侧字母索引栏，子类给出查询参数并处理选中的城市
 */
public abstract class BaseCityListActivity extends DBBaseActivity {

    /**
     * Distinct ids keep the list and search loaders apart in the shared LoaderManager.
     */
    private static final int LIST_LOADER_ID = 1;
    private static final int QUERY_LOADER_ID = 2;

    /**
     * Null until onPostCreate, and refreshCityList and the list callback dereference it.
     */
    QueryArguments mArguments;
    /** 列表前部各分组(定位、热门、历史)在索引栏中的标签 */
    ArrayList<String> mPrefix = new ArrayList<String>();

    EditText mQueryView;
    ListView mListView;
    IndexBar mIndexBarView;
    View mLetterLayout;
    TextView mLetterView;

    CityListAdapter mListViewAdapter;
    SearchResultAdapter mQueryResultAdapter;
    ListPopupWindow mQueryResultPopupWindow;

    ListLoaderCallbacks mListLoadCallbacks;
    QueryLoaderCallbacks mQueryLoadCallbacks;

    /**
     * Created on the UI thread, so posted runnables run on the main looper.
     */
    Handler mHandler = new Handler();
    Runnable mDismissOverlayRunnable = new DismissOverlayRunnable(this);

    /**
     * 城市被选中
     */
    protected abstract void onLetterItemChosen(String cityName);

    /**
     * 列表的查询参数
     */
    protected abstract QueryArguments onLoadArguments();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);

        mQueryView = (EditText) findViewById(R.id.edt_city_query);
        mListView = (ListView) findViewById(R.id.lv_city_list);
        mIndexBarView = (IndexBar) findViewById(R.id.index_bar);
        mLetterLayout = findViewById(R.id.ll_letter_overlay);
        mLetterView = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterLayout.setVisibility(View.GONE);

        mIndexBarView.setOnTouchingLetterChangedListener(new LetterChangedListener(this));
        mQueryView.addTextChangedListener(new SearchTextWatcher(this));

        // Search results show in a popup under the search box, and its adapter is attached only in
        // onPostCreate once the name column is known.
        mQueryResultPopupWindow = new ListPopupWindow(this);
        mQueryResultPopupWindow.setAnchorView(mQueryView);
        mQueryResultPopupWindow.setOnItemClickListener(new QueryResultItemClickListener(this));

        mQueryLoadCallbacks = new QueryLoaderCallbacks(this);
        mListLoadCallbacks = new ListLoaderCallbacks(this) {
            @Override
            public void swapListCursor(Loader<Cursor> loader, Cursor data) {
                // The base swap runs first, so the adapter holds the new rows before the selection
                // moves.
                super.swapListCursor(loader, data);
                // 跳过列表前部不需要默认显示的行
                mListView.setSelection(mArguments.getSkipIndex());
            }
        };
    }

    /**
     * The arguments are taken here, after the subclass's onCreate has read its intent extras.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The subclass supplies the table, columns, hint and selected city, and the loader ids are
        // written into the arguments before initLoader reads them.
        mArguments = onLoadArguments();
        mArguments.setListLoaderId(LIST_LOADER_ID);
        mArguments.setQueryLoaderId(QUERY_LOADER_ID);

        mQueryView.setHint(mArguments.getSearchHint());
        mQueryResultAdapter = new SearchResultAdapter(this, mArguments.getNameColumn());
        mQueryResultPopupWindow.setAdapter(mQueryResultAdapter);

        mListViewAdapter = new CityListAdapter(this, mArguments.getPinyinColumn(),
                mArguments.getNameColumn());
        mListViewAdapter.setSelectedCity(mArguments.getSelectedCity());
        mListViewAdapter.setSelectListener(new LetterChosenListener(this));
        mListView.setAdapter(mListViewAdapter);

        // initLoader reuses an existing loader with this id, such as after a rotation, instead of
        // querying again.
        getSupportLoaderManager().initLoader(mArguments.getListLoaderId(), null, mListLoadCallbacks);
        loadIndexLetters();
    }

    /**
     * 城市表或热门、历史城市更新后重新加载列表和索引栏
     */
    public void refreshCityList() {
        // restartLoader drops the old query and runs a new one, so fresh table contents reach the
        // list.
        getSupportLoaderManager().restartLoader(mArguments.getListLoaderId(), null,
                mListLoadCallbacks);
        loadIndexLetters();
    }

    /**
     * mPrefix is filled while the list loader is created, so this runs after initLoader or
     * restartLoader.
     */
    private void loadIndexLetters() {
        // The prefix labels are copied into an array for the index bar.
        mIndexBarView.loadIndexLetters(mDbUtils, mArguments.getTableClass(),
                mArguments.getPinyinColumn(), mPrefix.toArray(new String[0]), null);
    }

}
