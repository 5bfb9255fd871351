/*
 * First step of password recovery: the user types a phone number and asks for a verification code.
 * onCreate attaches FindPasswordPhoneWatcher to the number field and GetSecurityCodeClickListener
 * to the submit button, passing this activity to both. postGetSecurityCodeRequest sends a
 * GetVerifyCode request of type "2" through GetSecurityCodeTask.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.memberhandler.GetVerifyCode;
import com.gartetec.projectcommon.BaseActivity;

public class FindPasswordActivity extends BaseActivity {

    EditText mPhoneNumberEdit;
    Button mSubmitBtn;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, FindPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        mPhoneNumberEdit = (EditText) findViewById(R.id.et_phone_number);
        mPhoneNumberEdit.addTextChangedListener(new FindPasswordPhoneWatcher(this));
        mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        mSubmitBtn.setOnClickListener(new GetSecurityCodeClickListener(this));
    }

    final void postGetSecurityCodeRequest(String phoneNumber) {
        GetVerifyCode.ReqBody reqBody = new GetVerifyCode.ReqBody();
        reqBody.mobileNo = phoneNumber;
        // typeId "2" sets this request apart from the binding ("1") and phone-change ("3")
        // requests built in this package. No loading dialog is requested here.
        reqBody.typeId = "2";
        GetSecurityCodeTask task = new GetSecurityCodeTask(this, this, new GetVerifyCode(mContext),
                reqBody);
        task.startRequest();
    }

}
