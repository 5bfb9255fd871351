/*
 * Runs the checkout screen for one order. It takes PaymentParameters from the launching intent and
 * shows the total, extra order details and a countdown. It asks the server which payment methods
 * may be used, and when the pay button is tapped it starts the task that matches the selected
 * method. Payment outcomes arrive as PaymentResult events on the default EventBus: SUCCESS or
 * CONFIRM opens PayResultActivity, and a RESULT_OK return from that page sends the user to
 * MainActivity's orders tab. PayTypesHelper owns the method rows and the selection, and the task
 * and listener classes reach back into this activity's package-visible fields.
 */
package com.gartetec.js12328.common.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.androidcommon.utils.KeyValue;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;
import com.gartetec.js12328.webservice.payhandler.GetAlipay;
import com.gartetec.js12328.webservice.payhandler.GetLlPay;
import com.gartetec.js12328.webservice.payhandler.GetPayStatement;
import com.gartetec.js12328.webservice.payhandler.GetWeiChatPay;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.countdown.CountDownView;
import com.gartetec.projectcommon.payment.PaymentMethod;
import com.gartetec.projectcommon.payment.PaymentResult;
import com.gartetec.projectcommon.payment.PaymentStatus;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.utils.NumberTextUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 收银台页面
 */
public class PayCounterActivity extends BaseActivity {

    /**
     * Intent key used by both startActivity and onCreate; the two must match for the parameters to
     * arrive.
     */
    private static final String EXTRA_PAYMENT_PARAMETERS = "paymentParameters";
    /**
     * Request code for PayResultActivity; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_PAY_RESULT = 1;

    /**
     * Tracking labels sent with the order's event id; the pay button and pay type labels have the
     * same values that the listeners pass as literals.
     */
    private static final String EVENT_PARAM_BACK_PRESSED = "fanhuip";
    private static final String EVENT_PARAMS_PAY_BUTTON = "querenzhifu";
    private static final String EVENT_PARAMS_PAY_TYPE_CHOOSE = "danxuankuang";

    /**
     * Read in onCreate and used throughout, so the activity has to be launched through
     * startActivity with non-null parameters.
     */
    PaymentParameters mParams;
    /**
     * Package-visible so PayStatementTask and PayTypeClickListener can reach the helper that owns
     * the pay type rows.
     */
    PayTypesHelper payTypesUtil;

