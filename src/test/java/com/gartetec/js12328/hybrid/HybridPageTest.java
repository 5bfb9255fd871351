/*
 * Opens HybridWebViewActivity with a ShareInfo whose content is a page URL on the host's server,
 * then drives the WebView's shadow directly. The chrome client's alert and the web client's
 * override of a tel: link are called by hand, a connectivity broadcast reaches the page as a
 * javascript: URL, and back presses go through the page's history before closing the screen.
 */
package com.gartetec.js12328.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.hybrid.ui.HybridWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The hybrid page: its page in HybridWebViewFragment, what the page calls on the code, back
 * through the page's history and the network change it passes to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HybridPageTest {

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
    public void pageLoadsInItsFragmentCallsTheCodeGoesBackAndHearsTheNetwork() {
        MainActivity main = AppHost.main();
        ShareInfo info = new ShareInfo();
        info.content = host.server.getBaseUrl() + "/static/activity.html";
        // ShareInfo.content carries the page URL, and the last argument becomes the title in the
        // action bar.
        HybridWebViewActivity.openActivity(main, info, "活动");
        HybridWebViewActivity page = (HybridWebViewActivity) AppHost.next(main);
        assertEquals("活动|", AppHost.texts(page.getActionBar().getCustomView()));
        WebView webView = page.getWebViewFragment().getWebView();
        // The fragment's WebView is the same view as the one in the activity layout, so either
        // path reaches the page.
        assertEquals(webView, page.findViewById(R.id.webView));
        assertEquals(info.content, shadowOf(webView).getLastLoadedUrl());

        // The page's alert and its phone link reach the code.
        assertTrue(shadowOf(webView).getWebChromeClient().onJsAlert(webView, info.content, "已领取", null));
        // onJsAlert returning true means the app handles the alert itself, here with an
        // AlertDialog that shows the page's message.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("已领取", shadowOf(alert).getMessage().toString());
        // A true return means the WebView does not load the tel: link itself; the app starts a
        // view intent for it instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:025-12328"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:025-12328", dial.getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is set to wifi before the broadcast, and the page is then told its type
        // through a javascript: URL loaded into the WebView.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        page.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.run(100);
        assertEquals("javascript:networkStateChanged('wifi')", shadowOf(webView).getLastLoadedUrl());

        // With history left, back calls goBack once and keeps the screen open; with none left,
        // back finishes it.
        shadowOf(webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
