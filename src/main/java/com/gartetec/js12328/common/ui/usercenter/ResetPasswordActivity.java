/*
 * Second step of password recovery. The phone number comes from the launcher, and the user enters
 * the verification code and a new password twice. Each field gets its own watcher that receives
 * this activity, and the submit listener is wired the same way. requestResetPassword sends the
 * code, the encoded new password and the phone number as a RecoverPassword request through
 * ResetPasswordTask.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.memberhandler.RecoverPassword;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.utils.Encryption;

public class ResetPasswordActivity extends BaseActivity {

    private static final String EXTRA_PHONE_NUMBER = "phoneNumber";

    EditText mVerifyCodeEdit;
    EditText mNewPasswordEdit;
    EditText mConfirmPasswordEdit;
    Button mSubmitBtn;

    // The state of the security code edit text.
    boolean mVerifyCodeOK = false;
    // The state of the new password edit text.
    boolean mNewPasswordOK = false;
    // The state of the new password again edit text.
    boolean mConfirmPasswordOK = false;
    /**
     * 手机号
     */
    String mPhoneNumber;

    public static void startActivity(Activity activity, String phoneNumber) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        // Null when the launcher put no phone number in the intent. The value is held here until
        // submit.
        mPhoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        mVerifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
        mVerifyCodeEdit.addTextChangedListener(new ResetPasswordTextWatcher(this));
        mNewPasswordEdit = (EditText) findViewById(R.id.et_new_password);
        mNewPasswordEdit.addTextChangedListener(new ResetNewPasswordWatcher(this));
        mConfirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);
        mConfirmPasswordEdit.addTextChangedListener(new ResetConfirmPasswordWatcher(this));
        mSubmitBtn.setOnClickListener(new ResetPasswordClickListener(this));
    }

    /**
     * Only the new password is encoded; the code and the number are sent as given. Unlike the
     * change-password request, no member id is sent.
     */
    final void requestResetPassword(String verifyCode, String newPassword, String phoneNumber) {
        RecoverPassword.ReqBody body = new RecoverPassword.ReqBody();
        body.tokenCode = verifyCode;
        body.newPassword = Encryption.encryptToBase64(newPassword);
        body.mobileNo = phoneNumber;
        new ResetPasswordTask(this, this, new RecoverPassword(mContext), body).startRequest();
    }

}
