/*
 * Shows a fixed payment-success page for one order. The order ids, project type and tracking event
 * id come from intent extras set by startActivityForResult. From here the user can open the order
 * detail, go home through the action bar item, or press back. Back returns RESULT_OK, so
 * PayCounterActivity moves on to the orders tab.
 */
package com.gartetec.js12328.common.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.bus.ui.orderdetail.BusOrderDetailActivity;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.track.Tracker;

/**
 * 支付成功，跳转到结果页面
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    private static final String EVENT_PARAM_HOME_PAGE = "shouye";
    private static final String EVENT_PARAM_BACK_PRESSED = "fanhuis";
    private static final String EVENT_PARAM_ORDER_DETAIL = "chakandingdan";

    /**
     * Extra keys; each one must match between startActivityForResult and onCreate.
     */
    public static final String EXTRA_ORDER_SERIAL_ID = "orderSerialId";
    public static final String EXTRA_PROJECT_TYPE = "projectType";
    private static final String EXTRA_ORDER_ID = "orderId";
    private static final String EXTRA_EVENT_ID = "eventId";

    private TextView mTitleText;
    private TextView mContentText;
    private Button mReturnOrderBtn;

    private String mOrderId;
    private String mOrderSerialId;
    String mProjectType;
    String mEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfor_result);
        Intent intent = getIntent();
        // Without extras the activity calls finish, but finish only schedules the close, so
        // initWidget still runs with these fields left null.
        if (intent != null && intent.getExtras() != null) {
            mOrderId = intent.getStringExtra(EXTRA_ORDER_ID);
            mOrderSerialId = intent.getStringExtra(EXTRA_ORDER_SERIAL_ID);
            mProjectType = intent.getStringExtra(EXTRA_PROJECT_TYPE);
            mEventId = intent.getStringExtra(EXTRA_EVENT_ID);
        } else {
            finish();
        }

        initWidget();
    }

    private void initWidget() {
        mTitleText = (TextView) findViewById(R.id.tv_pay_for_result_title);
        mContentText = (TextView) findViewById(R.id.tv_pay_for_result_content);
        mReturnOrderBtn = (Button) findViewById(R.id.bt_order_detail);
        mReturnOrderBtn.setOnClickListener(this);


        // The success texts are always shown; PayCounterActivity opens this page on a SUCCESS or
        // CONFIRM result.
        mTitleText.setText(R.string.payment_result_success_title);
        mContentText.setText(R.string.payment_result_success_content);
        mReturnOrderBtn.setText(R.string.payment_result_jump_to_order);
        setTitle(R.string.payment_result_success);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a text item to the action bar whose taps go to GoHomeClickListener.
        return setTextMenuOnActionBar(R.string.payment_result_home, new GoHomeClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_order_detail:
                Tracker.trackEvent(mContext, mEventId, EVENT_PARAM_ORDER_DETAIL);
                // Only project type "1" opens an order detail screen, which gets the order id, the
                // serial id and true, and then this page closes. Any other type shows a tip and
                // the page stays open.
                if ("1".equals(mProjectType)) {
                    BusOrderDetailActivity.startActivity(PayResultActivity.this, mOrderId, mOrderSerialId, true);
                    finish();
                } else {
                    ToastUtils.showToast(PayResultActivity.this, R.string.payment_result_wrong_tips);
                }
                break;
        }
    }

    /**
     * The caller's request code lets its onActivityResult recognise the return. orderId and
     * orderSerialId are stored under separate keys, so callers must pass them in this parameter
     * order.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String eventId, String orderId, String orderSerialId, String projectType){
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_SERIAL_ID, orderSerialId);
        intent.putExtra(EXTRA_PROJECT_TYPE, projectType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        Tracker.trackEvent(mContext, mEventId, EVENT_PARAM_BACK_PRESSED);
        // Returning RESULT_OK on back is what makes PayCounterActivity switch to the orders tab
        // and finish.
        setResult(RESULT_OK);
        finish();
    }
}
