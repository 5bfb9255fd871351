/*
 * Changes the signed-in member's phone number. The current number is loaded from MemberPreferences
 * into a locked field, and the user supplies the password, the new number and a verification code.
 * Three requests are built here: checkPhoneOnServer queries CheckMobile for a number,
 * retrieveVerifyCode asks for a code of type "3", and submit sends the full update. The
 * verify-code view and the submit button reach these methods through listeners that receive this
 * activity. Callers read the outcome with getActivityResult once the activity returns.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.webservice.memberhandler.CheckMobile;
import com.gartetec.js12328.webservice.memberhandler.GetVerifyCode;
import com.gartetec.js12328.webservice.memberhandler.UpdateMobile;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.utils.Encryption;
import com.gartetec.projectcommon.views.CleanableEditText;
import com.gartetec.projectcommon.views.VerifyCodeView;

public class ChangePhoneNumberActivity extends BaseActivity {

    EditText mOldPhoneNumberEdit;
    EditText mPasswordEdit;
    EditText mNewPhoneNumberEdit;
    EditText mVerifyCodeEdit;
    VerifyCodeView mRetrieveVerifyCodeText;
    private Button mSubmitBtn;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChangePhoneNumberActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null when there is no data or no extras. Otherwise it reads the serializable stored
     * under "activityResult", and the cast throws if another type sits there.
     */
    public static ChangePhoneNumberResult getActivityResult(Intent data) {
        if (data != null && data.getExtras() != null) {
            return (ChangePhoneNumberResult) data.getSerializableExtra("activityResult");
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);
        mOldPhoneNumberEdit = (EditText) findViewById(R.id.et_old_phone_number);
        mOldPhoneNumberEdit.setText(MemberPreferences.getPhoneNumber(this));
        // Disabled and with its clear button hidden, so the number shown cannot be edited.
        mOldPhoneNumberEdit.setEnabled(false);
        ((CleanableEditText) mOldPhoneNumberEdit).setClearButtonVisibility(false);
        mPasswordEdit = (EditText) findViewById(R.id.et_password);
        mNewPhoneNumberEdit = (EditText) findViewById(R.id.et_new_phone_number);
        mVerifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
        mRetrieveVerifyCodeText = (VerifyCodeView) findViewById(R.id.tv_retrieve_verify_code);
        mRetrieveVerifyCodeText.setVerifyCodeListener(new ChangePhoneVerifyListener(this));
        mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        mSubmitBtn.setOnClickListener(new ChangePhoneNumberSubmitListener(this));

    }

    final void checkPhoneOnServer(String mobileNo, VerifyCodeView reqVerifyCodeText) {

        CheckMobile.ReqBody body = new CheckMobile.ReqBody();
        body.mobileNo = mobileNo;
        // The VerifyCodeView is passed along with the CheckMobile request, so handling the view on
        // the result is left to RetrieveVerifyCodeTask.
        RetrieveVerifyCodeTask task = new RetrieveVerifyCodeTask(this, this, new CheckMobile(
                mContext), body, reqVerifyCodeText);
        task.withLoadingDialog().startRequest();
    }

    final void submit(String oldMobileNo, String newMobileNo, String password, String tokenCode) {
        UpdateMobile.ReqBody body = new UpdateMobile.ReqBody();
        body.memberId = CbdApplication.getAuthorizeCode(mContext);
        body.oldMobileNo = oldMobileNo;
        body.newMobileNo = newMobileNo;
        // Only the password is encoded. Both phone numbers and the verification code are sent as
        // given.
        body.password = Encryption.encryptToBase64(password);
        body.tokenCode = tokenCode;
        ChangePhoneNumberTask task = new ChangePhoneNumberTask(this, this,
                new UpdateMobile(mContext), body);
        task.startRequest();
    }

    final void retrieveVerifyCode(String newPhoneNumber) {
        GetVerifyCode.ReqBody reqBody = new GetVerifyCode.ReqBody();
        reqBody.mobileNo = newPhoneNumber;
        // typeId "3" here, against "1" when binding and "2" when finding a password. The new
        // number is also handed to the task.
        reqBody.typeId = "3";
        ChangePhoneVerifyCodeTask task = new ChangePhoneVerifyCodeTask(this, this, new GetVerifyCode(mContext),
                reqBody, newPhoneNumber);
        task.startRequest();
    }

}
