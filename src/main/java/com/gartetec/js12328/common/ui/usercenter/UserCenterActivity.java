/*
 * Shows and edits the signed-in member's profile. onCreate sends a logged-out user to the login
 * screen; otherwise the rows are wired to onClick and loadUserInfo fetches the profile, whose
 * success sets mResBody and calls loadMemberInfo. Edits open EditUserInfoActivity,
 * ChangePhoneNumberActivity or ChangePasswordActivity, while gender uses a dialog whose listener
 * fills mReqBody and calls updateMemberInfo. Successful edit and phone results, and each update
 * success, trigger a fresh loadUserInfo.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetec.androidcommon.imageloader.DiskCacheImageLoader;
import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.js12328.webservice.memberhandler.GetMemberInfo;
import com.gartetec.js12328.webservice.memberhandler.UpdateMemberInfo;
import com.gartetec.projectcommon.AppConfig;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.track.Tracker;

/**
 * 个人中心活动
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 修改用户信息
     */
    private static final int REQUEST_CODE_UPDATE_USER_INFO = 1;
    /**
     * 更改手机号码
     */
    private static final int REQUEST_CODE_CHANGE_PHONE_NUMBER = 2;
    /**
     * 男
     */
    public static final String MALE = "1";
    /**
     * 女
     */
    public static final String FEMALE = "0";
    private static final String EVENT_ID = "cbd_027";

    /**
     * The last profile returned by the server; it stays null until the first GetMemberInfoTask
     * succeeds.
     */
    GetMemberInfo.ResBody mResBody;
    /**
     * A reused update request; only gender is set from outside, by GenderSelectListener, and the
     * other fields are copied from mResBody just before each send.
     */
    UpdateMemberInfo.ReqBody mReqBody = new UpdateMemberInfo.ReqBody();

    /**
     * Runs only after the login check in onCreate. The logout button gets its own listener, and
     * every other row shares this activity's onClick.
     */
    private void onActivityInitialize() {
        findViewById(R.id.rl_user_photo).setOnClickListener(this);
        findViewById(R.id.rl_user_nickname).setOnClickListener(this);
        findViewById(R.id.rl_user_real_name).setOnClickListener(this);
        findViewById(R.id.rl_user_gender).setOnClickListener(this);
        findViewById(R.id.rl_user_sign).setOnClickListener(this);
        findViewById(R.id.rl_user_phone_number).setOnClickListener(this);
        findViewById(R.id.rl_user_change_pwd).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(new LogoutClickListener(this));

        loadUserInfo();
    }

    /**
     * The caller gets RESULT_OK back when the user leaves through onBackPressed.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so the profile reloads only when a child
        // screen returns OK and its parsed result reports success.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_UPDATE_USER_INFO:
                EditUserInfoResult activityResult = EditUserInfoActivity.getActivityResult(data);
                if (activityResult.succeeded) {
                    loadUserInfo();
                }
                break;
            case REQUEST_CODE_CHANGE_PHONE_NUMBER:
                ChangePhoneNumberResult result = ChangePhoneNumberActivity.getActivityResult(data);
                if (result.succeeded) {
                    loadUserInfo();
                }
                break;
            default:
        }
    }

    /**
     * This does not call super; it records a tracking event, then always reports RESULT_OK to the
     * caller and finishes.
     */
    public void onBackPressed() {
        Tracker.trackEvent(mContext, EVENT_ID, "fanhui");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Builds the request from CbdApplication's stored member code and the saved phone number, then
     * runs it behind a loading dialog; the response arrives in GetMemberInfoTask.onSuccess.
     */
    final void loadUserInfo() {
        GetMemberInfo.ReqBody reqBody = new GetMemberInfo.ReqBody();
        reqBody.memberId = CbdApplication.getAuthorizeCode(this);
        reqBody.mobileNo = MemberPreferences.getPhoneNumber(this);
        GetMemberInfo task = new GetMemberInfo(mContext);
        new GetMemberInfoTask(this, this, task, reqBody).withLoadingDialog().startRequest();
    }

    public void onClick(View v) {
        // Until a load has filled mResBody with a memberId, every row only shows the
        // network-unavailable toast, because the edit screens and updateMemberInfo read that data.
        if (mResBody == null || mResBody.memberId == null) {
            ToastUtils.show(this, R.string.web_service_network_is_not_available);
            return;
        }
        switch (v.getId()) {
            case R.id.rl_user_photo:
                break;
            case R.id.rl_user_nickname:
                Tracker.trackEvent(mContext, EVENT_ID, "nicheng");
                // The two trailing numbers are passed through unchanged; nickname, real name and
                // signature each pass a different first value, and signature a larger second value
                // (25 against 15).
                EditUserInfoActivity.startActivity(this, REQUEST_CODE_UPDATE_USER_INFO, mResBody,
                        1, 15);
                break;
            case R.id.rl_user_real_name:
                Tracker.trackEvent(mContext, EVENT_ID, "xingming");
                EditUserInfoActivity.startActivity(this, REQUEST_CODE_UPDATE_USER_INFO, mResBody,
                        2, 15);
                break;
            case R.id.rl_user_gender:
                Tracker.trackEvent(mContext, EVENT_ID, "xingbie");
                // Item order matters: row 0 is woman and row 1 is man, so the index
                // GenderSelectListener receives maps to FEMALE "0" or MALE "1". Cancel has no
                // listener.
                new AlertDialog.Builder(this)
                        .setIcon(null)
                        .setItems(new String[]{getString(R.string.gender_woman), getString(R.string.gender_man), },
                                new GenderSelectListener(this))
                        .setNegativeButton(getString(R.string.cancel), null).show();
                break;
            case R.id.rl_user_sign:
                Tracker.trackEvent(mContext, EVENT_ID, "gerenqianming");
                EditUserInfoActivity.startActivity(this, REQUEST_CODE_UPDATE_USER_INFO, mResBody,
                        3, 25);
                break;
            case R.id.rl_user_phone_number:
                Tracker.trackEvent(mContext, EVENT_ID, "shoujihao");
                // Opened for a result so that a successful number change reloads the profile; the
                // password screen below is started without a request code.
                ChangePhoneNumberActivity.startActivityForResult(this, REQUEST_CODE_CHANGE_PHONE_NUMBER);
                break;
            case R.id.rl_user_change_pwd:
                Tracker.trackEvent(mContext, EVENT_ID, "xiugaimima");
                ChangePasswordActivity.startActivity(this);
                break;
            default:
        }
    }

    /**
     * Saves each profile field to CbdApplication and MemberPreferences before touching the views.
     * Gender "0" selects the woman avatar and label; "1", any other value and null all fall to the
     * default avatar and the man label.
     */
    final void loadMemberInfo(GetMemberInfo.ResBody responseBody) {
        CbdApplication.setAuthorizeCode(mContext, responseBody.memberId);
        MemberPreferences.setAliasName(mContext, responseBody.aliasName);
        MemberPreferences.setAuthorizeCode(mContext, responseBody.authorizeCode);
        MemberPreferences.setRealName(mContext, responseBody.fullName);
        MemberPreferences.setPhoneNumber(mContext, responseBody.mobileNo);
        MemberPreferences.setUserGender(mContext, responseBody.gender);

        ImageView imgHeadPhoto = (ImageView) findViewById(R.id.img_head_photo);
        //设置头像
        if (!TextUtils.isEmpty(responseBody.headImage)) {
            DiskCacheImageLoader.getInstance(mContext).getRequest(responseBody.headImage).load(imgHeadPhoto);
        }
        if (FEMALE.equals(responseBody.gender)) {
            imgHeadPhoto.setImageResource(R.drawable.ic_common_head_woman);
        } else if (MALE.equals(responseBody.gender)) {
            imgHeadPhoto.setImageResource(R.drawable.ic_common_head);
        } else {
            imgHeadPhoto.setImageResource(R.drawable.ic_common_head);
        }
        //设置昵称
        ((TextView) findViewById(R.id.tv_alias_name)).setText(responseBody.aliasName);
        ((TextView) findViewById(R.id.tv_full_name)).setText(responseBody.fullName);
        //设置gender
        String gender = FEMALE.equals(responseBody.gender) ? getString(R.string.gender_woman) : getString(R.string.gender_man);
        ((TextView) findViewById(R.id.tv_gender)).setText(gender);
        //签名
        ((TextView) findViewById(R.id.tv_signature)).setText(responseBody.signature);
        //手机号码
        ((TextView) findViewById(R.id.tv_phone_number)).setText(responseBody.mobileNo);
    }

    /**
     * Precondition: mResBody is non-null, which onClick's guard ensures before the gender dialog
     * can open. Unchanged fields are resent from the last loaded profile, and gender must already
     * be set in mReqBody. Unlike loadUserInfo, this shows no loading dialog.
     */
    final void updateMemberInfo() {
        mReqBody.memberId = CbdApplication.getAuthorizeCode(mContext);
        mReqBody.email = mResBody.email;
        mReqBody.headerImage = mResBody.headImage;
        mReqBody.loginName = mResBody.loginName;
        mReqBody.signature = mResBody.signature;
        mReqBody.fullName = mResBody.fullName;
        mReqBody.aliasName = mResBody.aliasName;
        new UpdateMemberInfoTask(this, this, new UpdateMemberInfo(mContext), mReqBody)
                .startRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // The layout is set before the login check; a logged-out user is sent to login and this
        // screen finishes without wiring any views or loading the profile.
        if (AppConfig.getInstance(mContext).isLoggedIn()) {
            onActivityInitialize();
        } else {
            LoginActivity.startActivity(this);
            finish();
        }
    }

}
