package com.gartetec.js12328.common.jumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.projectcommon.share.ShareParams;
import com.gartetec.projectcommon.views.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The web page screen: what it loads, the title its page gives, the search link it routes to the
 * main screen, and its share popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class WebPageTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void pageLoadsShowsItsTitleRoutesSearchLinksAndShares() {
        MainActivity main = AppHost.main();
        String url = host.server.getBaseUrl() + "/static/notice.html";
        ShareParams params = new ShareParams();
        params.title = "购票须知";
        params.shareUrl = url;
        WebPageActivity.startActivity(main, url, params);
        Activity page = AppHost.next(main);
        WebView webView = (WebView) page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "江苏客运公告");
        assertEquals("江苏客运公告|", AppHost.texts(page.getActionBar().getCustomView()));

        // A plain link loads in place; a search link opens the main screen's search form.
        String other = host.server.getBaseUrl() + "/static/other.html";
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, other));
        assertEquals(other, shadowOf(webView).getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://www.bus-link.example/searchBus?dpaddr=%E5%8D%97%E4%BA%AC&arraddr=%E8%8B%8F%E5%B7%9E"));
        assertEquals(other, shadowOf(webView).getLastLoadedUrl());
        Activity search = AppHost.next(page);
        AppHost.run(500);
        assertEquals("南京", ((TextView) search.findViewById(R.id.tv_start_station)).getText().toString());
        assertEquals("苏州", ((TextView) search.findViewById(R.id.tv_arrive_station)).getText().toString());
        // A malformed escape keeps its raw text.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "http://www.bus-link.example/searchBus?dpaddr=%E5%8D%97%&arraddr=%E8%8B%8F%E5%B7%9E"));

        // WeChat friend and timeline end in the code's messages, as the WeChat stand-in is not installed.
        share(page, R.id.tv_wx_friend);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        share(page, R.id.tv_wx_timeline);
        assertEquals("当前微信版本不支持分享到朋友圈", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());
        share(page, R.id.btn_cancel);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    /** Opens the share popup from the title bar and taps one of its views, which closes it. */
    private static void share(Activity page, int id) {
        int toasts = ShadowToast.shownToastCount();
        ((TitleBar) page.getActionBar().getCustomView()).getMenuView().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("微信好友|朋友圈|取消|", AppHost.texts(popup.getContentView()));
        popup.getContentView().findViewById(id).performClick();
        assertFalse(popup.isShowing());
        // Each share sends once its task's background part (the thumbnail) is done: run until a message.
        for (int i = 0; i < 50 && (i == 0 || id != R.id.btn_cancel && ShadowToast.shownToastCount() == toasts); i++) {
            AppHost.run(100);
        }
    }
}
