/*
 * Collects the old password and a new password typed twice, and sends them to the server as a
 * password update. onCreate attaches one watcher to each field and a click listener to the submit
 * button, passing this activity to each of them. Submitting calls requestChangePassword, which
 * encodes both passwords and starts a ChangePasswordTask.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.webservice.memberhandler.UpdatePassword;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.utils.Encryption;

public class ChangePasswordActivity extends BaseActivity {

    Button mSubmitBtn;
    EditText mOldPasswordEdit;
    EditText mNewPasswordEdit;
    EditText mConfirmPasswordEdit;

    // The state of each password edit text.
    boolean mOldPasswordOK = false;
    boolean mNewPasswordOK = false;
    boolean mConfirmNewPasswordOK = false;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        mOldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
        mOldPasswordEdit.addTextChangedListener(new ChangePasswordOldWatcher(this));

        mNewPasswordEdit = (EditText) findViewById(R.id.et_new_password);
        mNewPasswordEdit.addTextChangedListener(new ChangePasswordNewWatcher(this));

        mConfirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);
        mConfirmPasswordEdit.addTextChangedListener(new ChangePasswordConfirmWatcher(this));

        mSubmitBtn.setOnClickListener(new ChangePasswordClickListener(this));

    }

    /**
     * Both passwords pass through Encryption.encryptToBase64 before sending. memberId is filled
     * from the authorize code the application stores for the signed-in member. Unlike the binding
     * and code requests elsewhere in this package, no loading dialog is requested.
     */
    final void requestChangePassword(String oldPassword, String newPassword) {
        UpdatePassword.ReqBody body = new UpdatePassword.ReqBody();
        body.memberId = CbdApplication.getAuthorizeCode(mContext);
        body.oldPassword = Encryption.encryptToBase64(oldPassword);
        body.newPassword = Encryption.encryptToBase64(newPassword);
        ChangePasswordTask task = new ChangePasswordTask(this, this,
                new UpdatePassword(mContext), body);
        task.startRequest();
    }

}
