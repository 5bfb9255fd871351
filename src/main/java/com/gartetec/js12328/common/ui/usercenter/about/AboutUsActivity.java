/*
 * About-us screen that only inflates its layout; startActivity opens it from any activity.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;

/** 关于我们 */
public class AboutUsActivity extends BaseActivity {

    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, AboutUsActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No views are bound, so the layout alone supplies the content.
        setContentView(R.layout.activity_about_us);
    }

}
