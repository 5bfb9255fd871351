/*
 * Lets a user who signed in through a third-party account attach a phone number to it. The
 * launcher stores the open id and login type as extras, and onCreate reads them back. initView
 * then wires the text watchers, the verify-code view and the bind button to helper classes that
 * each receive this activity. Those helpers work with mPhoneNumberOK, mVerifyCodeOK and the two
 * check methods, and trigger postGetSecurityCodeRequest or postBindPhoneRequest. Both methods hand
 * a request body to a task that runs behind a loading dialog.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.memberhandler.GetVerifyCode;
import com.gartetec.js12328.webservice.threeloginhandler.RegisterByOpenId;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.views.VerifyCodeView;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    private static final String EXTRA_OPENID_PARAMETERS = "openIdParameters";
    private static final String EXTRA_THIRD_LOGIN_TYPE_PARAMETERS = "thirdLoginTypeParameters";

    private static final String TAG = "BindPhoneActivity";
    private static final int COUNT_DOWN_SECONDS = 59;

    private Button mBindBtn;
    private VerifyCodeView mGetVerifyCodeBtn;
    EditText mPhoneNumberEdit;
    EditText mVerifyCodeEdit;

    private String openId;
    // 第三方登录类型ID，默认为1
    private int thirdLoginType;

    // boolean ：验证码是否有效.
    boolean mVerifyCodeOK = false;
    // boolean : 手机号是否有效.
    boolean mPhoneNumberOK = false;

    /**
     * The bind button is enabled only while both flags are true, so call this after either flag
     * changes to keep the button in step with the input.
     */
    final void checkSubmitBtnEnable() {
        mBindBtn.setEnabled(mPhoneNumberOK && mVerifyCodeOK);
    }

    /**
     * Only the background colour changes here: the theme colour when the phone number is valid,
     * the disabled colour otherwise. The view's clickability is not touched.
     */
    final void checkVerifyCodeBtnState() {
        mGetVerifyCodeBtn.setBackgroundColor(
                mPhoneNumberOK ? getResources().getColor(R.color.theme) : getResources().getColor(
                        R.color.disabled));
    }

    private void initView() {
        mPhoneNumberEdit = (EditText) findViewById(R.id.et_phone_number);
        mPhoneNumberEdit.addTextChangedListener(new BindPhoneNumberWatcher(this));
        mVerifyCodeEdit = (EditText) findViewById(R.id.et_security_code);
        mVerifyCodeEdit.addTextChangedListener(new BindPhoneVerifyCodeWatcher(this));

        mGetVerifyCodeBtn = (VerifyCodeView) findViewById(R.id.tv_get_security_code);
        mGetVerifyCodeBtn.setVerifyCodeListener(new VerifyCodeRequestListener(this));

        mBindBtn = (Button) findViewById(R.id.btn_bind);
        mBindBtn.setOnClickListener(new BindPhoneClickListener(this));
    }

    /**
     * The typed code goes into tokenCode. openId and loginType come from the launching intent, so
     * an activity opened without extras sends a null openId.
     */
    final void postBindPhoneRequest(String phoneNumber, String verifyCode) {
        RegisterByOpenId.ReqBody body = new RegisterByOpenId.ReqBody();
        body.mobileNo = phoneNumber;
        body.loginType = thirdLoginType;
        body.openId = openId;
        body.tokenCode = verifyCode;

        new BindPhoneTask(this, this, new RegisterByOpenId(mContext), body)
                .withLoadingDialog(getString(R.string.bind_phone_binding))
                .startRequest();

    }

    final void postGetSecurityCodeRequest(String phoneNumber, VerifyCodeView verifyCodeView) {
        GetVerifyCode.ReqBody reqBody = new GetVerifyCode.ReqBody();
        reqBody.mobileNo = phoneNumber;
        // Other screens in this package send the same GetVerifyCode request with typeId "2" and
        // "3"; this flow uses "1".
        reqBody.typeId = "1";
        new SendVerifyCodeTask(this, this, new GetVerifyCode(mContext), reqBody, verifyCodeView)
                .withLoadingDialog()
                .startRequest();
    }

    public static void startActivity(Activity activity, String openId, int loginType) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra(EXTRA_OPENID_PARAMETERS, openId);
        intent.putExtra(EXTRA_THIRD_LOGIN_TYPE_PARAMETERS, loginType);
        activity.startActivity(intent);
    }

    /**
     * Puts no extras on the intent, so onCreate skips reading them. openId stays null and
     * thirdLoginType keeps its field default of 0.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            openId = intent.getStringExtra(EXTRA_OPENID_PARAMETERS);
            // The fallback of 1 applies only when the intent carries extras but lacks the type
            // key.
            thirdLoginType = intent.getIntExtra(EXTRA_THIRD_LOGIN_TYPE_PARAMETERS, 1);
        }
        // Runs after setContentView, because findViewById returns null for these ids until the
        // layout is set.
        initView();
    }

}
