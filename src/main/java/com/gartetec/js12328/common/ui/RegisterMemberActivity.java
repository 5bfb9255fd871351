/*
 * Registers a member by phone number, SMS verification code and password. After registration it
 * logs in with the same account. initView connects each input field to its own watcher and click
 * listener, and connects the verification-code view to VerifyCodeRequestListener. startRegister
 * checks the password and sends the registration through AutoLoginTask. autoLogin sends the
 * follow-up login. While the activity exists, a broadcast receiver listens for incoming SMS
 * messages.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.memberhandler.CheckMobile;
import com.gartetec.js12328.webservice.memberhandler.GetVerifyCode;
import com.gartetec.js12328.webservice.memberhandler.Login;
import com.gartetec.js12328.webservice.memberhandler.RegisterMember;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.utils.Encryption;
import com.gartetec.projectcommon.utils.InputValidator;
import com.gartetec.projectcommon.views.VerifyCodeView;

public class RegisterMemberActivity extends BaseActivity {
    private static final int REQUEST_CODE_LOGIN = 101;
    private static final String EVENT_ID = "cbd_026";
    private static final String TAG = "RegisterMemberActivity";
    EditText mPhoneNumberEdit;
    VerifyCodeView mGetVerifyCodeBtn;
    Button mRegisterActionBtn;
    /**
     * The three input flags start false.
     */
    boolean mPhoneNumberOK = false;
    boolean mVerifyCodeOK = false;
    boolean mPasswordOK = false;
    private EditText mVerifyCodeEdit;
    private EditText mPasswordEdit;
    /**
     * Created along with the activity. It is registered in onCreate and unregistered in onDestroy,
     * so it must not be registered anywhere else.
     */
    private BroadcastReceiver mReceiver = new SmsReceiver(this);

    /**
     * 使用注册的账号自动登录
     */
    final void autoLogin(String phoneNumber, String password) {
        // The password arrives unencoded and goes through encryptToBase64 here, which matches what
        // the registration task is given.
        Login.ReqBody reqBody = new Login.ReqBody();
        reqBody.mobileNo = phoneNumber;
        reqBody.password = Encryption.encryptToBase64(password);
        new RegisterLoginTask(this, this, new Login(mContext), reqBody)
                .withLoadingDialog(getString(R.string.register_auto_login))
                .startRequest();
    }

    /**
     * 检查手机号是否已被注册
     */
    final void checkPhoneOnServer(String phoneNum, VerifyCodeView viewCtrl) {
        CheckMobile.ReqBody checkMobileReqBody = new CheckMobile.ReqBody();
        checkMobileReqBody.mobileNo = phoneNum;
        // The verification-code view is given to the task together with the request.
        new CheckMobileTask(this, this, new CheckMobile(mContext), checkMobileReqBody, viewCtrl)
                .withLoadingDialog()
                .startRequest();
    }

    private void initView() {
        mPhoneNumberEdit = (EditText) findViewById(R.id.et_phone_number);
        mPasswordEdit = (EditText) findViewById(R.id.et_password);
        mVerifyCodeEdit = (EditText) findViewById(R.id.et_security_code);
        mGetVerifyCodeBtn = (VerifyCodeView) findViewById(R.id.tv_get_security_code);
        mRegisterActionBtn = (Button) findViewById(R.id.btn_register_action);

        // 设置监听
        mPhoneNumberEdit.addTextChangedListener(new RegisterPhoneTextWatcher(this));
        mPhoneNumberEdit.setOnClickListener(new RegisterPhoneClickListener(this));

        mPasswordEdit.addTextChangedListener(new RegisterPasswordTextWatcher(this));
        mPasswordEdit.setOnClickListener(new PasswordTrackClickListener(this));

        mVerifyCodeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
        mVerifyCodeEdit.setOnClickListener(new GetCodeClickListener(this));

        mGetVerifyCodeBtn.setVerifyCodeListener(new VerifyCodeRequestListener(this));

        mRegisterActionBtn.setOnClickListener(new RegisterClickListener(this));

    }

    final void postGetSecurityCodeRequest(String phoneNum) {
        GetVerifyCode.ReqBody reqBody = new GetVerifyCode.ReqBody();
        reqBody.mobileNo = phoneNum;
        // The type id is fixed at "1", and unlike the other requests here this one shows no
        // loading dialog.
        reqBody.typeId = "1";
        new RegisterVerifyCodeTask(this, this, new GetVerifyCode(mContext), reqBody).startRequest();
    }

    private void postRegisterRequest(String phoneNum, String password, String verifyCode) {
        // 进行实际注册操作
        RegisterMember.ReqBody reqBody = new RegisterMember.ReqBody();
        reqBody.mobileNo = phoneNum;
        // The registration request carries the encoded password, while the task also receives the
        // plain phone and password, the same pair autoLogin takes.
        reqBody.password = Encryption.encryptToBase64(password);
        // 设置验证码
        reqBody.tokenCode = verifyCode;
        new AutoLoginTask(this, this, new RegisterMember(mContext), reqBody, phoneNum, password)
                .withLoadingDialog()
                .startRequest();
    }

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, RegisterMemberActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, RegisterMemberActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    final void startRegister() {
        // 密码
        String pwd = mPasswordEdit.getText().toString().trim();
        // 密码格式不正确
        if (!InputValidator.isValidPasswordLength(pwd)) {
            ToastUtils.showToast(mContext, R.string.invalid_password);
            return;
        }

        // 埋点
        Tracker.trackEvent(mContext, EVENT_ID, "zhuce");
        String verifyCode = mVerifyCodeEdit.getText().toString().trim();
        String phone = mPhoneNumberEdit.getText().toString().trim();
        postRegisterRequest(phone, pwd, verifyCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login result from request 101 is passed on as RESULT_OK, and this screen
        // closes.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_account);
        initView();

        // 动态注册广播接收者，接收短信消息
        IntentFilter filter = new IntentFilter();
        // This is the platform's broadcast action for a received SMS.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        //注册接收者
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before super.onDestroy, matching its registration in onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

}
