/*
 * Opens the about screen from the mine tab through about() and checks it against the host's
 * server. Tests edit the server's seed data first, and the screen reads it as it loads, so the
 * edits must come before about(). The update check against the seed's latestVersion either shows
 * UpgradeConfirmDialog or reports the app as current. Confirming the dialog queues a download with
 * Android's DownloadManager, and a reported completion starts the package installer. The live chat
 * entry is shown or hidden by the value of the first dictionary entry.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.jumper.WebPageActivity;
import com.gartetec.js12328.common.ui.UserGuidanceActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.upgrade.UpgradeConfirmDialog;
import com.gartetec.projectcommon.IdRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The about screen from the mine tab: its version, the update check against the server
 * stand-in's latest version with the download of a newer one, its entries, and the live chat
 * entry that the stand-in's dictionary switches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class AboutTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // Each call goes through the mine tab again and runs 500 ms, so the requests the screen makes
    // on opening have answered before it is returned.
    private static AboutAppActivity about() {
        MainActivity main = AppHost.main();
        AppHost.choose(main, 3);
        main.findViewById(R.id.ll_about).performClick();
        AboutAppActivity about = (AboutAppActivity) AppHost.next(main);
        AppHost.run(500);
        return about;
    }

    // Returns the first UpgradeConfirmDialog among the screen's fragments, or null when the check
    // added none.
    private static UpgradeConfirmDialog upgradeDialog(AboutAppActivity about) {
        for (Fragment fragment : about.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpgradeConfirmDialog) {
                return (UpgradeConfirmDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalledWhenDone() {
        AboutAppActivity about = about();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());

        about.findViewById(R.id.rl_check_new_version).performClick();
        AppHost.run(1000);
        assertEquals("有新版本", about.mCheckStatusText.getText().toString());
        // With the seed's version newer than the app, the check has added the dialog, so this
        // lookup is not null here.
        View dialog = upgradeDialog(about).getView();
        assertTrue(dialog.findViewById(IdRes.tv_title).isShown());
        assertTrue(AppHost.texts(dialog).contains("新增改签功能\n优化班次查询速度\n修复已知问题|"));
        // The right button accepts the update and starts the download.
        dialog.findViewById(IdRes.btn_right).performClick();

        // Android's download manager takes the package and reports its completion.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE));
        // The app saves the download id in MemberPreferences, and that id is how the test finds
        // its request in the shadow manager.
        long id = MemberPreferences.getUpgradeDownloadId(about);
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals(host.server.getBaseUrl() + "/static/js12328.apk", shadowOf(request).getUri().toString());
        // The status is set to successful before the broadcast, which carries the same id the app
        // saved.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        about.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppHost.run(100);
        // The install intent is read from the application's shadow, where the app started it, not
        // from the activity's.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionIsUpToDateAndTheEntriesOpen() {
        // Setting versionNo to 1 makes the server report the same version the screen shows as 1.0,
        // so no update is offered.
        host.server.getSeed().getAsJsonObject("latestVersion").addProperty("versionNo", "1");
        AboutAppActivity about = about();
        about.findViewById(R.id.rl_check_new_version).performClick();
        AppHost.run(1000);
        assertEquals("已是最新版本", about.mCheckStatusText.getText().toString());
        assertNull(upgradeDialog(about));

        about.findViewById(R.id.ll_about_us).performClick();
        // Each entry opens its own screen: the about-us page's content text, then the guidance and
        // help center screens by type.
        assertTrue(AppHost.texts(AppHost.next(about).findViewById(android.R.id.content)).contains("江苏客运为您提供"));
        about.findViewById(R.id.ll_welcome).performClick();
        assertTrue(AppHost.next(about) instanceof UserGuidanceActivity);
        about.findViewById(R.id.ll_help_center).performClick();
        assertTrue(AppHost.next(about) instanceof HelpCenterActivity);
    }

    @Test
    public void liveChatShowsAndOpensAsTheDictionarySays() {
        AboutAppActivity about = about();
        View liveChat = about.findViewById(R.id.ll_online_service);
        assertEquals(View.VISIBLE, liveChat.getVisibility());
        liveChat.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        // The link is the server's base URL joined with the live chat page and its query
        // parameters.
        assertEquals(host.server.getBaseUrl() + "/static/livechat.html?from=app&pageid=14002",
                web.getStringExtra(WebPageActivity.EXTRA_LINK_URL));

        // Emptying the first dictionary entry's value takes effect only for a freshly opened about
        // screen, which then hides the live chat entry.
        host.server.getSeed().getAsJsonArray("dictionary").get(0).getAsJsonObject().addProperty("value", "");
        assertEquals(View.GONE, about().findViewById(R.id.ll_online_service).getVisibility());
    }
}
