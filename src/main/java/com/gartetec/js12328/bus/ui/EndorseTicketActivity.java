/*
 * Shows a confirmation page for changing a bus ticket to a new schedule and submits the change.
 * startActivity passes a BusOrderData extra, and onCreate reads it. initView titles the page with
 * the route, fills one BusEndorseInfoView with the new schedule and another with the old ticket,
 * and attaches EndorseSubmitListener to the submit button. doSubmit sends a ReviseOrder request
 * through EndorseTask.
 */
package com.gartetec.js12328.bus.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.gartetec.js12328.R;
import com.gartetec.js12328.bus.ui.widget.BusEndorseInfoView;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.webservice.orderhandler.ReviseOrder;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;

/**
 * 改签-车次修改确定页面
 *
 */
public class EndorseTicketActivity extends BaseActivity {

    private static final String EXTRA_ACTIVITY_REQUEST = "extra_activity_request";
    /** 车次信息以及订单信息 */
    private BusOrderData activityRequest;

    /**
     * 修改车票
     *
     * @param activity 请求的Activity
     * @param requestData 车次信息以及订单信息
     */
    public static void startActivity(Activity activity, BusOrderData requestData) {
        Intent intent = new Intent(activity, EndorseTicketActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_REQUEST, requestData);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endorse_ticket);
        // initView dereferences activityRequest straight away, so the extra must be present when
        // the page starts.
        activityRequest = (BusOrderData) getIntent().getSerializableExtra(EXTRA_ACTIVITY_REQUEST);
        initView();

    }

    private void initView() {
        setTitle(activityRequest.schedule.departure
                + "-"
                + activityRequest.schedule.destination
                + "("
                + getString(R.string.endorse_title)
                + ")");
        ((BusEndorseInfoView) findViewById(R.id.view_endorse_new)).setData(activityRequest.schedule);
        ((BusEndorseInfoView) findViewById(R.id.view_endorse_old)).setData(activityRequest.ticketInfo);
        ((Button) findViewById(R.id.bt_endorse_submit)).setOnClickListener(new EndorseSubmitListener(this));
    }

    /** 提交信息给服务器 */
    final void doSubmit() {
        ReviseOrder.ReqBody reqBody = new ReviseOrder.ReqBody();
        // memberId comes from the application's stored authorization code.
        reqBody.memberId = CbdApplication.getAuthorizeCode(this);
        // originalOrderId carries the id of the order being changed.
        reqBody.originalOrderId = activityRequest.originalOrderId;
        // ticketInfo refers to the same schedule object held in activityRequest, so nulling
        // canBooking and ticketLeft below also clears them on that schedule.
        reqBody.ticketInfo = activityRequest.schedule;
        reqBody.ticketInfo.canBooking = null;
        reqBody.ticketInfo.ticketLeft = null;
        HttpTask httpTask = new EndorseTask(EndorseTicketActivity.this, this, new ReviseOrder(this), reqBody);
        httpTask.withLoadingDialog(false).startRequest();
    }
}
