/*
 * Owns the WebView that shows a hybrid page, whose URL arrives in its arguments under "loadUrl".
 * onCreate captures the host HybridWebViewActivity and the URL. onCreateView inflates the layout
 * once, configures the WebView, wires its chrome and view clients back to the activity, and loads
 * the URL. The lifecycle callbacks forward pause, resume and destroy to the WebView, and the
 * activity reaches it through getWebView and reloadPage.
 */
package com.gartetec.js12328.hybrid.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.hybrid.HybridChromeClient;
import com.gartetec.js12328.hybrid.HybridWebViewClient;
import com.gartetec.projectcommon.BaseFragment;

public class HybridWebViewFragment extends BaseFragment {

    private HybridWebViewActivity activity;
    private Handler handler = new Handler();
    private WebView webView;
    private String url;

    /**
     * 获取实例
     */
    public static HybridWebViewFragment newInstance(String url) {
        // The URL goes into the arguments bundle so the framework can hand it back when it
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putString("loadUrl", url);
        HybridWebViewFragment fragment = new HybridWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // These two file-URL settings exist from API 16, so older devices skip them.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        /** 给UserAgent添加版本号 **/
        String ua = webSettings.getUserAgentString();
        // Appends "/gartetec/" and the app version name to the default agent. With version name 1.0
        // the agent ends in "/gartetec/1.0". Needs activity, so onCreate must run first.
        webSettings.setUserAgentString(ua + "/gartetec/" + DeviceUtils.getVersionName(activity));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setAllowContentAccess(true);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        //设置提高网页渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true); // 可以读取文件缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        // CookieManager is a process-wide singleton, so accepting cookies here applies to every
        // WebView in the app.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        webView.setWebChromeClient(new HybridChromeClient(activity));
        webView.setWebViewClient(new HybridWebViewClient(activity));
        webSettings.setGeolocationEnabled(true);
        // With a null or empty URL, no page is loaded here.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 获取当前的WebView
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * 重新加载页面
     */
    public void reloadPage() {
        // The WebView is null before onCreateView and after onDestroy, so a late call does
        // nothing.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means only a HybridWebViewActivity may host this fragment; any other host
        // throws ClassCastException.
        activity = (HybridWebViewActivity) getBaseActivity();
        url = getArguments().getString("loadUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When mRootView is already set, the same view and WebView are returned and initWebView is
        // not repeated, so the page is not loaded again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_web_view, container, false);
            webView = (WebView) mRootView.findViewById(R.id.webView);
            initWebView();
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Nulling the field after destroy turns reloadPage into a no-op.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView's page work along with the fragment; onResume below undoes it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

}
