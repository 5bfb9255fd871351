/*
 * Shows one bus order and lets the user act on it. onCreate reads the order id and navigation
 * flags from the intent, initWidget binds the views and click handlers, and initData sends the
 * order id with the member id from the stored authorize code through OrderDetailLoadTask. initView
 * then fills the screen; changeViewByOrderStatus and the refund view read mOrderInfo rather than
 * the passed data, so mOrderInfo must hold the loaded order before initView runs. The order state
 * decides the rest: "100" runs the payment countdown and lets the buttons cancel or pay, "2" shows
 * pickup details, and ButtonDetail flags choose which buttons show. onBackPressed returns in one
 * of three ways, depending on how the screen was opened.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.androidcommon.utils.KeyValue;
import com.gartetec.js12328.R;
import com.gartetec.js12328.bus.ui.widget.BusOrderStationInformation;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.DBBaseActivity;
import com.gartetec.js12328.common.payment.PaymentParameters;
import com.gartetec.js12328.common.payment.PayCounterActivity;
import com.gartetec.js12328.common.ui.OrderTipsActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;
import com.gartetec.js12328.common.widget.CountDownExtendView;
import com.gartetec.js12328.common.widget.OrderDetailProgress;
import com.gartetec.js12328.webservice.orderhandler.CancelOrder;
import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.utils.DateDisplayUtils;
import com.gartetec.projectcommon.utils.NumberTextUtils;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusOrderDetailActivity extends DBBaseActivity implements View.OnClickListener {

    /**
     * Event tag passed to Tracker for the back press and the pay button.
     */
    private static final String EVENT_TAG = "cbd_011";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_ORDER_SERIAL_ID = "orderSerialId";
    /**
     * 是否直接跳转到列表页
     */
    public static final String EXTRA_BACK_TO_ORDER_LIST = "backToOrderList";
    /**
     * 是否从订单页跳转而来
     */
    public static final String EXTRA_OPEN_FROM_ORDERS = "openFromOrders";
    /**
     * The view and pullToRefreshLayout are package-private, so classes in this package can reach
     * them directly.
     */
    View mLoadingView;
    PullToRefreshLayout pullToRefreshLayout;
    private OrderDetailProgress mOrderDetailProgress;
    private CountDownExtendView mCountDown;
    private TextView mBusNoTv;
    private TextView mOrderNumTv;
    private BusOrderStationInformation mStationInformationView;
    private TextView mStartAddress;
    private TextView mEndAddress;
    private LinearLayout mTicketTipsLayout;
    private LinearLayout mTicketInfoLayout;
    private TextView mCheckTicketNoTv;
    private TextView mCheckTicketNumTv;
    private TextView mCheckTicketPasswordTv;
    private TextView mSeatNumNoTv;
    private ImageView mQrCodeIv;
    private TextView mQrCodeTv;
    private TextView mGetTicketPersonTv;
    private TextView mGetTicketPersonIdTv;
    private TextView mGetTicketPhoneTv;
    private TextView mOrderPriceTv;
    private ListView mPassengerInfoLv;
    private Button mSubmitLeftBtn;
    private Button mSubmitRightBtn;
    String mOrderId;
    String mOrderSerialId;
    private BusOrderRefundView mBusOrderRefundView;
    /**
     * Null until the detail load succeeds; onClick ignores every click while it is null.
     */
    GetBusOrderDetail.ResBody mOrderInfo;
    private View mBottomView;
    /**
     * When true, back opens the main page at tab 2; this check comes before mOpenFromOrders.
     */
    private boolean mBackToOrderList = false;
    /**
     * When true, back returns RESULT_OK with mActivityResult to the caller.
     */
    private boolean mOpenFromOrders = false;

    /**
     * Serialised under the "activityResult" extra in onBackPressed; getActivityResult reads it
     * back on the caller's side.
     */
    OrderDetailResult mActivityResult = new OrderDetailResult();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_order_detail);
        Intent intent = getIntent();
        // Without extras the id and both flags keep their defaults: null id, false flags.
        if (intent != null && intent.getExtras() != null) {
            mOrderId = intent.getStringExtra(EXTRA_ORDER_ID);
            mOrderSerialId = intent.getStringExtra(EXTRA_ORDER_SERIAL_ID);
            mBackToOrderList = intent.getBooleanExtra(EXTRA_BACK_TO_ORDER_LIST, false);
            mOpenFromOrders = intent.getBooleanExtra(EXTRA_OPEN_FROM_ORDERS, false);
        }

        // Must run before initData, which calls methods on mCountDown and would throw on a null
        // field.
        initWidget();
        initData(true, true);
    }

    /**
     * Sets EXTRA_OPEN_FROM_ORDERS to false, so back either opens the main page or falls through to
     * the default behaviour.
     */
    public static void startActivity(Activity activity, String orderId,
            String orderSerialId, boolean backToOrderList) {
        Intent intent = new Intent(activity, BusOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_SERIAL_ID, orderSerialId);
        intent.putExtra(EXTRA_BACK_TO_ORDER_LIST, backToOrderList);
        intent.putExtra(EXTRA_OPEN_FROM_ORDERS, false);
        activity.startActivity(intent);
    }

    /**
     * Sets EXTRA_OPEN_FROM_ORDERS to true, so back hands mActivityResult to the caller under
     * requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String orderId,
            String orderSerialId, boolean backToOrderList) {
        Intent intent = new Intent(activity, BusOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_SERIAL_ID, orderSerialId);
        intent.putExtra(EXTRA_BACK_TO_ORDER_LIST, backToOrderList);
        intent.putExtra(EXTRA_OPEN_FROM_ORDERS, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null when the intent or its extras are missing; the key must match the one used in
     * onBackPressed.
     */
    public static OrderDetailResult getActivityResult(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        return (OrderDetailResult) intent.getSerializableExtra("activityResult");
    }

    /**
     * 根据儿童票数量生成儿童乘客条目
     */
    private List<GetBusOrderDetail.PassengersInfo> getChildPassengers(int childPersonNum) {
        // childPersonNum must not be negative, since ArrayList rejects a negative capacity;
        // initView only calls it with a positive count. Example: 2 gives two entries, the
        // child-ticket label followed by 1 and then by 2.
        List<GetBusOrderDetail.PassengersInfo> childPassengers = new ArrayList<GetBusOrderDetail.PassengersInfo>(childPersonNum);
        for (int i = 0; i < childPersonNum; i++) {
            GetBusOrderDetail.PassengersInfo childPassenger = new GetBusOrderDetail.PassengersInfo();
            childPassenger.name = getResources().getString(R.string.bus_order_detail_child_ticket) + (i + 1);
            childPassengers.add(childPassenger);
        }
        return childPassengers;
    }

    /**
     * Reads mOrderInfo, so it needs the loaded order with a non-null passenger list.
     */
    private List<GetBusOrderDetail.PassengersInfo> getFreeChildPassengers() {
        List<GetBusOrderDetail.PassengersInfo> freeChildPassengers = new ArrayList<GetBusOrderDetail.PassengersInfo>();
        int num = 0;
        // Counts passengers whose freeChildNum is set, not the sum of those values. Example: three
        // passengers with two of them set give one entry labelled with 2; none set gives an empty
        // list.
        for (int i = 0; i < mOrderInfo.passengersInfo.size(); i++) {
            if (mOrderInfo.passengersInfo.get(i).freeChildNum != null) {
                num++;
            }
        }
        if (num > 0) {
            GetBusOrderDetail.PassengersInfo freeChildPassenger = new GetBusOrderDetail.PassengersInfo();
            freeChildPassenger.name = getResources().getString(R.string.bus_order_detail_free_child_ticket, num);
            freeChildPassengers.add(freeChildPassenger);
        }
        return freeChildPassengers;
    }

    /**
     * isShowLoadingDialog picks between a request with and without a loading dialog;
     * needCancelLoading is passed to the load task unchanged.
     */
    final void initData(boolean isShowLoadingDialog, boolean needCancelLoading) {
        // The countdown is hidden and stopped before each reload, so a timer from the previous
        // data does not keep running.
        mCountDown.setVisibility(View.GONE);
        mCountDown.cancelTimer();

        String userId = CbdApplication.getAuthorizeCode(mContext);
        // Without an authorize code no request is sent and the screen is left as it was.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        GetBusOrderDetail.ReqBody reqBody = new GetBusOrderDetail.ReqBody();
        reqBody.orderId = mOrderId;
        reqBody.memberId = userId;
        OrderDetailLoadTask detailLoadTask = new OrderDetailLoadTask(this, this, new GetBusOrderDetail(this), reqBody, needCancelLoading);
        if (isShowLoadingDialog) {
            detailLoadTask.withLoadingDialog().startRequest();
        } else {
            detailLoadTask.startRequest();
        }
    }

    /**
     * 初始化车票二维码
     */
    private void initTicketImage() {
        // Both QR views are shown first and hidden again below when there is no thumbnail, so a
        // refresh can bring them back.
        mQrCodeTv.setVisibility(View.VISIBLE);
        mQrCodeIv.setVisibility(View.VISIBLE);
        if (mOrderInfo.getTicketInfos != null
                && mOrderInfo.getTicketInfos.ticketImageThumbnail != null
                && mOrderInfo.getTicketInfos.ticketImageThumbnail.size() > 0) {
            // Only the first thumbnail's cvalue is loaded.
            Picasso.with(this)
                    .load(mOrderInfo.getTicketInfos.ticketImageThumbnail.get(0).cvalue)
                    .into(mQrCodeIv);
        } else {
            mQrCodeTv.setVisibility(View.GONE);
            mQrCodeIv.setVisibility(View.GONE);
        }
    }

    /**
     * 显示取票信息，根据返回字段是否有数据动态显示
     */
    private void initTicketInfo() {
        // With no pickup data the whole section is hidden and no row is filled.
        if (mOrderInfo.getTicketInfos == null) {
            mTicketInfoLayout.setVisibility(View.GONE);
            return;
        }
        mTicketInfoLayout.setVisibility(View.VISIBLE);

        //取票信息提示
        LinearLayout tips = (LinearLayout) findViewById(R.id.ll_bus_order_detail_ticket_info);
        // The tips row is always hidden here, whatever the data holds.
        tips.setVisibility(View.GONE);

        //取票号
        LinearLayout checkNum = (LinearLayout) findViewById(R.id.ll_bus_order_detail_check_ticket_num);
        // Each row below follows one rule: it is hidden when its text is null or empty, otherwise
        // it is shown and filled.
        if (TextUtils.isEmpty(mOrderInfo.getTicketInfos.getTicketNo)) {
            checkNum.setVisibility(View.GONE);
        } else {
            checkNum.setVisibility(View.VISIBLE);
            mCheckTicketNumTv.setText(mOrderInfo.getTicketInfos.getTicketNo);
        }

        //取票密码
        LinearLayout checkPassword = (LinearLayout) findViewById(R.id.ll_bus_order_detail_check_ticket_password);
        if (TextUtils.isEmpty(mOrderInfo.getTicketInfos.getTicketPassWord)) {
            checkPassword.setVisibility(View.GONE);
        } else {
            checkPassword.setVisibility(View.VISIBLE);
            mCheckTicketPasswordTv.setText(mOrderInfo.getTicketInfos.getTicketPassWord);
        }

        //验票号
        LinearLayout checkNo = (LinearLayout) findViewById(R.id.ll_bus_order_detail_check_ticket);
        if (TextUtils.isEmpty(mOrderInfo.getTicketInfos.ticketCheck)) {
            checkNo.setVisibility(View.GONE);
        } else {
            checkNo.setVisibility(View.VISIBLE);
            mCheckTicketNoTv.setText(mOrderInfo.getTicketInfos.ticketCheck);
        }

        //座位号
        LinearLayout seatNum = (LinearLayout) findViewById(R.id.ll_bus_order_detail_sear_num);
        if (TextUtils.isEmpty(mOrderInfo.getTicketInfos.seatNumber)) {
            seatNum.setVisibility(View.GONE);
        } else {
            seatNum.setVisibility(View.VISIBLE);
            mSeatNumNoTv.setText(mOrderInfo.getTicketInfos.seatNumber);
        }
    }

    /**
     * Precondition: orderData.ticketInfo, contactInfo with its identityInfo, priceInfo and
     * buttonDetail are read without null checks.
     */
    final void initView(GetBusOrderDetail.ResBody orderData) {
        String title = getString(R.string.bus_order_detail);
        // A revised order adds the endorse label in brackets to the title.
        if (JsonUtils.isTrue(orderData.isRevisedOrder)) {
            title += "(" + getString(R.string.endorse_title) + ")";
        }
        setTitle(title);

        StringBuffer stringBuffer = new StringBuffer();
        // The bus line is built as type, then "/", then number. Example: type "A", number "K12"
        // gives "A/K12"; type "-" or empty gives "K12". With no number the view is INVISIBLE, so
        // it still keeps its space.
        if (!TextUtils.isEmpty(orderData.ticketInfo.coachNo)) {
            if (!TextUtils.isEmpty(orderData.ticketInfo.coachType) && !"-".equals(orderData.ticketInfo.coachType)) {
                stringBuffer.append(orderData.ticketInfo.coachType).append("/");
            }
            stringBuffer.append(orderData.ticketInfo.coachNo);
            mBusNoTv.setVisibility(View.VISIBLE);
            mBusNoTv.setText(String.format(getString(R.string.bus_order_detail_bus_no), stringBuffer.toString()));
        } else {
            mBusNoTv.setVisibility(View.INVISIBLE);
        }

        // With no short serial id the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(orderData.shortSerialId)) {
            mOrderNumTv.setText(getString(R.string.bus_order_detail_order_num, orderData.shortSerialId));
        }

        mStationInformationView.setStationInfo(orderData.ticketInfo.departure, orderData.ticketInfo.dptStation, orderData.ticketInfo.dptDateTime, orderData.ticketInfo.destination, orderData.ticketInfo.arrStation);

        // Both addresses must be present; if either is empty, both views are hidden.
        if (!TextUtils.isEmpty(orderData.ticketInfo.dptStationAddress) && !TextUtils.isEmpty(orderData.ticketInfo.arrDptStationAddress)) {
            mStartAddress.setText(orderData.ticketInfo.dptStationAddress);
            mEndAddress.setText(orderData.ticketInfo.arrDptStationAddress);
        } else {
            mStartAddress.setVisibility(View.GONE);
            mEndAddress.setVisibility(View.GONE);
        }

        mGetTicketPersonTv.setText(orderData.contactInfo.name);

        mGetTicketPersonIdTv.setText(orderData.contactInfo.identityInfo.certNumber);

        // A null or empty mobile number is shown as an empty string.
        mGetTicketPhoneTv.setText(TextUtils.isEmpty(orderData.contactInfo.mobileNo) ? "" : orderData.contactInfo.mobileNo);

        // payAmount is passed through NumberTextUtils.formatNumericString before it goes into the
        // currency string.
        mOrderPriceTv.setText(getString(R.string.rmb_dynamic_word, NumberTextUtils.formatNumericString(orderData.priceInfo.payAmount)));

        List<GetBusOrderDetail.PassengersInfo> passengers = orderData.passengersInfo;
        // The adapter is set only for a non-empty list. Real passengers come first, then the
        // generated child entries, then the single free-child entry.
        if (passengers != null) {
            if (passengers.size() > 0) {
                PassengerAdapter passengerAdapter = new PassengerAdapter(this, this);
                passengerAdapter.setData(passengers);
                // childCount is parsed with JsonUtils.parseInt, and only a positive result adds
                // child entries.
                int childPersonNum = JsonUtils.parseInt(orderData.priceInfo.childCount);
                if (childPersonNum > 0) {
                    passengerAdapter.addData(getChildPassengers(childPersonNum), true);
                }
                passengerAdapter.addData(getFreeChildPassengers(), true);
                mPassengerInfoLv.setAdapter(passengerAdapter);
            }
        }

        // Reads mOrderInfo rather than orderData.
        changeViewByOrderStatus();

        // Copies the price-info ticket price into mOrderInfo.ticketInfo before that object goes to
        // the refund view, changing the stored order.
        mOrderInfo.ticketInfo.ticketPrice = mOrderInfo.priceInfo.ticketPrice;
        mBusOrderRefundView.update(mOrderInfo.orderSerialId, mOrderInfo.buttonDetail, mOrderInfo.ticketInfo, mOrderInfo.ticketInfo.dptDateTime, mOrderId);
    }

    /**
     * 根据不同的订单状态改变View
     */
    private void changeViewByOrderStatus() {
        //倒计时
        if ("100".equals(mOrderInfo.orderState)) {
            // The countdown runs from the server's time rather than the device clock up to
            // payExpireDate; the timeout goes to CountdownTimeoutListener.
            Date payExpireDate = DateTimeUtils.parseDateTime(mOrderInfo.payExpireDate);
            Date currentDate = DateTimeUtils.parseDateTime(mOrderInfo.serverTime);
            mCountDown.setVisibility(View.VISIBLE);
            mCountDown.startCountDown(currentDate, payExpireDate, new CountdownTimeoutListener(this));
        } else {
            mCountDown.setVisibility(View.GONE);
            mCountDown.cancelTimer();
        }

        //进度条
        mOrderDetailProgress.showProgress(mOrderInfo.orderState, mOrderInfo.tags);

        //出票后显示取票信息
        if ("2".equals(mOrderInfo.orderState)) {
            // State "2" loads the QR image and the pickup rows; any other state hides all three
            // views.
            initTicketImage();
            initTicketInfo();
        } else {
            mTicketInfoLayout.setVisibility(View.GONE);
            mQrCodeTv.setVisibility(View.GONE);
            mQrCodeIv.setVisibility(View.GONE);
        }

        // Shown first and hidden at the end when neither button is visible.
        mBottomView.setVisibility(View.VISIBLE);

        //底部两个按钮
        //左边按钮
        if (1 == JsonUtils.parseInt(mOrderInfo.buttonDetail.ifCanCancel)) {
            // The cancel button shows only when ifCanCancel parses to 1.
            mSubmitLeftBtn.setVisibility(View.VISIBLE);
            mSubmitLeftBtn.setText(R.string.bus_order_cancel_order);
        } else {
            mSubmitLeftBtn.setVisibility(View.GONE);
        }

        //右边按钮
        if (1 == JsonUtils.parseInt(mOrderInfo.buttonDetail.ifBookAgain)) {
            // Only one label is used, in this order of priority: rebook, then continue booking,
            // then pay. Example: ifBookAgain and ifCanPay both 1 give the rebook label.
            mSubmitRightBtn.setVisibility(View.VISIBLE);
            mSubmitRightBtn.setText(R.string.bus_order_re_order);
        } else if (1 == JsonUtils.parseInt(mOrderInfo.buttonDetail.ifContinueBook)) {
            mSubmitRightBtn.setVisibility(View.VISIBLE);
            mSubmitRightBtn.setText(R.string.bus_order_continue_order);
        } else if (1 == JsonUtils.parseInt(mOrderInfo.buttonDetail.ifCanPay)) {
            mSubmitRightBtn.setVisibility(View.VISIBLE);
            mSubmitRightBtn.setText(R.string.bus_order_pay_order);
        } else {
            mSubmitRightBtn.setVisibility(View.GONE);
        }

        //底部都没有按钮时，底部View也不显示
        if ((mSubmitLeftBtn.getVisibility() == View.GONE) && (mSubmitRightBtn.getVisibility() == View.GONE)) {
            // Checks the visibility just set above, so it must come after both button blocks.
            mBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * 取消订单
     *
     * @param memberId      用户id
     * @param orderId       订单id
     * @param orderSerialId 订单流水号
     * @param reason        取消原因
     */
    final void cancelOrder(String memberId, String orderId, String orderSerialId, String reason) {

        // Sends memberId and orderId through ActivityResultRefreshTask with
        // withLoadingDialog(false).
        CancelOrder.ReqBody reqBody = new CancelOrder.ReqBody();
        reqBody.memberId = memberId;
        reqBody.orderId = orderId;
        new ActivityResultRefreshTask(this, this, new CancelOrder(mContext), reqBody)
                .withLoadingDialog(false)
                .startRequest();
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        mLoadingView = findViewById(R.id.view_loading);
        // Starts visible; this method never hides it.
        mLoadingView.setVisibility(View.VISIBLE);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
        // Load-more is off; a pull-down goes to OrderDetailRefreshListener.
        pullToRefreshLayout.setLoadMoreEnabled(false);
        pullToRefreshLayout.setOnRefreshListener(new OrderDetailRefreshListener(this));
        mOrderDetailProgress = (OrderDetailProgress) findViewById(R.id.view_order_detail_progress);
        mCountDown = (CountDownExtendView) findViewById(R.id.countDown);
        mBusNoTv = (TextView) findViewById(R.id.tv_bus_order_detail_bus_no);
        mOrderNumTv = (TextView) findViewById(R.id.tv_bus_order_detail_order_num);
        mStationInformationView = (BusOrderStationInformation) findViewById(R.id.view_bus_order_info);
        mStartAddress = (TextView) findViewById(R.id.tv_bus_order_detail_start_address);
        mEndAddress = (TextView) findViewById(R.id.tv_bus_order_detail_end_address);
        mTicketTipsLayout = (LinearLayout) findViewById(R.id.ll_bus_order_detail_ticket_tips);
        mTicketInfoLayout = (LinearLayout) findViewById(R.id.ll_bus_order_detail_order_info);
        mCheckTicketNoTv = (TextView) findViewById(R.id.tv_bus_order_detail_check_ticket);
        mCheckTicketNumTv = (TextView) findViewById(R.id.tv_bus_order_detail_check_ticket_num);
        mCheckTicketPasswordTv = (TextView) findViewById(R.id.tv_bus_order_detail_check_ticket_password);
        mSeatNumNoTv = (TextView) findViewById(R.id.tv_bus_order_detail_sear_num);
        mQrCodeIv = (ImageView) findViewById(R.id.iv_qr_code);
        mQrCodeTv = (TextView) findViewById(R.id.tv_qr_code_title);
        mGetTicketPersonTv = (TextView) findViewById(R.id.tv_bus_order_detail_get_ticket_person);
        mGetTicketPersonIdTv = (TextView) findViewById(R.id.tv_bus_order_detail_get_ticket_id);
        mGetTicketPhoneTv = (TextView) findViewById(R.id.tv_bus_order_detail_get_ticket_phone);
        mOrderPriceTv = (TextView) findViewById(R.id.tv_bus_order_detail_order_price);
        mPassengerInfoLv = (ListView) findViewById(R.id.lv_bus_order_detail_passenger_info);
        mSubmitLeftBtn = (Button) findViewById(R.id.bt_bus_order_detail_left);
        mSubmitRightBtn = (Button) findViewById(R.id.bt_bus_order_detail_right);
        mBottomView = findViewById(R.id.ll_bus_order_detail_bottom);

        mPassengerInfoLv.setFocusable(false);
        mTicketTipsLayout.setOnClickListener(this);
        mOrderPriceTv.setOnClickListener(this);

        mSubmitLeftBtn.setOnClickListener(this);
        mSubmitRightBtn.setOnClickListener(this);

        mBusOrderRefundView = (BusOrderRefundView) findViewById(R.id.view_bus_order_refund);
        // Starts hidden; it is handed the order data at the end of initView.
        mBusOrderRefundView.setVisibility(View.GONE);
        mBusOrderRefundView.setCallBack(new RefundCallbackAdapter(this));
    }

    /**
     * 弹出价格详情
     */
    private void showPopWindow() {
        // Fills the prices from mOrderInfo; it is reached only through onClick after the null
        // check.
        PriceDetailDialog popWindow = new PriceDetailDialog(this);
        popWindow.fillPrice(mOrderInfo).show();
    }

    @Override
    public void onBackPressed() {
        // The event is tracked before any of the three ways of leaving.
        Tracker.trackEvent(mContext, EVENT_TAG, "fanhui");
        // Opens the main page at tab 2 without calling finish() here.
        if (mBackToOrderList) {
            MainPageParams params = new MainPageParams();
            params.setTabIndexOfMainActivity(2);
            MainActivity.startActivity(BusOrderDetailActivity.this, params);
        } else if (mOpenFromOrders) {
            // 返回结果
            Intent data = new Intent().putExtra("activityResult", mActivityResult);
            // The result goes to the caller that used startActivityForResult.
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before the order has loaded are dropped, so the handlers below can read
        // mOrderInfo.
        if (mOrderInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_bus_order_detail_left://左边的按钮
                // The cancel dialog opens only in state "100"; in any other state this button does
                // nothing, even when it is visible.
                if ("100".equals(mOrderInfo.orderState)) {
                    CancelOrderDialog cancelDialog = new CancelOrderDialog(this, getString(R.string.orders_confirm_cancel));
                    cancelDialog.display(getSupportFragmentManager());
                }
                break;
            case R.id.bt_bus_order_detail_right://右边的按钮
                if ("100".equals(mOrderInfo.orderState)) {
                    // 继续支付
                    long remainMills = mCountDown.getTimeLeft();
                    // The pay window's start is worked back from the time left. Example: 300000 ms
                    // remaining puts startDate five minutes before payExpireDate.
                    Date endDate = DateTimeUtils.parseDateTime(mOrderInfo.payExpireDate);
                    long startTime = endDate.getTime() - remainMills;
                    Date startDate = new Date(startTime);

                    PaymentParameters params = new PaymentParameters();
                    params.setProjectType("1");
                    List<KeyValue> details = new ArrayList<KeyValue>();
                    String totalPrice = NumberTextUtils.formatNumericString(mOrderInfo.priceInfo.payAmount);
                    details.add(new KeyValue(getString(R.string.bus_order_detail_order_total_price), totalPrice + getResources().getString(R.string.rmb_static_word)));
                    details.add(new KeyValue(getString(R.string.bus_order_detail_order_station_info), mOrderInfo.ticketInfo.dptStation + "-" + mOrderInfo.ticketInfo.arrStation));
                    String datetime = DateDisplayUtils.formatMonthDay(mContext, mOrderInfo.ticketInfo.dptDateTime) + " "
                            + DateDisplayUtils.formatTime(mContext, mOrderInfo.ticketInfo.dptDateTime, 1);
                    details.add(new KeyValue(getString(R.string.bus_order_detail_order_set_time), datetime));
                    params.setExtraParams(details);
                    params.setStartDate(startDate);
                    params.setEndDate(endDate);
                    params.setTotalPrice(totalPrice);
                    params.setOrderSerialId(mOrderInfo.orderId);
                    params.setOrderId(mOrderInfo.orderSerialId);
                    params.setNeedInvoice(false);
                    PayCounterActivity.startActivity(BusOrderDetailActivity.this, params);
                    Tracker.trackEvent(BusOrderDetailActivity.this, EVENT_TAG, "lijipay");
                } else {
                    // Outside state "100" the right button opens the main page at tab 0 rather
                    // than paying.
                    MainPageParams params = new MainPageParams();
                    params.setTabIndexOfMainActivity(0);
                    MainActivity.startActivity(BusOrderDetailActivity.this, params);
                }
                break;
            case R.id.tv_bus_order_detail_order_price://订单价格
                // Opens the price breakdown of the loaded order.
                showPopWindow();
                break;
            case R.id.ll_bus_order_detail_ticket_tips://领取车票说明
                // Opens the screen with the ticket pickup instructions.
                OrderTipsActivity.startActivity(BusOrderDetailActivity.this);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before initWidget has assigned the countdown.
        if (mCountDown != null) {
            mCountDown.cancelTimer();
        }
        super.onDestroy();
    }

}
