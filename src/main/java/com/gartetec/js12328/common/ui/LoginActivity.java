/*
 * Handles member login by phone and password, and by third-party platforms. Typed logins go
 * straight to LoginTask. The WeChat and Alipay buttons lead to a LoginResultEvent delivered
 * through EventBus. QQ results come back through onActivityResult and the Tencent SDK into
 * mQQListener. Successful third-party authorization ends in loginByOpenIdRequest. The
 * "openForWhat" extra records whether the caller opened the screen directly (0) or expects a
 * result (1), and a successful registration started from here returns RESULT_OK to the caller.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.webservice.memberhandler.Login;
import com.gartetec.js12328.webservice.threeloginhandler.ThirdLogin;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.thirdpartylogin.LoginResultEvent;
import com.gartetec.projectcommon.utils.Encryption;

import de.greenrobot.event.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    private static final String EVENT_ID = "cbd_025";
    private static final String TAG = "LoginActivity";
    static final int REQUEST_CODE_REGISTER = 101;
    private static final int REQUEST_CODE_QQ_LOGIN = 11101;
    private static final int THIRD_LOGIN_RESULT = 2;
    EditText mAccountEdit;
    EditText mPasswordEdit;
    Button mLoginBtn;
    /**
     * Both flags start false.
     */
    boolean mPhoneNumberOK = false;
    boolean mPasswordOK = false;
    /**
     * Read from the "openForWhat" extra in onCreate, defaulting to 0 when it is absent.
     */
    int mLoginForWhat = 0;
    /**
     * Created together with the activity, this is the listener passed to the Tencent SDK when a QQ
     * login result arrives in onActivityResult.
     */
    ThirdPartyAuthListener mQQListener = new LoginOpenIdListener(this);
    private TextView mForgetPasswordText;
    private View mThirdLoginLayout;

    public static boolean isLogin(Context context) {
        // Being logged in means only that CbdApplication holds a non-empty authorize code for this
        // context.
        return !TextUtils.isEmpty(CbdApplication.getAuthorizeCode(context));
    }

    /**
     * 第三方开放平台登录
     *
     * @param openId      开放平台openid
     * @param loginPlatId 登录平台类型
     */
    final void loginByOpenIdRequest(String openId, int loginPlatId) {
        ThirdLogin.ReqBody reqBody = new ThirdLogin.ReqBody();
        // The openId is passed through encryptToBase64 before it is sent, and the platform id is
        // also given to the task along with the request body.
        reqBody.code = Encryption.encryptToBase64(openId);
        reqBody.loginType = loginPlatId;
        new ThirdLoginTask(this, this, new ThirdLogin(mContext), reqBody, loginPlatId)
                .withLoadingDialog()
                .startRequest();
    }

    final void loginRequest(String phone, String pwd) {
        Login.ReqBody reqBody = new Login.ReqBody();
        reqBody.mobileNo = phone;
        // Only the password goes through encryptToBase64, and the phone number is sent as typed.
        reqBody.password = Encryption.encryptToBase64(pwd);
        new LoginTask(this, this, new Login(mContext), reqBody)
                .withLoadingDialog()
                .startRequest();
    }

    /**
     * openForWhat = 0 直接打开
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("openForWhat", 0);
        context.startActivity(intent);
    }

    /**
     * openForWhat = 1 打开并返回登录结果
     */
    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("openForWhat", 1);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration counts as a login, so RESULT_OK is passed on to whoever opened
        // this screen, and this screen closes.
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_CODE_QQ_LOGIN) {
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // 获取跳转方式
        mLoginForWhat = getIntent().getIntExtra("openForWhat", 0);

        mLoginBtn = (Button) findViewById(R.id.btn_login);
        mLoginBtn.setOnClickListener(new LoginButtonClickListener(this));

        mAccountEdit = (EditText) findViewById(R.id.et_account);
        mAccountEdit.addTextChangedListener(new PhoneTextWatcher(this));
        // 初始化账号信息
        mAccountEdit.setText(MemberPreferences.getPhoneNumber(mContext));

        mPasswordEdit = (EditText) findViewById(R.id.et_password);
        mPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this));

        // 忘记密码
        mForgetPasswordText = (TextView) findViewById(R.id.tv_forget_password);
        mForgetPasswordText.setOnClickListener(new FindPasswordClickListener(this));

        // 第三方登录入口
        mThirdLoginLayout = findViewById(R.id.ll_third_login);
        // 微信登录
        View wchatLoginBtn = mThirdLoginLayout.findViewById(R.id.iv_login_wechat);
        wchatLoginBtn.setOnClickListener(new ThirdPartyLoginClickListener(this));
        // QQ登录
        View qqLoginBtn = mThirdLoginLayout.findViewById(R.id.iv_login_qq);
        qqLoginBtn.setOnClickListener(new QqLoginClickListener(this));
        // 支付宝登录
        View aliPayLoginBtn = mThirdLoginLayout.findViewById(R.id.iv_login_alipay);
        aliPayLoginBtn.setOnClickListener(new AlipayLoginClickListener(this));

        // Registered here and unregistered in onDestroy, so onEvent receives login results only
        // while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return setTextMenuOnActionBar(R.string.login_menu_register, new RegisterMenuClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(LoginResultEvent event) {
        // Code 0 starts the open-id login, codes 1 to 3 show a toast, and any other code is
        // ignored.
        if (event.getResultCode() == 0) { // 成功
            // 使用openid登录
            loginByOpenIdRequest(event.getOpenId(), event.getLoginType());
        } else if (event.getResultCode() == 1) { // DENIED
            ToastUtils.showToast(this, R.string.third_party_login_send_auth_result_denied);
        } else if (event.getResultCode() == 2) { // CANCEL
            ToastUtils.showToast(this, R.string.third_party_login_send_auth_result_cancel);
        } else if (event.getResultCode() == 3) { // failed
            ToastUtils.showToast(this, R.string.third_party_login_auth_failed);
        }
    }
}
