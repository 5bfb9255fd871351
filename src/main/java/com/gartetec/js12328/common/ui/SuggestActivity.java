/*
 * Runs the feedback screen, which has a phone number field, a free-text field, a grid of feedback
 * tags and two radio buttons. onCreate wires the views to small listener classes and starts
 * loading the tag list. LoadFeedbackTypesTask fills mFeedbackTypes and calls refreshFeedbackTypes,
 * which the radio listeners also call to rebuild the grid. SubmitSuggestClickListener reads the
 * package-private fields, validates them and calls postSuggest, and that call's SaveFeedbackTask
 * closes the screen on success.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.webservice.commonhandler.GetFeedbackTypes;
import com.gartetec.js12328.webservice.commonhandler.SaveFeedback;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.webservice.EmptyBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity {

    private static final String EVENT_ID = "cbd_029";
    private RadioButton mBusRadioBtn;
    private RadioButton mOthersBtn;
    private Button mSubmitBtn;
    private GridView mSuggestTypesGridView;
    /**
     * Package-private so the load task and radio listeners can share it; it stays null until the
     * load succeeds.
     */
    List<GetFeedbackTypes.FeedType> mFeedbackTypes;
    EditText mPhoneNumberText;
    EditText mSuggestContentText;

    /**
     * Replaced on each refresh and null until the first one; the submit listener treats null as a
     * failed load.
     */
    FeedbackTypeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        mBusRadioBtn = (RadioButton) findViewById(R.id.rbt_bus);
        mBusRadioBtn.setOnCheckedChangeListener(new BusTypeCheckedListener(this));
        mOthersBtn = (RadioButton) findViewById(R.id.rbt_others);
        mOthersBtn.setOnCheckedChangeListener(new OtherTypeCheckedListener(this));
        mPhoneNumberText = (EditText) findViewById(R.id.tv_phone_number);
        // Prefills the number only for a logged-in member; the field stays editable either way.
        if (MemberPreferences.isLoggedIn(mContext)) {
            mPhoneNumberText.setText(MemberPreferences.getPhoneNumber(this));
        }
        mPhoneNumberText.setOnClickListener(new PhoneNumberClickListener(this));
        mSuggestContentText = (EditText) findViewById(R.id.tv_suggest);
        mSuggestContentText.setOnClickListener(new SuggestContentClickListener(this));
        mSuggestTypesGridView = (GridView) findViewById(R.id.gv_suggest_types);
        mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        mSubmitBtn.setOnClickListener(new SubmitSuggestClickListener(this));

        // Called after mSuggestTypesGridView is found, because the task's success path ends in
        // refreshFeedbackTypes, which uses that view.
        loadSuggestTips();
    }

    /**
     * 加载意见反馈类别
     */
    private void loadSuggestTips() {
        new LoadFeedbackTypesTask(this, this, new GetFeedbackTypes(mContext), new EmptyBody()).startRequest();
    }

    /**
     * 提交意见反馈
     */
    final void postSuggest(String phoneNumber, String suggestContent, String suggestNames) {
        SaveFeedback.ReqBody reqBody = new SaveFeedback.ReqBody();
        // memberId carries the application's authorize code, and subject carries the
        // comma-separated ticked tag names.
        reqBody.memberId = CbdApplication.getAuthorizeCode(mContext);
        reqBody.mobileNo = phoneNumber;
        reqBody.content = suggestContent;
        reqBody.projectType = "1";
        reqBody.subject = suggestNames;
        new SaveFeedbackTask(this, this, new SaveFeedback(mContext), reqBody).startRequest();
    }

    // 刷新意见反馈标签
    final void refreshFeedbackTypes(final List<GetFeedbackTypes.FeedType> dictionaryItemList,
                                            String projectType) {
        // Copies the entries into a new list for the adapter. The input list must not be null,
        // because it is iterated directly.
        List<GetFeedbackTypes.FeedType> feedbackTypes = new ArrayList<>();
        for (GetFeedbackTypes.FeedType dictionaryItem : dictionaryItemList) {
            feedbackTypes.add(dictionaryItem);
        }
        // A new adapter starts with every tag unticked, so each rebuild from a radio button clears
        // earlier ticks.
        mAdapter = new FeedbackTypeAdapter(this, mContext, feedbackTypes);
        mSuggestTypesGridView.setAdapter(mAdapter);
        mSuggestTypesGridView.setVisibility(View.VISIBLE);
    }

    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, SuggestActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super.onBackPressed, using the same event id string as the listener
        // classes.
        Tracker.trackEvent(mContext, EVENT_ID, "fanhui");
    }
}
