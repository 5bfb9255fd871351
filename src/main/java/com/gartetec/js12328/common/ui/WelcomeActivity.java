/*
 * Shows the splash screen and decides how to leave it. onCreate shows the cached welcome image or
 * the bundled one, and asks the server for a newer image in both cases. It then either tries an
 * automatic login with the stored authorize code and phone number or, when either value is empty,
 * schedules navigation after one second. Delayed navigation runs through mHandler, which onDestroy
 * clears.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.webservice.commonhandler.GetLogPicture;
import com.gartetec.js12328.webservice.memberhandler.Login;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.track.Tracker;

import java.io.File;

/**
 * 欢迎图
 */
public class WelcomeActivity extends BaseActivity {

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Tracker.setup(mContext);
        loadCachedWelcomeBitmap();
        String authorizeCode = MemberPreferences.getAuthorizeCode(this);
        String mobileId = MemberPreferences.getPhoneNumber(this);
        if (!TextUtils.isEmpty(authorizeCode) && !TextUtils.isEmpty(mobileId)) {
            autoLogin(authorizeCode, mobileId);
        } else {
            leaveForActivity();
        }
    }

    private void autoLogin(String authorizeCode, String mobileId) {
        // 自动登录
        Login.ReqBody reqBody = new Login.ReqBody();
        reqBody.mobileNo = mobileId;
        reqBody.authorizeCode = authorizeCode;
        Login web = new Login(mContext);
        // 限定超时时间
        web.setConnectionTimeout(3000);
        web.setReadTimeout(3000);
        new WelcomeLoginTask(this, this, web, reqBody).startRequest();
    }

    /**
     * 检查是否有最新的欢迎页图片
     */
    private void checkLatestWelcomeImage(File currentTitlePic) {
        GetLogPicture.ReqBody reqBody = new GetLogPicture.ReqBody();
        new WelcomePictureTask(this, this, new GetLogPicture(this), reqBody, currentTitlePic)
                .startRequest();
    }

    /**
     * 读取欢迎页图片
     */
    private void loadCachedWelcomeBitmap() {
        ImageView iv_welcome = (ImageView) this.findViewById(R.id.iv_welcome);
        // The cached image is welcome.png in the app's external cache directory; if that directory
        // is unavailable, getExternalCacheDir returns null and the string becomes
        // "null/welcome.png".
        String pathStr = mContext.getExternalCacheDir() + "/welcome.png";
        File imageFile = new File(pathStr);
        if (imageFile.exists()) {
            // Decoding waits for layout so the bitmap can be sampled to the view's measured size,
            // which is zero before layout.
            iv_welcome.getViewTreeObserver().addOnGlobalLayoutListener(
                    new WelcomeImageLayoutListener(this, iv_welcome, pathStr));
        } else {
            iv_welcome.setImageResource(R.drawable.bg_welcome);
        }
        // Runs whether or not the cached file exists, and hands that file to the picture task.
        checkLatestWelcomeImage(imageFile);
    }

    final void leaveForActivity() {
        // Posts WelcomeNavigationTask to run after 1000 ms; package-private so other classes in
        // this package can call it too.
        mHandler.postDelayed(new WelcomeNavigationTask(this), 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending navigation so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, WelcomeActivity.class);
        fromActivity.startActivity(intent);
    }
}
