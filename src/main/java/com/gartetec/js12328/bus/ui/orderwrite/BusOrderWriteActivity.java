/*
 * Lets the user fill in a bus ticket order for one schedule: it shows the coach number, fare and
 * stations, collects up to three passengers, one ticket collector, a contact phone, child or
 * carry-child tickets and insurance, and submits the order. Results for passengers, collector,
 * contacts, child tickets and insurance come back through onActivityResult, keyed by request code.
 * Each result updates the passenger or insurance views, and most then refresh the bottom total
 * through getTotalPrice and setBottomTotalPrice. The fee breakdown popup is rebuilt from that same
 * state each time it opens. payOrder validates the form, fills the shared mReqBody and starts
 * CreateOrderTask.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.contact.ContactInfo;
import com.gartetec.androidcommon.contact.ContactPicker;
import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.androidcommon.ui.span.ClickableTextSpan;
import com.gartetec.androidcommon.ui.span.SpannableBuilder;
import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.androidcommon.utils.KeyboardUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.bus.ui.widget.BusOrderStationInformation;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.passenger.PassengerHelper;
import com.gartetec.js12328.common.passenger.PassengerIdType;
import com.gartetec.js12328.common.passenger.PassengerResult;
import com.gartetec.js12328.common.passenger.PassengerType;
import com.gartetec.js12328.common.ui.OrderTipsActivity;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;
import com.gartetec.js12328.webservice.orderhandler.CreateBusOrder;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.popup.BottomSlidePopup;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.utils.InputValidator;
import com.gartetec.projectcommon.utils.NumberTextUtils;
import com.gartetec.projectcommon.webservice.JsonUtils;

import java.util.ArrayList;

/**
 * 创建车票订单
 */