    private LinearLayout mOrderInfoLayout;
    /**
     * Package-visible because PayStatementTask disables it when the method lookup fails and
     * PayCountDownListener disables it when time runs out.
     */
    Button mPayBtn;
    private TextView mTotalPriceText;
    private CountDownView mCountDownView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_counter);
        Intent intent = getIntent();
        // The parameters are read before any view setup because every later step in this method
        // uses them.
        if (intent != null && intent.getExtras() != null) {
            mParams = (PaymentParameters) intent.getSerializableExtra(EXTRA_PAYMENT_PARAMETERS);
        }

        mOrderInfoLayout = (LinearLayout) findViewById(R.id.ll_order_info);

        LinearLayout payType = (LinearLayout) findViewById(R.id.llt_pay_type);
        payTypesUtil = new PayTypesHelper(this, this, payType);

        mPayBtn = (Button) findViewById(R.id.btn_pay);
        // The button starts disabled when isStartAfterEnd reports true; otherwise it stays enabled
        // until the countdown or a failed method lookup turns it off.
        mPayBtn.setEnabled(!mParams.isStartAfterEnd());
        mPayBtn.setOnClickListener(new PayButtonClickListener(this));

        mTotalPriceText = (TextView) findViewById(R.id.tv_total_price);
        mTotalPriceText.setText(getString(R.string.rmb_dynamic_word, NumberTextUtils.formatNumericString(mParams.getTotalPrice())));

        // 倒计时
        mCountDownView = (CountDownView) findViewById(R.id.countDown);
        mCountDownView.startCountDown(mParams.getStartDate(), mParams.getEndDate(), new PayCountDownListener(this));

        loadOrderInfos();
        // Starts the network request for payment methods. Rows appear only when PayStatementTask
        // succeeds, and a failure disables the pay button.
        loadAvailablePayTypes();

        // Registered last and unregistered in onDestroy, so PaymentResult events reach onEvent
        // only while this activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers each posted PaymentResult here because of the onEvent method name. SUCCESS
     * and CONFIRM both open the result page, FAILED shows the result's message, and any other code
     * is ignored.
     */
    public void onEvent(PaymentResult result){
        if (result.getCode() == PaymentStatus.SUCCESS.getCode()
                || result.getCode() == PaymentStatus.CONFIRM.getCode()) {
            // 支付结果页面
            PayResultActivity.startActivityForResult(this, REQUEST_CODE_PAY_RESULT, mParams.getEventId(), mParams.getOrderSerialId(),
                    mParams.getOrderId(), mParams.getProjectType());
        } else if(result.getCode() == PaymentStatus.FAILED.getCode()){
            ToastUtils.showToast(mContext, result.getMessage(mContext));
        }
    }

    /**
     * 加载详情布局
     */
    private void loadOrderInfos() {
        List<KeyValue> extraParams = mParams.getExtraParams();
        // With no extra params nothing is inflated and the detail layout keeps the visibility set
        // in its layout file.
        if (extraParams.size() > 0) {
            mOrderInfoLayout.setVisibility(View.VISIBLE);
            // One LayoutParams instance is shared by every row after the first, giving each an 8
            // dp top margin converted to pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, ToastUtils.dp2px(mContext, 8.0f), 0, 0);
            for (int i = 0, n = extraParams.size(); i < n; i++) {
                View item = LayoutInflater.from(mContext).inflate(R.layout.item_payment_order_detail, null);
                TextView key = (TextView) item.findViewById(R.id.tv_order_detail_key);
                TextView value = (TextView) item.findViewById(R.id.tv_order_detail_value);

                KeyValue kv = extraParams.get(i);
                key.setText(kv.key);
                value.setText(kv.value.toString());
                // The first row is added without these params so it has no top margin; three
                // params, for example, produce rows with margins of 0, 8 dp and 8 dp.
                if (i > 0) {
                    mOrderInfoLayout.addView(item, layoutParams);
                } else {
                    mOrderInfoLayout.addView(item);
                }
            }
        }
    }

    public static void startActivity(Activity activity, PaymentParameters payParams) {
        // Throws a RuntimeException before launching, instead of starting a screen whose onCreate
        // needs the parameters.
        if(payParams == null){
            throw new RuntimeException("Payment MainPageParams cannot be null.");
        }
        Intent intent = new Intent(activity, PayCounterActivity.class);
        intent.putExtra(EXTRA_PAYMENT_PARAMETERS, payParams);
        activity.startActivity(intent);
    }

    /** 请求获取可用的支付方式 */
    private void loadAvailablePayTypes() {
        GetPayStatement.ReqBody reqBody = new GetPayStatement.ReqBody();
        // The project type decides which payment methods the server returns.
        reqBody.projectId = mParams.getProjectType();
        new PayStatementTask(this,this, new GetPayStatement(mContext), reqBody).startRequest();
    }

    final void getPayInfos() {
        // Chooses a payment flow from the helper's selection, which is AliPay until the user taps
        // a row. CreditCardPay goes through startLlpay, and a null selection matches no branch, so
        // nothing starts.
        PaymentMethod selectedPaymentMethod = payTypesUtil.getSelectedPayType();
        if (PaymentMethod.AliPay == selectedPaymentMethod) {
            startAlipay();
        } else if (PaymentMethod.WeChatPay == selectedPaymentMethod) {
            startWeChatPay();
        } else if (PaymentMethod.CreditCardPay == selectedPaymentMethod) {
            startLlpay();
        } else if (PaymentMethod.BankCardPay == selectedPaymentMethod) {
        }
    }

    private void startAlipay() {
        GetAlipay.ReqBody reqBody = new GetAlipay.ReqBody();
        // Each payment request identifies the member by the application's authorize code and the
        // order by mParams.getOrderId().
        reqBody.memberId = CbdApplication.getAuthorizeCode(mContext);
        reqBody.orderSerialId = mParams.getOrderId();
        new AlipayTask(this,this, new GetAlipay(mContext), reqBody).withLoadingDialog().startRequest();
    }

    private void startLlpay() {
        String cardNo = payTypesUtil.getCreditCardNo();
        // getCreditCardNo returns null when nothing was typed; null and empty both show the card
        // number hint and send no request.
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.showToast(PayCounterActivity.this, R.string.payment_card_no_hint);
        } else {
            GetLlPay.ReqBody reqBody = new GetLlPay.ReqBody();
            reqBody.memberId = CbdApplication.getAuthorizeCode(mContext);
            reqBody.orderSerialId = mParams.getOrderId();
            // The card number, with spaces already removed by getCreditCardNo, is sent as the
            // cashier code.
            reqBody.cashierCode = cardNo;
            new LlPayTask(this, this, new GetLlPay(mContext), reqBody).withLoadingDialog(false).startRequest();
        }
    }

    private void startWeChatPay() {
        GetWeiChatPay.ReqBody reqBody = new GetWeiChatPay.ReqBody();
        reqBody.memberId = CbdApplication.getAuthorizeCode(mContext);
        reqBody.orderSerialId = mParams.getOrderId();
        new WeChatPayTask(this, this, new GetWeiChatPay(mContext), reqBody).withLoadingDialog(false).startRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the pay result page opens the orders tab. This activity
        // then finishes, so pressing back does not return to the counter.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PAY_RESULT) {
                MainPageParams mainPageParams = new MainPageParams();
                mainPageParams.setTabIndexOfMainActivity(MainActivity.TabIndex.ORDERS);
                MainActivity.startActivity(this, mainPageParams);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Tracker.trackEvent(mContext, mParams.getEventId(), EVENT_PARAM_BACK_PRESSED);
        // Orders that need an invoice leave through MainActivity's orders tab, with the order list
        // set to this project type, instead of returning to the previous screen.
        if (mParams.isNeedInvoice()){
            MainPageParams mainPageParams = new MainPageParams();
            mainPageParams.setTabIndexOfMainActivity(MainActivity.TabIndex.ORDERS);
            mainPageParams.setTypeOfOrderFragment(mParams.getProjectType());
            MainActivity.startActivity(this, mainPageParams);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
