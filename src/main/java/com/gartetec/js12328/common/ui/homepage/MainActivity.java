/*
 * Hosts the four bottom tabs in a FragmentTabHost and coordinates them. onCreate reads
 * MainPageParams from the intent, then initViews builds the tabs, each with the same argument
 * Bundle, and selects the requested tab; onNewIntent selects a tab again from new params. Child
 * fragments start activities through this activity, so onActivityResult passes each result to
 * every fragment that onAttach has cached. A back press shows a toast the first time and exits
 * only on a second press within WAITING_TIME. It also runs an upgrade check whose dialog is gated
 * by a counter stored in MemberPreferences.
 */
package com.gartetec.js12328.common.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.bus.ui.BusHomeFragment;
import com.gartetec.js12328.common.DBBaseActivity;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.tabs.OrderListFragment;
import com.gartetec.js12328.common.tabs.OrderTabsFragment;
import com.gartetec.js12328.common.upgrade.UpgradeCallback;
import com.gartetec.js12328.common.upgrade.UpgradeHelper;
import com.gartetec.js12328.news.ui.NewsCategoryFragment;
import com.gartetec.projectcommon.track.Tracker;

/**
 * UI步骤:
 * <p/>
 * TabHost
 * <p/>
 * 0.首页
 * 1.资讯
 * 2.我的订单
 * 3.我的
 */
public class MainActivity extends DBBaseActivity {

    private static final String TAG = "MainActivity";

    public static final String EVENT_TAG = "cbd_001";// 主界面，切换tab时触发该事件

    /**
     * Every cached fragment receives every result and switches on these codes, so each value must
     * stay distinct across all tabs.
     */
    public static final int REQUEST_CODE_LOGIN_ACCOUNT_RELATED_PHOTO = 0;
    public static final int REQUEST_CODE_LOGIN_ACCOUNT_RELATED_CREDIT_CARD = 1;
    public static final int REQUEST_CODE_LOGIN_ACCOUNT_RELATED_INVOICE = 2;
    public static final int REQUEST_CODE_LOGIN_ACCOUNT_RELATED_PASSENGER = 3;
    public static final int REQUEST_CODE_LOGIN_ACCOUNT_RELATED_ABOUT = 4;
    public static final int REQUEST_CODE_CHOSE_DATE = 5;// 选择日期
    public static final int REQUEST_CODE_CHOSE_START_CITY = 6;// 选择出发城市
    public static final int REQUEST_CODE_CHOSE_END_CITY = 7;// 选择到达城市
    public static final int REQUEST_CODE_LOGIN_ORDER_TAB = 8;// 订单列表登录
    public static final int REQUEST_CODE_USER_CENTER = 9;// 用户中心
    public static final int REQUEST_CODE_BUS_ORDER_DETAIL = 11;// 汽车票订单详情页面

    /**
     * These values are tab positions and match the order of the addTab calls in initViews;
     * reordering the tabs means updating them and getTabIndexByTabId.
     */
    public interface TabIndex {

        int HOME = 0;
        int INFORMATION = 1;
        int ORDERS = 2;
        int MINE = 3;

    }

    private FragmentTabHost mTabHost;//用来实现分页的导航条，切换页面
    private TabWidget mTabWidget;
    TextView mTitleView;
    /**
     * Written by AccountRelatedFragment through setCachedTabId; while it is null,
     * getTabIndexByTabId maps it to the home tab.
     */
    private String mCachedTabId;//缓存TabId

    private BusHomeFragment mHomeFragment;
    private NewsCategoryFragment mInformationFragment;
    private OrderTabsFragment mOrderMainFragment;
    private AccountRelatedFragment mAccountRelatedFragment;

    /**
     * This default instance, with tab index 0, is used when the launching intent has no params
     * extra.
     */
    private MainPageParams mMainPageParams = new MainPageParams();

