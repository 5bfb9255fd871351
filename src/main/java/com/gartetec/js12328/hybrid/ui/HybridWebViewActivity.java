/*
 * Hosts one HybridWebViewFragment that shows the page named by a ShareInfo passed in the launching
 * intent under the key "startCommon". Every onCreate overload funnels into the private onCreate().
 * That method reads the ShareInfo, inflates the layout, registers HybridBroadcastReceiver for
 * debug, connectivity and location broadcasts, applies an optional title, and then adds or reuses
 * the fragment. The fragment is kept in mWebViewFragment, which loadFragment, onAttach, the
 * receiver and executeJS all use. Scripts, back presses and activity results reach the WebView
 * through it.
 */
package com.gartetec.js12328.hybrid.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.gartetec.androidcommon.ui.OnFragmentAttachListener;
import com.gartetec.js12328.R;
import com.gartetec.js12328.hybrid.ShareInfo;
import com.gartetec.js12328.hybrid.UrlLoader;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.dialog.LoadingDialog;

public class HybridWebViewActivity extends BaseActivity implements OnFragmentAttachListener {

    public static final String TAG = "HybridWebViewActivity";
    /**
     * 红包凭证的页面
     */
    public static final int REQUEST_CODE_CHOOSE_RED_PACKET = 1;
    private static final String EXTRA_DATA_TITLE = "extra_data_title";
    /**
     * Set only in the private onCreate; read there by loadFragment, and later by
     * onCreateOptionsMenu and ShareClickListener.
     */
    protected ShareInfo mStartCommand;
    protected HybridWebViewFragment mWebViewFragment;
    /**
     * 调试模式（隐藏WebView）
     */
    boolean mHybridDebugMode = false;
    /**
     * 监听调试模式、网络状态和定位状态变化
     */
    private BroadcastReceiver mReceiver = new HybridBroadcastReceiver(this);
    /*** Js回调返回键事件*/
    private String mBackKeyCallback;
    private LoadingDialog mLoadingDialog;

    /**
     * Starts the page for a result so the caller is told of requestCode; unlike the three-argument
     * overload it sets no task flags and no title.
     */
    public static void openActivity(Activity activity, int requestCode, ShareInfo startCommand) {
        Intent intent = new Intent(activity, HybridWebViewActivity.class);
        intent.putExtra("startCommon", startCommand);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openActivity(Activity activity, ShareInfo startCommand) {
        openActivity(activity, startCommand, null);
    }

    public static void openActivity(Activity activity, ShareInfo startCommand, String name) {
        Intent intent = new Intent(activity, HybridWebViewActivity.class);
        intent.putExtra("startCommon", startCommand);
        // With the enabled flag set, the page starts a fresh task and the activities already in
        // that task are cleared, so back cannot return to the caller.
        if (startCommand.enabled) {
            // 在新的任务中打开，并清除原有的activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra(EXTRA_DATA_TITLE, name);
        }
        activity.startActivity(intent);
    }

    /**
     * Runs after the superclass onCreate in each overload; mStartCommand must be read before
     * loadFragment, which passes its content URL to a new fragment.
     */
    private void onCreate() {
        mStartCommand = (ShareInfo) getIntent().getSerializableExtra("startCommon");
        setContentView(R.layout.activity_hybrid_webview);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gartetec.hybrid.DEBUG_MODE");// 调试模式，切换隐藏WebView
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(mReceiver, intentFilter);

        /** 设置Title */
        String name = getIntent().getStringExtra(EXTRA_DATA_TITLE);
        if (!TextUtils.isEmpty(name)) {
            setTitle(name);
        }
        loadFragment();
    }

    /*** 是否可关闭Activity*/
    protected boolean canHybridActivityClose() {
        return TextUtils.isEmpty(mBackKeyCallback);
    }

    public void executeJS(String js) {
        // A null or empty script fails fast with a RuntimeException, while a missing fragment or
        // WebView silently drops the script.
        if (js == null || js.length() == 0) {
            throw new RuntimeException("js should not be empty!");
        }
        if (getWebViewFragment() != null && getWebViewFragment().getWebView() != null) {
            // Posting through runOnUiThread lets callers on other threads use executeJS; on the
            // main thread the loader runs at once.
            runOnUiThread(new UrlLoader(getWebViewFragment().getWebView(), js));
        }
    }

    /**
     * 获取webViewFragment
     */
    public HybridWebViewFragment getWebViewFragment() {
        return mWebViewFragment;
    }

    /**
     * 初始化加载窗
     */
    public void initLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * 是否开启Hybrid调试模式
     */
    public boolean isHybridInDebugMode() {
        return mHybridDebugMode;
    }

    /**
     * 加载fragment
     */
    protected void loadFragment() {
        // 加载fragment
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.placeHolder);
        // After a restore, the fragment manager already holds the fragment in placeHolder, so it
        // is reused instead of adding a second one on top.
        if (restored instanceof HybridWebViewFragment) {
            mWebViewFragment = (HybridWebViewFragment) restored;
            return;
        }
        mWebViewFragment = HybridWebViewFragment.newInstance(mStartCommand.content);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.placeHolder, mWebViewFragment);
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of that add being lost if the activity is then restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mWebViewFragment) {
            mWebViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Fragment fragment) {
        super.onAttach(fragment);
        if (fragment instanceof HybridWebViewFragment) {
            // Catches the fragment as it attaches, including one the framework recreates before
            // loadFragment runs.
            mWebViewFragment = (HybridWebViewFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        //如果要进行返回键Back操作关闭当前页面
        if (mWebViewFragment.getWebView().canGoBack()) {
            mWebViewFragment.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, int state) {
        super.onCreate(savedInstanceState, state);
        onCreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, View bottomBarView) {
        super.onCreate(savedInstanceState, bottomBarView);
        onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share icon appears only when share params exist with both a non-empty title and a
        // non-empty share URL, the fields ShareClickListener copies.
        if (mStartCommand != null && mStartCommand.shareParams != null
                && !TextUtils.isEmpty(mStartCommand.shareParams.title)
                && !TextUtils.isEmpty(mStartCommand.shareParams.shareUrl)) {
            return setImageMenuOnActionBar(R.drawable.ic_share, new ShareClickListener(this));
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

}
