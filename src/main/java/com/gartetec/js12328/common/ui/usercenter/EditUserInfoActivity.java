/*
 * Edits one text field of a member's profile, the alias, real name or signature, chosen by a type
 * code passed in the intent. The caller supplies the current member info and a length limit.
 * onCreate applies a length filter and a NoNewlineUsernameFilter, shows the remaining-word hint,
 * and fills the title, hint and text through loadUserInfo. On submit, an empty field brings up a
 * prompt dialog. Otherwise every profile field is copied from the loaded info, the edited one is
 * replaced by the typed text, and SaveMemberInfoTask sends the whole body. The caller reads the
 * outcome through getActivityResult.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.memberhandler.GetMemberInfo;
import com.gartetec.js12328.webservice.memberhandler.UpdateMemberInfo;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.views.CleanableEditText;

/**
 *个人信息
 */
public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_EDIT_USER_TYPE = "edtUserType";
    private static final String EXTRA_MAX_LIMIT = "maxLimit";
    // 要修改的会员信息
    private static final String EXTRA_EDIT_USER_INFO = "edtUserInfo";

    private Button mSubmitBtn;
    private CleanableEditText mContentEdit;

    private int mType;// 修改的类型：1 别名；2 真实姓名；3 签名

    GetMemberInfo.ResBody mMemberInfo;
    int mMaxLimit;

    TextView mWordNumberText;

    /**
     * This starts the screen for a result, so the caller must handle requestCode. memberInfo has
     * to be serializable, since onCreate reads it back with getSerializableExtra.
     */
    public static void startActivity(Activity activity, int requestCode,
            GetMemberInfo.ResBody memberInfo, int type, int maxLimitLength) {
        Intent intent = new Intent(activity, EditUserInfoActivity.class);
        intent.putExtra(EXTRA_EDIT_USER_INFO, memberInfo);
        intent.putExtra(EXTRA_EDIT_USER_TYPE, type);
        intent.putExtra(EXTRA_MAX_LIMIT, maxLimitLength);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null when data or its extras are missing; otherwise it reads the serializable stored
     * under "activityResult".
     */
    public static EditUserInfoResult getActivityResult(Intent data) {
        if (data != null && data.getExtras() != null) {
            return (EditUserInfoResult) data.getSerializableExtra("activityResult");
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_edit_alias_name);

        // loadIntentMsg
        Intent intent = getIntent();
        mMemberInfo = (GetMemberInfo.ResBody) intent.getSerializableExtra(EXTRA_EDIT_USER_INFO);
        // Without this extra the limit is 0, and a LengthFilter of 0 rejects every character
        // typed.
        mMaxLimit = intent.getIntExtra(EXTRA_MAX_LIMIT, 0);

        mContentEdit = (CleanableEditText) findViewById(R.id.edt_content);
        // 限制输入长度和输入内容
        mContentEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(mMaxLimit),
                new NoNewlineUsernameFilter(),
        });

        // 剩余字数提示
        mWordNumberText = (TextView) findViewById(R.id.tv_word_number);
        // The hint starts at the full limit, for example 20 left for a limit of 20, before any
        // text is loaded.
        mWordNumberText.setText(getString(R.string.user_edt_info_name_left_num, String
                .valueOf(mMaxLimit)));
        ContentWatcher contentWatcher = new ContentWatcher(this);
        mContentEdit.addTextChangedListener(contentWatcher);

        // submit button
        mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        mSubmitBtn.setOnClickListener(this);

        // load user info
        mType = intent.getIntExtra(EXTRA_EDIT_USER_TYPE, 0);
        // Runs after the watcher is attached, so setting the existing text fires ContentWatcher
        // the same way typing does.
        loadUserInfo(mType, mMemberInfo);
    }

    // 修改类型：1别名 2真实名 3签名
    private void loadUserInfo(int type, GetMemberInfo.ResBody memberInfo) {
        if (type == 1) {
            setTitle(R.string.user_edt_info_alias_name);
            mContentEdit.setHint(R.string.user_edt_info_alias_nick_name_tip);
            mContentEdit.setText(memberInfo.aliasName);
        } else if (type == 2) {
            setTitle(R.string.user_edt_info_full_name);
            mContentEdit.setHint(R.string.user_edt_info_alias_full_name_tip);
            mContentEdit.setText(memberInfo.fullName);
        } else if (type == 3) {
            mMaxLimit = 25;
            setTitle(R.string.user_edt_info_signature);
            mContentEdit.setHint(R.string.user_edt_info_alias_signature_tip);
            mContentEdit.setText(memberInfo.signature);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            // 隐藏软键盘
            InputMethodManager inputManger = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before validation, so it is also dismissed when the
            // empty-text prompt appears.
            inputManger.hideSoftInputFromWindow(v.getWindowToken(), 0);
            updateMemberInfo();
        }
    }

    private void updateMemberInfo() {
        // 验证内容不能为空
        if (TextUtils.isEmpty(mContentEdit.getText().toString())) {
            // Stays empty for a type outside 1 to 3, so the dialog then shows no message.
            String promptMessage = "";
            if (mType == 1) {
                promptMessage = getString(R.string.user_edt_info_alias_nick_name_tip);
            } else if (mType == 2) {
                promptMessage = getString(R.string.user_edt_info_alias_full_name_tip);
            } else if (mType == 3) {
                promptMessage = getString(R.string.user_edt_info_alias_signature_tip);
            }
            EditUserInfoPromptDialog editUserInfoPromptDialog = new EditUserInfoPromptDialog(this,
                    promptMessage);
            editUserInfoPromptDialog.display(getSupportFragmentManager());
        } else {
            // With no member info from the intent, a non-empty submit does nothing.
            if (mMemberInfo != null) {
                UpdateMemberInfo.ReqBody reqBody = new UpdateMemberInfo.ReqBody();
                // Every field is copied from the loaded info so the update carries the full
                // profile. Note that headImage feeds headerImage.
                reqBody.memberId = mMemberInfo.memberId;
                reqBody.email = mMemberInfo.email;
                reqBody.headerImage = mMemberInfo.headImage;
                reqBody.loginName = mMemberInfo.loginName;
                reqBody.gender = mMemberInfo.gender;
                reqBody.signature = mMemberInfo.signature;
                reqBody.fullName = mMemberInfo.fullName;
                reqBody.aliasName = mMemberInfo.aliasName;

                // Only the field matching mType is replaced with the typed text. For example, type
                // 2 sends the old alias and signature alongside the newly typed full name.
                if (mType == 1) {
                    reqBody.aliasName = mContentEdit.getText().toString();
                } else if (mType == 2) {
                    reqBody.fullName = mContentEdit.getText().toString();
                } else if (mType == 3) {
                    reqBody.signature = mContentEdit.getText().toString();
                }
                SaveMemberInfoTask saveMemberInfoTask = new SaveMemberInfoTask(
                        this, this, new UpdateMemberInfo(mContext), reqBody);
                saveMemberInfoTask.startRequest();
            }
        }
    }

}
