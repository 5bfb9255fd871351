/*
 * Shows a link inside a WebView and turns one kind of link into a native screen. startActivity
 * packs a URL and optional share parameters into the intent. onCreate reads them, sets up the
 * WebView with its view client and chrome client, and loads the URL. Links the page navigates to
 * go through WebPageViewClient into urlManager. For URLs containing the bus-search prefix,
 * urlManager pulls the start and end cities out of the query and opens MainActivity instead of
 * loading the page. The share menu item only appears when share parameters with a title and share
 * URL were passed, and ShareClickListener reads mShareParams from here.
 */
package com.gartetec.js12328.common.jumper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.share.ShareParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 将内容放到线上界面
 * intent 或 extras 为空则 finish
 */
public class WebPageActivity extends BaseActivity {

    private static final String LINK_PREFIX = "http://www.bus-link.example/searchBus?";// 网页跳转时的拦截前缀

    public static final String EXTRA_SHARE_PARAMS = "shareParams";
    public static final String EXTRA_LINK_URL = "linkUrl";

    /**
     * Package-private so ShareClickListener can read it; null when the activity was started
     * without share parameters.
     */
    ShareParams mShareParams;
    private WebView webView;
    private String mLinkUrl;

    public static void startActivity(Context context, String linkUrl) {
        // Puts a null share extra, so mShareParams reads back as null and no share button is
        // shown.
        startActivity(context, linkUrl, null);
    }

    public static void startActivity(Context context, String linkUrl, ShareParams shareParams) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(EXTRA_LINK_URL, linkUrl);
        intent.putExtra(EXTRA_SHARE_PARAMS, shareParams);
        context.startActivity(intent);
    }

    private void initData() {
        // Must run after initWidget, which assigns webView.
        webView.loadUrl(mLinkUrl);
    }

    private void initWidget() {
        webView = (WebView) findViewById(R.id.webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条悬浮在内容区域内
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on, so the page's scripts can run and trigger the navigations that
        // urlManager inspects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); // WebView是否支持viewport属性
        webSettings.setLoadWithOverviewMode(true); // WebView是否以概览模式加载页面
        webSettings.setDefaultTextEncodingName("utf-8");

        // WebViewClient帮助WebView去处理一些页面控制和请求通知
        webView.setWebViewClient(new WebPageViewClient(this));

        // WebChromeClient是辅助WebView处理Javascript的对话框,网站图标,网站标题等等
        webView.setWebChromeClient(new WebPageChromeClient(this));
    }

    /**
     * url拦截
     */
    final boolean urlManager(String url) {
        boolean urlIntercepted = false;
        String startCity = null, endCity = null;
        // The prefix may appear anywhere in the URL, not only at its start.
        if (url.startsWith(LINK_PREFIX) || url.contains(LINK_PREFIX)) {
            // Every occurrence of the prefix is removed, leaving the query. For example, prefix +
            // "dpaddr=Nanjing&arraddr=Suzhou" gives the pairs "dpaddr=Nanjing" and
            // "arraddr=Suzhou".
            String temp = url.replace(LINK_PREFIX, "");
            String[] sArray = temp.split("&");
            if (sArray != null) {
                for (String s : sArray) {
                    // A pair is recognised by containing the key, and the key text is stripped
                    // with replace. So "dpaddr=Nanjing" becomes startCity "Nanjing".
                    if (s.contains("dpaddr=")) {
                        startCity = s.replace("dpaddr=", "");
                        try {
                            // If decoding fails, for example on a malformed % escape that raises
                            // IllegalArgumentException, the stack trace is printed and the
                            // still-encoded value is kept.
                            startCity = URLDecoder.decode(startCity, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } else if (s.contains("arraddr=")) {
                        endCity = s.replace("arraddr=", "");
                        try {
                            endCity = URLDecoder.decode(endCity, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // MainActivity opens whenever the prefix matched, even if neither key was found; a
                // missing city stays null.
                MainPageParams params = new MainPageParams();
                params.startCity = startCity;
                params.endCity = endCity;
                MainActivity.startActivity(this, params);
                // Returning true tells WebPageViewClient not to load this URL in the WebView.
                urlIntercepted = true;
            }
        }
        return urlIntercepted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        Intent intent = getIntent();
        // finish() only schedules closing, so initWidget and initData below still run in that
        // case, with mLinkUrl left null.
        if (null != intent && null != intent.getExtras()) {
            mLinkUrl = intent.getStringExtra(EXTRA_LINK_URL);
            mShareParams = (ShareParams) intent.getSerializableExtra(EXTRA_SHARE_PARAMS);
        } else {
            finish();
        }
        initWidget();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share icon is installed only when both title and share URL are non-empty; otherwise
        // the default menu is used.
        if (null != mShareParams && !TextUtils.isEmpty(mShareParams.title) && !TextUtils.isEmpty(mShareParams.shareUrl)) {
            return setImageMenuOnActionBar(R.drawable.ic_share, new ShareClickListener(this));
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

}
