/*
 * About screen: shows the app version, wires the check-update, about-us, help-center and welcome
 * rows to click listeners and the online service row to live chat, and logs a tracking event on
 * back. The check listener and its callback share mCheckOnProgress, mProgressBar and
 * mCheckStatusText with this activity to show and guard a running version check.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.LiveChatLauncher;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.track.Tracker;

/** 关于APP */
public class AboutAppActivity extends BaseActivity {

    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, AboutAppActivity.class);
        fromActivity.startActivity(intent);
    }

    boolean mCheckOnProgress = false;// 标识是否正在检测新版本过程中
    TextView mCheckStatusText;
    View mProgressBar;
    /**
     * Same event id as the row click listeners, so every event on this screen is logged under one
     * id.
     */
    private static final String EVENT_ID = "cbd_030";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        mCheckStatusText = (TextView) findViewById(R.id.tv_check_status);
        mProgressBar = findViewById(R.id.progressBar);

        TextView versionText = (TextView) findViewById(R.id.tv_app_version);
        // The version name is formatted into the about_app_version string resource.
        versionText.setText(getString(R.string.about_app_version, DeviceUtils.getVersionName(mContext)));
        findViewById(R.id.rl_check_new_version).setOnClickListener(new CheckUpdateClickListener(this));
        findViewById(R.id.ll_about_us).setOnClickListener(new AboutUsClickListener(this));
        findViewById(R.id.ll_help_center).setOnClickListener(new HelpCenterClickListener(this));
        findViewById(R.id.ll_welcome).setOnClickListener(new UserGuidanceClickListener(this));
        LiveChatLauncher.launchLiveChat(this, findViewById(R.id.ll_online_service));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Tracker.trackEvent(mContext,EVENT_ID,"fanhui");
    }
}