public class BusOrderWriteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key shared by startActivity, which stores the Schedule, and onCreate, which
     * reads it back. Because it travels through putExtra and getSerializableExtra, the Schedule
     * must stay Serializable.
     */
    private static final String EXTRA_BUS_INFO = "extra_bus_info";
    /**
     * Tracker event id shared by the back, contact-book, refund-notes and fee-breakdown events
     * below; each call adds its own label.
     */
    public static final String EVENT_TAG = "cbd_005";
    /**
     * 最大乘车人数量
     */
    private static final int PASSENGER_NUMBER_LIMIT = 3;
    /**
     * The ticket collector list holds at most one person; setGetTicketPerson always replaces it
     * with a single-entry list.
     */
    private static final int GET_TICKET_PERSON_LIMIT = 1;
    /**
     * Request codes that onActivityResult switches on to tell apart the passenger, collector,
     * contact, child ticket and insurance results; they must stay distinct.
     */
    private static final int REQUEST_CODE_ADD_PASSENGER = 101;
    private static final int REQUEST_CODE_GET_TICKET = 102;
    private static final int REQUEST_CODE_CONTACTS = 103;
    private static final int REQUEST_CODE_CHILD_TICKET = 106;
    private static final int REQUEST_CODE_INSURANCE = 107;
    /**
     * Holds the chosen passengers plus the child and carry-child counts; getTotalPrice, the fee
     * popup and payOrder all read their counts from it.
     */
    PassengerSelectionView mPassengerView;
    PassengerSelectionView mGetTicketView;
    /**
     * One request body lives for the whole screen: the insurance result writes into it,
     * getTotalPrice reads couponAmount from it, and payOrder fills and sends it.
     */
    CreateBusOrder.ReqBody mReqBody = new CreateBusOrder.ReqBody();
    /**
     * Read from the launching Intent in onCreate before any widget setup; initWidget,
     * getTotalPrice and the fee popup dereference it.
     */
    GetBusSchedule.Schedule mBusInfo;
    private TextView mBusNumTv;
    private TextView mBusPriceTv;

    private ImageView mGetPhoneIv;
    private EditText mPhoneContentEt;
    private BusOrderStationInformation busOrderStationInformationView;
    private TextView mChildTicketTv;
    private BusInsuranceView mBusInsuranceView;
    private LinearLayout mMoreTipsLayout;
    private BottomSlidePopup mDimPopupWindow;
    private LinearLayout mPriceTotalLayout;
    private TextView mPriceTotalTv;
    private ImageView mPriceTotalArrowIv;
    private Button mPayBt;

    /**
     * Does nothing when the popup was never created or is already hidden, so it can be called from
     * any state.
     */
    void disMissPopWindow() {
        if (mDimPopupWindow != null && mDimPopupWindow.isShowing()) {
            mDimPopupWindow.dismiss();
        }
    }

    /**
     * 获取车票总价
     * 含车票费用+儿童票费用+保险费用
     *
     * @param withCoupon false: 标准票价 ；true: 优惠后票价
     */
    float getTotalPrice(boolean withCoupon) {
        // Sums the adult fare times the passenger count, the child price times the child count,
        // and insurance for each ID card passenger. For example, ticketPrice "50" with 2
        // passengers, childPrice "25" with 1 child, and insurance 3 for 2 ID card holders gives
        // 100 + 25 + 6 = 131. A couponAmount of "10" then yields 121 when withCoupon is true.
        float busPrice = 0;
        if (mBusInfo != null) {
            busPrice = JsonUtils.parseFloat(mBusInfo.ticketPrice);
        }
        float price = busPrice * mPassengerView.getCount()
                + JsonUtils.parseFloat(mBusInfo.childPrice) * mPassengerView.getChildNumber();
        float insurance;
        // Insurance is charged only for passengers whose certificate type is the ID card, not for
        // every passenger.
        int insuranceNumber = getUseCertCardNum(mPassengerView.getAdapterData());
        if (insuranceNumber > 0) {
            insurance = mBusInsuranceView.getPrice() * insuranceNumber;// 保险
            price += insurance;
        }
        if (!withCoupon) {
            return price;
        }
        // 有费用时才扣减优惠金额，否则就是0
        if (price != 0) {
            float discountedPrice = price - JsonUtils.parseFloat(mReqBody.couponAmount);
            // The coupon may exceed the fare: a price of 20 with a coupon of 30 gives -10, which
            // is clamped to 0.
            if (discountedPrice < 0) {
                discountedPrice = 0;
            }
            return discountedPrice;
        }
        return 0;
    }

    /**
     * Counts passengers whose certTypeId equals the ID card code written as a string; a null list
     * gives 0. The same count drives the insurance charge, the insurance row in the fee popup and
     * whether the insurance view is shown.
     */
    private int getUseCertCardNum(ArrayList<GetLinkerInfos.Linker> datas) {
        int certCardNum = 0;
        if (datas != null) {
            for (GetLinkerInfos.Linker passenger : datas) {
                if (String.valueOf(PassengerIdType.IDCard.getCode()).equals(
                        passenger.identityInfo.certTypeId)) {
                    certCardNum++;
                }
            }
        }
        return certCardNum;
    }

    /**
     * Fills the header and an initial total only when a schedule was passed in.
     */
    private void initData() {
        if (mBusInfo != null) {
            initView(mBusInfo);
            setBottomTotalPrice(getTotalPrice(true));
        }
    }

    private void initView(GetBusSchedule.Schedule busInfo) {
        // 显示车票信息
        if (TextUtils.isEmpty(busInfo.coachNo)) {
            // INVISIBLE rather than GONE keeps the coach number's space in the layout, so the
            // neighbouring views do not shift.
            mBusNumTv.setVisibility(View.INVISIBLE);
        } else {
            mBusNumTv.setVisibility(View.VISIBLE);
            mBusNumTv.setText(String.format(getString(R.string.bus_order_edit_bus_num),
                    busInfo.coachNo));
        }
        String tickMoney = busInfo.ticketPrice;
        // 票价为0时，设置为隐藏
        if (JsonUtils.parseFloat(tickMoney) == 0) {
            mBusPriceTv.setVisibility(View.INVISIBLE);
        } else {
            mBusPriceTv.setVisibility(View.VISIBLE);
            // The price line is two spans: the label in the secondary colour and the amount in
            // orange, both at the info text size.
            SpannableBuilder builder = new SpannableBuilder();
            builder.append(
                    new ClickableTextSpan(getString(R.string.bus_order_edit_price))
                    .setColor(getResources().getColor(R.color.secondary))
                    .setTextSize(getResources()
                            .getDimensionPixelSize(R.dimen.text_size_info)));
            builder.append(" ");
            builder.append(
                    new ClickableTextSpan(getString(R.string.rmb_dynamic_symbol, busInfo.ticketPrice))
                    .setColor(getResources().getColor(R.color.orange))
                    .setTextSize(getResources()
                            .getDimensionPixelSize(R.dimen.text_size_info)));
            mBusPriceTv.setText(builder.build());
        }
        busOrderStationInformationView
                .setStationInfo(busInfo.departure, busInfo.dptStation, busInfo.dptDateTime,
                        busInfo.destination, busInfo.arrStation);
        // The child ticket entry appears only when childPrice is non-empty and is not exactly the
        // string "0".
        if (!TextUtils.isEmpty(busInfo.childPrice) && !"0".equals(busInfo.childPrice)) {
            mChildTicketTv.setVisibility(View.VISIBLE);
        } else {
            mChildTicketTv.setVisibility(View.GONE);
        }
    }

    private void initWidget() {
        mBusNumTv = (TextView) findViewById(R.id.tv_bus_order_edit_bus_num);
        mBusPriceTv = (TextView) findViewById(R.id.tv_bus_order_edit_price);
        busOrderStationInformationView =
                (BusOrderStationInformation) findViewById(R.id.view_bus_order_info);

        // The passenger list is capped at PASSENGER_NUMBER_LIMIT and is given
        // REQUEST_CODE_ADD_PASSENGER, whose result comes back through onActivityResult.
        mPassengerView = (PassengerSelectionView) findViewById(R.id.view_bus_order_edit_passenger);
        mPassengerView.setMode(PassengerType.Passenger, REQUEST_CODE_ADD_PASSENGER,
                PASSENGER_NUMBER_LIMIT);
        mPassengerView.setOnItemClickListener(new PassengerActionListener(this));

        mGetTicketView =
                (PassengerSelectionView) findViewById(R.id.view_bus_order_edit_get_ticket);
        mGetTicketView.setMode(PassengerType.GetTicket, REQUEST_CODE_GET_TICKET,
                GET_TICKET_PERSON_LIMIT);
        mGetTicketView.setOnItemClickListener(new TicketListListenerImpl(this));
        mChildTicketTv = (TextView) findViewById(R.id.tv_add_child_ticket);// 添加儿童票
        mChildTicketTv.setOnClickListener(this);

        mPhoneContentEt = (EditText) findViewById(R.id.ed_bus_order_edit_phone_content);
        // Tapping the phone field runs ContactPhoneClickListener; the icon beside it opens the
        // system contact picker through onClick.
        mPhoneContentEt.setOnClickListener(new ContactPhoneClickListener(this));// 获取联系人电话
        mGetPhoneIv = (ImageView) findViewById(R.id.iv_bus_order_edit_get_phone);

        // 保险提示
        mBusInsuranceView = (BusInsuranceView) findViewById(R.id.view_bus_insurance);
        // The insurance fee is derived from the schedule's ticket price, so mBusInfo must already
        // be set here; onCreate reads it before calling this method.
        float insuranceFee = mBusInsuranceView.parsePrice(mBusInfo.ticketPrice);
        mBusInsuranceView.setRequestCode(REQUEST_CODE_INSURANCE);
        mBusInsuranceView.setPrice(insuranceFee);// 保险费

        mMoreTipsLayout = (LinearLayout) findViewById(R.id.ll_bus_order_edit_more_tips);// 更多提示
        mPriceTotalLayout =
                (LinearLayout) findViewById(R.id.ll_bus_order_edit_price_total);// 费用合计
        mPriceTotalTv = (TextView) findViewById(R.id.tv_bus_order_edit_price_total);// 合计
        mPriceTotalArrowIv = (ImageView) findViewById(R.id.iv_bus_order_edit_price_total_arrow);// 箭头
        mPayBt = (Button) findViewById(R.id.bt_bus_order_edit_pay);

        mGetPhoneIv.setOnClickListener(this);
        mPriceTotalLayout.setOnClickListener(this);
        mPayBt.setOnClickListener(new SubmitOrderClickListener(this));// 提交订单
        mMoreTipsLayout.setOnClickListener(this);// 退票说明
        // The arrow starts hidden; setBottomTotalPrice shows it once at least one passenger is
        // chosen.
        mPriceTotalArrowIv.setVisibility(View.INVISIBLE);
    }

    /**
     * 创建订单
     */
    void payOrder() {
        // The checks run in order (passenger, collector, empty phone, phone format) and stop at
        // the first failure with a dialog, so no request is built until all of them pass.
        if (mPassengerView.getCount() == 0) {
            new PassengerValidationDialog(this, getString(R.string.bus_order_edit_order_passenger_limit)).display(getSupportFragmentManager());
            return;
        }
        if (mGetTicketView.getCount() == 0) {
            new ContactValidationDialog(this, getString(R.string.bus_order_edit_order_get_ticket_add)).display(getSupportFragmentManager());
            return;
        }
        String phone = mPhoneContentEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            new EmptyPhoneDialog(this, getString(R.string.bus_order_edit_order_input_phone)).display(getSupportFragmentManager());
            return;
        }
        if (!InputValidator.isValidPhoneNumber(phone)) {
            new InvalidPhoneDialog(this, getString(R.string.invalid_phone_number)).display(getSupportFragmentManager());
            return;
        }

        mReqBody.memberId = CbdApplication.getAuthorizeCode(mContext);
        mReqBody.count = String.valueOf(mPassengerView.getCount());
        // totalAmount is the price without any coupon, and the next two lines clear the coupon
        // fields on the shared body, so the sent order carries no coupon.
        mReqBody.totalAmount = String.valueOf(getTotalPrice(false));
        mReqBody.couponCode = null;// 折扣码
        mReqBody.couponAmount = null;// 折扣金额
        mReqBody.ticketsInfo = mBusInfo;// 车次信息
        // The contact is built from the single ticket collector. Its mobile number is then
        // replaced by whatever is in the phone field, which was validated above.
        mReqBody.contactInfo = mGetTicketView.toBusPassenger(mGetTicketView.getLinkerAt(0));// 联系人信息
        mReqBody.contactInfo.mobileNo = phone;
        mReqBody.passengersInfo = mPassengerView.getChosenPassenger();// 乘车人信息
        mReqBody.childCount = String.valueOf(mPassengerView.getChildNumber());// 儿童票数
        mReqBody.insuranceAmount = String.valueOf(mBusInsuranceView.getPrice());// 保险费
        mReqBody.insuranceId = String.valueOf(mBusInsuranceView.getPriceId());// 保险ID
        //携童票
        int carryChild = mPassengerView.getCarryChildNumber();
        // Carry-child tickets are marked on the first passengers in list order, one each. With 3
        // passengers and 2 carried children, passengers 0 and 1 get freeChildNum "1". If there are
        // more carried children than passengers, a toast is shown and the method returns without
        // sending. The fields already written to mReqBody stay until the next attempt overwrites
        // them.
        if (carryChild > 0) {
            if (carryChild <= mReqBody.passengersInfo.size()) {
                for (int i = 0; i < carryChild; i++) {
                    mReqBody.passengersInfo.get(i).freeChildNum = "1";
                }
            } else {
                ToastUtils.show(this, R.string.bus_order_edit_carry_child_ticket_error);
                return;
            }
        }

        // 剔除不需要的字段
        mReqBody.ticketsInfo.canBooking = null;
        // ticketsInfo is the same object as mBusInfo, so clearing canBooking and ticketLeft here
        // also clears them on the schedule this screen keeps using.
        mReqBody.ticketsInfo.ticketLeft = null;
        mReqBody.contactInfo.passengersType = null;
        // Passengers are sent without mobile numbers; only the contact carries a phone.
        for (CreateBusOrder.BusPassenger item : mReqBody.passengersInfo) {
            item.mobileNo = null;
        }
        // Sends the filled body; the response is handled inside CreateOrderTask.
        new CreateOrderTask(this, this, new CreateBusOrder(mContext), mReqBody)
                .withLoadingDialog(false)
                .startRequest();
    }

    /**
     * Rotates the arrow around its centre over 500 ms: true turns it from 0 to 180 degrees when
     * the popup opens, and false turns it back. setFillAfter keeps the end angle so the arrow
     * stays turned.
     */
    void rotateArrow(boolean hasShowed) {
        float start = hasShowed ? 0f : 180f;
        float end = hasShowed ? 180f : 0f;
        RotateAnimation rotateAnimation =
                new RotateAnimation(start, end, mPriceTotalArrowIv.getWidth() / 2f,
                        mPriceTotalArrowIv.getHeight() / 2f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        mPriceTotalArrowIv.startAnimation(rotateAnimation);
    }

    /**
     * Renders the title followed by the amount, formatted by NumberTextUtils, in larger deep
     * orange text. The arrow is toggled on the passenger count, so it is visible exactly when
     * tapping the total can open the breakdown.
     */
    void setBottomTotalPrice(float totalPrice) {
        SpannableBuilder builder = new SpannableBuilder();
        String price = getString(R.string.bus_order_edit_order_price_title);
        String totalPriceValue =
                String.format(getString(R.string.rmb_dynamic_symbol),
                        NumberTextUtils.formatFloat(totalPrice));
        builder.append(
                new ClickableTextSpan(price + " ")
                .setTextSize(getResources()
                        .getDimensionPixelSize(R.dimen.text_size_list))
                .setColor(getResources().getColor(R.color.primary)))
                .append(
                        new ClickableTextSpan(totalPriceValue)
                        .setTextSize(getResources()
                                .getDimensionPixelSize(R.dimen.text_size_title))
                        .setColor(getResources().getColor(R.color.label_deep_orange)));
        mPriceTotalTv.setText(builder.build());
        if (mPassengerView.getCount() == 0) {
            mPriceTotalArrowIv.setVisibility(View.INVISIBLE);
        } else {
            mPriceTotalArrowIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the collector's mobile number into the phone field and puts the cursor at its end. A
     * null or empty mobile clears the field, and with no collector the field is left untouched.
     */
    private void setContactPhone() {
        if (mGetTicketView.getCount() > 0) {
            String phone = mGetTicketView.getLinkerAt(0).mobile;
            if (TextUtils.isEmpty(phone)) {
                phone = "";
            }
            mPhoneContentEt.setText(phone);
            mPhoneContentEt.setSelection(phone.length());
        }
    }

    /**
     * 修改取票人，同时联动修改联系人电话及乘车人列表中选中的联系人
     */
    void setGetTicketPerson(GetLinkerInfos.Linker linker) {
        // The list always holds exactly the one linker passed in, so the size check below always
        // passes. The collector's linkerId is pushed into the passenger adapter, and the list is
        // redrawn so it can mark that person.
        ArrayList<GetLinkerInfos.Linker> ticketPerson = new ArrayList<>();
        ticketPerson.add(linker);
        mGetTicketView.setAdapterData(ticketPerson);
        setContactPhone();
        if (ticketPerson.size() > 0) {
            mPassengerView.getAdapter().ticketLinkerId = ticketPerson.get(0).linkerId;
            mPassengerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * getDimPopupWindow rebuilds the popup content on each call, so the breakdown reflects the
     * current passengers, coupon and insurance; the popup is anchored below the bottom bar.
     */
    private void showPopWindow() {
        if (!getDimPopupWindow().isShowing()) {
            rotateArrow(true);
            getDimPopupWindow().showAsDropDown(findViewById(R.id.ll_bus_order_edit_bottom));
        }
    }

    public static void startActivity(Activity activity, GetBusSchedule.Schedule scheduleInfo) {
        Intent intent = new Intent(activity, BusOrderWriteActivity.class);
        intent.putExtra(EXTRA_BUS_INFO, scheduleInfo);
        activity.startActivity(intent);
    }

    /**
     * The popup object is created once, but its content view is inflated again and its dismiss
     * listener reset on every call. Its height is the screen height minus the bottom bar, e.g. a
     * 1920 px screen minus a 150 px bar gives 1770 px.
     */
    public BottomSlidePopup getDimPopupWindow() {
        if (mDimPopupWindow == null) {
            mDimPopupWindow = new BottomSlidePopup(this);
            mDimPopupWindow.setContentGravity(Gravity.BOTTOM);
            DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(BusOrderWriteActivity.this);
            int itemHeight = (int) getResources().getDimension(
                    R.dimen.bus_order_edit_bottom_layout_height);
            int popHeight = metrics.heightPixels - itemHeight;
            mDimPopupWindow.setHeight(popHeight);
            mDimPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        final LayoutInflater layoutInflater = LayoutInflater
                .from(BusOrderWriteActivity.this);
        View view = layoutInflater.inflate(R.layout.view_bus_order_edit_pop, null);
        view.setOnClickListener(new PopWindowDismissClickListener(this));
        TextView busPrice = (TextView) view.findViewById(R.id.tv_bus_order_edit_pop_adult_price);

        String priceDesStr = getString(R.string.bus_order_edit_pop_price_bus_content);
        String ticketPrice = mBusInfo.ticketPrice;
        // Each fare line fills the same format with a unit price and a count, e.g. "50" and "2"
        // for two adults. The child line below reuses these two variables for the child price and
        // child count.
        String finalAdult = "" + NumberTextUtils.formatNumericString(ticketPrice);
        String calculateAdult = "" + mPassengerView.getCount();
        busPrice.setText(String.format(priceDesStr, finalAdult, calculateAdult));
        LinearLayout childPriceLayout = (LinearLayout) view.findViewById(R.id.ll_bus_child_price);
        TextView childPrice =
                (TextView) view.findViewById(R.id.tv_bus_order_edit_pop_child_price);
        int childNumber = mPassengerView.getChildNumber();
        if (childNumber > 0) {
            childPriceLayout.setVisibility(View.VISIBLE);
            finalAdult = "" + NumberTextUtils.formatNumericString(mBusInfo.childPrice);
            calculateAdult = "" + childNumber;
            childPrice.setText(String.format(priceDesStr, finalAdult, calculateAdult));
        } else {
            childPriceLayout.setVisibility(View.GONE);
        }

        String couponAmount = mReqBody.couponAmount;
        LinearLayout couponLayout =
                (LinearLayout) view.findViewById(R.id.ll_bus_order_edit_pop_wallet);
        //设置折扣金额
        if (!TextUtils.isEmpty(couponAmount) && !"0".equals(couponAmount)) {
            couponLayout.setVisibility(View.VISIBLE);
            TextView couponLabel = (TextView) view.findViewById(R.id.tv_bus_order_edit_pop_wallet);
            String couponAmountStr = NumberTextUtils.formatNumericString(couponAmount);
            couponAmountStr = getString(R.string.rmb_dynamic_word, couponAmountStr);
            couponAmountStr = "- " + couponAmountStr;
            couponLabel.setText(couponAmountStr);
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        //设置保险费
        LinearLayout insuranceLayout =
                (LinearLayout) view.findViewById(R.id.ll_bus_order_edit_pop_insurance);
        int insuranceNum = getUseCertCardNum(mPassengerView.getAdapterData());
        // The insurance row is hidden when the insurance price is 0 or no passenger uses an ID
        // card. Otherwise it shows the unit price and that passenger count, matching how
        // getTotalPrice charges it.
        if (mBusInsuranceView.getPrice() == 0 || insuranceNum == 0) {
            insuranceLayout.setVisibility(View.GONE);
        } else {
            insuranceLayout.setVisibility(View.VISIBLE);
            TextView insuranceLabel =
                    (TextView) view.findViewById(R.id.tv_bus_order_edit_pop_insurance);
            String insurancePrice = NumberTextUtils.formatFloat(mBusInsuranceView.getPrice());
            insuranceLabel.setText(getString(R.string.bus_order_edit_pop_price_bus_content,
                    insurancePrice, insuranceNum));
        }

        mDimPopupWindow.setContentView(view);
        mDimPopupWindow.setOnDismissListener(new ArrowResetListener(this));
        return mDimPopupWindow;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case acts only on RESULT_OK, so a cancelled result leaves the screen unchanged.
        switch (requestCode) {
            case REQUEST_CODE_ADD_PASSENGER:
                if (resultCode == Activity.RESULT_OK) {
                    // Insurance view visibility follows whether any newly chosen passenger has an
                    // ID card. The list is set before getLinkerAt(0), and the first passenger then
                    // replaces whoever was the ticket collector.
                    PassengerResult result = PassengerHelper.getResult(data);
                    int certCardNum = getUseCertCardNum(result.passengers);
                    if (certCardNum > 0) {
                        mBusInsuranceView.setVisibility(View.VISIBLE);
                    } else {
                        mBusInsuranceView.setVisibility(View.GONE);
                    }

                    mPassengerView.setAdapterData(result.passengers);
                    setBottomTotalPrice(getTotalPrice(true));
                    if (result.passengers != null && result.passengers.size() > 0) {
                        GetLinkerInfos.Linker linker = mPassengerView.getLinkerAt(0);
                        setGetTicketPerson(linker);
                    }
                }
                break;
            case REQUEST_CODE_GET_TICKET:
                if (resultCode == Activity.RESULT_OK) {
                    PassengerResult result = PassengerHelper.getResult(data);
                    // Only the first returned person becomes the collector; an empty result keeps
                    // the current one.
                    if (result.passengers != null && result.passengers.size() > 0) {
                        GetLinkerInfos.Linker linker = result.passengers.get(0);
                        setGetTicketPerson(linker);
                    }
                }
                break;
            case REQUEST_CODE_CONTACTS:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked contact URI is resolved to contact details; when it cannot be
                    // resolved, the phone field is left as it is.
                    ContactInfo contactInfo = ContactPicker.pickContact(this, data.getData());
                    if (contactInfo != null) {
                        mPhoneContentEt.setText(contactInfo.getPhoneNumber());
                        mPhoneContentEt.setSelection(contactInfo.getPhoneNumber().length());
                    }
                }
                break;
            case REQUEST_CODE_CHILD_TICKET:
                if (resultCode == Activity.RESULT_OK) {
                    ChildTicketResult childTicketResult = ChildTicketActivity.getActivityResult(data);
                    // TYPE_CHILD_TICKET sets the child count from ticketCategory; any other type
                    // sets the carry-child count from childCount. Either can change the total, so
                    // it is recomputed afterwards.
                    if (childTicketResult.resultType == ChildTicketActivity.TYPE_CHILD_TICKET) {
                        mPassengerView.setChildNumber(childTicketResult.ticketCategory);
                    } else {
                        mPassengerView.setCarryChildNumber(childTicketResult.childCount);
                    }
                    setBottomTotalPrice(getTotalPrice(true));
                }
                break;
            case REQUEST_CODE_INSURANCE:
                if (resultCode == Activity.RESULT_OK) {
                    InsuranceResult result = BusInsuranceActivity.getActivityResult(data);
                    // The insurance choice updates the view's price, which getTotalPrice reads,
                    // and the id and amount on the shared request body.
                    mBusInsuranceView.setPrice(result.price);
                    mReqBody.insuranceId = result.insuranceCode;
                    mReqBody.insuranceAmount = String.valueOf(result.price);
                    // This refresh uses the discounted total, like the other refreshes on this
                    // screen.
                    setBottomTotalPrice(getTotalPrice(true));
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open fee popup; only when none is showing is the event tracked and
        // the screen left.
        if (mDimPopupWindow != null && mDimPopupWindow.isShowing()) {
            disMissPopWindow();
        } else {
            Tracker.trackEvent(mContext, EVENT_TAG, "fanhui");
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_child_ticket:
                // Child tickets need at least one passenger. The request carries the current child
                // number, the remaining child seats when the schedule gives them, the current
                // carry-child count, and the passenger count as the most that can be picked.
                if (mPassengerView.getCount() == 0) {
                    ToastUtils.show(this, R.string.bus_order_edit_order_passenger_limit);
                } else {
                    ChildTicketRequest request = new ChildTicketRequest();
                    request.adultCount = mPassengerView.getChildNumber();
                    if (!TextUtils.isEmpty(mBusInfo.remainChildNum)) {
                        request.maxChildCount = Integer.parseInt(mBusInfo.remainChildNum);
                    }
                    request.selectedChildCount = mPassengerView.getCarryChildNumber();
                    request.maxSelectable = mPassengerView.getCount();
                    ChildTicketActivity.startActivityForResult(this, REQUEST_CODE_CHILD_TICKET, request);
                }
                break;
            case R.id.iv_bus_order_edit_get_phone:
                Tracker.trackEvent(mContext, EVENT_TAG, "tongxunlu");
                // Opens the system picker over phone numbers; the chosen entry comes back under
                // REQUEST_CODE_CONTACTS.
                Intent contactIntent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(contactIntent, REQUEST_CODE_CONTACTS);
                break;
            case R.id.ll_bus_order_edit_more_tips:
                // 更多提示
                Tracker.trackEvent(mContext, EVENT_TAG, "tuipiaoshuoming");
                OrderTipsActivity.startActivity(this);
                break;
            case R.id.ll_bus_order_edit_price_total:
                // 费用合计布局
                if (mPassengerView.getCount() == 0) {
                } else {
                    // With no passengers, a tap on the total does nothing. Otherwise the keyboard
                    // is hidden before the breakdown popup opens.
                    Tracker.trackEvent(mContext, EVENT_TAG, "dingdanfee");
                    KeyboardUtils.hideKeyboard(this);
                    showPopWindow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: mBusInfo must be read before initWidget, which parses its ticket price,
        // and initData needs the views that initWidget finds. The soft keyboard starts hidden.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_order_write);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // 初始化数据
        mBusInfo = (GetBusSchedule.Schedule) getIntent().getSerializableExtra(EXTRA_BUS_INFO);
        // 初始化按钮
        initWidget();
        // 初始化界面
        initData();
    }
}