    private static final long WAITING_TIME = 2000;
    /**
     * Example: a back press at 0s sets this flag and shows the toast, and a second press at 1.5s
     * finishes. If the second press comes at 2.5s, the handler has already cleared the flag, so it
     * shows the toast again.
     */
    boolean mCanLeaveApp = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 超时后重置标志位
            mCanLeaveApp = false;
        }
    };

    private void checkCanClose() {
        if (!mCanLeaveApp) {
            mCanLeaveApp = true;
            ToastUtils.show(this, R.string.main_exit_tips);
            // 2秒后重置退出标志
            mHandler.sendEmptyMessageDelayed(0, WAITING_TIME);
        } else {
            finish();
        }
    }

    /** 检查是否有新版本可以更新 */
    private void checkNewAppVersion() {
        // The dialog is allowed only once the stored count reaches 9. Each check that finds a new
        // version adds one, and cancelling or choosing the upgrade resets the count.
        UpgradeHelper.checkVersion(this, new UpgradeCallback() {
            @Override
            public boolean allowPopUpNewVersionDialog() {
                int checkCount = MemberPreferences.getNewVersionCheckCount(MainActivity.this.mContext);
                // 检查次数达到一定值后才弹出来
                if (checkCount >= 9) {
                    return true;
                }
                return false;
            }

            @Override
            public void onCheckResult(boolean hasNewVersion) {
                // 有新版本时累计检查次数
                if (hasNewVersion) {
                    MemberPreferences.incrementNewVersionCheckCount(MainActivity.this.mContext);
                }
            }

            @Override
            public void onUpgradeCanceled() {
                MemberPreferences.resetNewVersionCheckCount(MainActivity.this.mContext);
            }

            @Override
            public void onUpgradeSelected() {
                MemberPreferences.resetNewVersionCheckCount(MainActivity.this.mContext);
            }
        });
    }

    /**
     * @param titleId 标题ID
     */
    private View getIndicatorView(int titleId) {
        // Builds one tab indicator. The selector color and drawable change with the tab's selected
        // state. A title id not listed below keeps the layout's default icon.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_indicator_view, null);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_module);
        TextView title = (TextView) layout.findViewById(R.id.tv_indicator);
        title.setText(titleId);
        ColorStateList cl = ContextCompat.getColorStateList(this, R.color.selector_tab_bar);
        title.setTextColor(cl);
        if (titleId == R.string.main_bottom_tab_name_bus_home) {
            iv.setImageResource(R.drawable.selector_tab_indicator_home);
        } else if (titleId == R.string.main_bottom_tab_name_information) {
            iv.setImageResource(R.drawable.selector_tab_indicator_news_bus);
        } else if (titleId == R.string.main_bottom_tab_name_orders) {
            iv.setImageResource(R.drawable.selector_tab_indicator_orders);
        } else if (titleId == R.string.main_bottom_tab_name_account_related) {
            iv.setImageResource(R.drawable.selector_tab_indicator_mine);
        }
        return layout;
    }

    /**
     * Maps a tab tag back to its position. Example: the account-related string gives 3, while null
     * or any unknown string gives 0, the home tab.
     */
    private int getTabIndexByTabId(String cacheTabId) {
        int index = 0;
        if (!getString(R.string.main_bottom_tab_name_bus_home).equals(cacheTabId)) {
            if (getString(R.string.main_bottom_tab_name_information).equals(cacheTabId)) {
                index = TabIndex.INFORMATION;
            } else if (getString(R.string.main_bottom_tab_name_orders).equals(cacheTabId)) {
                index = TabIndex.ORDERS;
            } else if (getString(R.string.main_bottom_tab_name_account_related).equals(cacheTabId)) {
                index = TabIndex.MINE;
            }
        }
        return index;
    }

    private void initViews() {
        hideBackIcon();
        // The title view comes from the custom action bar layout passed to super.onCreate, so
        // onCreate must set that up before calling this method.
        mTitleView = (TextView) getActionBar().getCustomView().findViewById(R.id.tv_title);
        mTitleView.setBackgroundColor(getResources().getColor(R.color.theme));
        mTitleView.setText(R.string.main_upper_tab_name_gartetec);

        mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab call, or the tab host has no fragment manager or
        // content container.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // One Bundle instance is given to all four tabs, so each fragment receives the same params
        // and city strings.
        Bundle fragmentParams = new Bundle();
        fragmentParams.putSerializable(MainPageParams.EXTRA_PARAMETERS, mMainPageParams);
        // BusHomeFragment fills its stations from these two arguments
        fragmentParams.putString("extra_start_city", mMainPageParams.startCity);
        fragmentParams.putString("extra_end_city", mMainPageParams.endCity);

        // 首页
        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.main_bottom_tab_name_bus_home))
                        .setIndicator(getIndicatorView(R.string.main_bottom_tab_name_bus_home)),
                BusHomeFragment.class, fragmentParams);

        // 资讯
        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.main_bottom_tab_name_information))
                        .setIndicator(getIndicatorView(R.string.main_bottom_tab_name_information)),
                NewsCategoryFragment.class, fragmentParams);

        // 我的订单
        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.main_bottom_tab_name_orders))
                        .setIndicator(getIndicatorView(R.string.main_bottom_tab_name_orders)),
                OrderTabsFragment.class, fragmentParams);

        // 我的
        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.main_bottom_tab_name_account_related))
                        .setIndicator(getIndicatorView(R.string.main_bottom_tab_name_account_related)),
                AccountRelatedFragment.class, fragmentParams);


        // Updates the title for each tab and logs a tab event; switching to the information tab
        // changes the title but logs nothing.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (getString(R.string.main_bottom_tab_name_bus_home).equals(tabId)) {
                    Tracker.trackEvent(MainActivity.this, EVENT_TAG, "shouye");
                    mTitleView.setText(R.string.main_upper_tab_name_gartetec);
                } else if (getString(R.string.main_bottom_tab_name_information).equals(tabId)) {
                    mTitleView.setText(R.string.main_bottom_tab_name_information);
                } else if (getString(R.string.main_bottom_tab_name_orders).equals(tabId)) {
                    Tracker.trackEvent(MainActivity.this, EVENT_TAG, "dingdan");
                    mTitleView.setText(R.string.main_bottom_tab_name_orders);
                } else if (getString(R.string.main_bottom_tab_name_account_related).equals(tabId)) {
                    Tracker.trackEvent(MainActivity.this, EVENT_TAG, "wode");
                    mTitleView.setText(R.string.main_upper_tab_name_mine);
                }
            }
        });
        // The index is a position among the four tabs added above, 0 to 3, as in TabIndex.
        mTabHost.setCurrentTab(mMainPageParams.getTabIndexOfMainActivity());
    }

    /**
     * Clears the task by default, so the new MainActivity starts a fresh task with nothing under
     * it.
     */
    public static void startActivity(Activity context, MainPageParams mainPageParams) {
        startActivity(context, mainPageParams, true);
    }

    public static void startActivity(Activity context, MainPageParams mainPageParams, boolean clearTask) {
        Intent intent = new Intent(context, MainActivity.class);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra(MainPageParams.EXTRA_PARAMETERS, mainPageParams);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are sent to every tab, not only to the one that started the request; the null
        // checks skip tabs that were never attached.
        super.onActivityResult(requestCode, resultCode, data);
        if (mHomeFragment != null) {
            mHomeFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mInformationFragment != null) {
            mInformationFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mOrderMainFragment != null) {
            mOrderMainFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mAccountRelatedFragment != null) {
            mAccountRelatedFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Caches each attached fragment by type so results can be forwarded later. An order list with
     * type "0" is linked as the in-progress list, and any other type, null included, as the
     * finished list. This expects mOrderMainFragment to have been cached first.
     */
    @Override
    public void onAttach(Fragment fragment) {
        if (fragment != null) {
            if (fragment instanceof BusHomeFragment) {
                mHomeFragment = (BusHomeFragment) fragment;
            } else if (fragment instanceof NewsCategoryFragment) {
                mInformationFragment = (NewsCategoryFragment) fragment;
            } else if (fragment instanceof OrderTabsFragment) {
                mOrderMainFragment = (OrderTabsFragment) fragment;
            } else if (fragment instanceof AccountRelatedFragment) {
                mAccountRelatedFragment = (AccountRelatedFragment) fragment;
            } else if (fragment instanceof OrderListFragment) {// 订单列表需要知道是未完成还是已完成
                OrderListFragment orderListFragment = (OrderListFragment) fragment;
                if ("0".equals(orderListFragment.getOrderType())) {
                    mOrderMainFragment.inProgressFragment = orderListFragment;// 进行中
                } else {
                    mOrderMainFragment.finishedFragment = orderListFragment;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called; leaving works only through the double-press check.
        checkCanClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 使用自定义的标题布局
        super.onCreate(savedInstanceState, R.layout.layout_main_actionbar);
        // The content view must be set before initViews looks up the tab host and tab widget.
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        // Without the params extra, the default params keep the home tab.
        if (intent != null && intent.hasExtra(MainPageParams.EXTRA_PARAMETERS)) {
            mMainPageParams = (MainPageParams) intent.getSerializableExtra(MainPageParams.EXTRA_PARAMETERS);
        }
        initViews();
        checkNewAppVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the selected tab changes; the tab fragments keep the argument Bundle built in
        // initViews, so their city values are not updated here.
        mMainPageParams = (MainPageParams) intent.getSerializableExtra(MainPageParams.EXTRA_PARAMETERS);
        mTabHost.setCurrentTab(mMainPageParams.getTabIndexOfMainActivity());
    }

    /**
     * Returns to the tab recorded by setCachedTabId; AccountRelatedFragment records its own tab
     * there when its activity is created.
     */
    public void resetTabHost() {
        mTabHost.setCurrentTab(getTabIndexByTabId(mCachedTabId));
    }

    public void setCachedTabId(String cachedTabId) {
        this.mCachedTabId = cachedTabId;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // mTitleView is assigned in initViews, so this override depends on initViews having
        // already run.
        mTitleView.setText(title);
    }
}
