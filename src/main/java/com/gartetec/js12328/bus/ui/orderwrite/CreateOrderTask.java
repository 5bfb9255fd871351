/*
 * Runs after a successful order-creation request. It combines the response body with the
 * activity's mReqBody, mBusInfo and mContext into PaymentParameters and opens the pay counter. The
 * price is totalAmount minus couponAmount, and that one string is used both for the display row
 * and for setTotalPrice. Route and departure-time rows are added as labelled extra params. The
 * response's serverTime and payExpireDate become the start and end dates. Those activity fields
 * must be set before the task runs.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.text.TextUtils;

import com.gartetec.androidcommon.utils.KeyValue;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.payment.PayCounterActivity;
import com.gartetec.js12328.common.payment.PaymentParameters;
import com.gartetec.js12328.webservice.orderhandler.CreateBusOrder;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.utils.DateDisplayUtils;
import com.gartetec.projectcommon.utils.NumberTextUtils;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单任务
 */
class CreateOrderTask extends HttpTask {

    final BusOrderWriteActivity activity;

    CreateOrderTask(BusOrderWriteActivity activity, BaseActivity baseActivity, WebService webService, Object reqBody){
        super(baseActivity, webService, reqBody);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        // The superclass success handling runs before the body is parsed.
        super.onSuccess(successContent);


        Response response = successContent.getResponse(CreateBusOrder.ResBody.class);
        CreateBusOrder.ResBody responseBody = (CreateBusOrder.ResBody) response.getBody();

        PaymentParameters paymentParameters = new PaymentParameters();
        paymentParameters.setProjectType("1");
        List<KeyValue> keyValueList = new ArrayList<>();

        // A null or empty couponAmount counts as 0. Any other text must parse as a float,
        // otherwise Float.parseFloat throws NumberFormatException.
        float couponAmount = Float.parseFloat(TextUtils.isEmpty(activity.mReqBody.couponAmount)? "0" :activity.mReqBody.couponAmount);

        // For example, totalAmount "58.5" and couponAmount "5" give 53.5, which is then formatted
        // by formatFloat. With no coupon the total passes through unchanged.
        String totalPrice = NumberTextUtils.formatFloat(JsonUtils.parseFloat(activity.mReqBody.totalAmount) - couponAmount);

        keyValueList.add(new KeyValue(activity.getString(R.string.bus_order_detail_order_total_price), totalPrice + activity.getResources().getString(R.string.rmb_static_word)));
        // The route row joins departure and arrival stations with a hyphen.
        keyValueList.add(new KeyValue(activity.getString(R.string.bus_order_detail_order_station_info), activity.mBusInfo.dptStation + "-" + activity.mBusInfo.arrStation));

        String originalDepartTime = activity.mBusInfo.dptDateTime;
        // The departure row is the formatted month-day and the formatted time of dptDateTime,
        // separated by a space.
        String time = DateDisplayUtils.formatMonthDay(activity.mContext, originalDepartTime) + " " + DateDisplayUtils.formatTime(activity.mContext, originalDepartTime, 1);

        keyValueList.add(new KeyValue(activity.getString(R.string.bus_order_detail_order_set_time), time));

        paymentParameters.setExtraParams(keyValueList);

        // Both dates come from the server response, not the device clock.
        paymentParameters.setStartDate(DateTimeUtils.parseDateTime(responseBody.serverTime));
        paymentParameters.setEndDate(DateTimeUtils.parseDateTime(responseBody.payExpireDate));
        paymentParameters.setTotalPrice(totalPrice);

        paymentParameters.setOrderSerialId(responseBody.orderId);
        paymentParameters.setOrderId(responseBody.orderSerialId);
        paymentParameters.setNeedInvoice(true);

        // The activity serves as the launching context.
        PayCounterActivity.startActivity(activity, paymentParameters);
    }
}
