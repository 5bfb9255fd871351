/*
 * Describes the rebooking call. It sends the original order id and a newly chosen Schedule, and
 * gets back the replacement order's ids with a success flag and message. isUserCbdInterface
 * returns false, so getServiceURL resolves to "/order/reviseOrder".
 */
package com.gartetec.js12328.webservice.orderhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.OrderHandler;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule.Schedule;

/**
 * 改签下单
 */
public class ReviseOrder extends OrderHandler {

    public ReviseOrder(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "reviseOrder";
    }

    @Override
    public String getServiceURL() {
        return isUserCbdInterface() ? super.getServiceURL() : "/order/reviseOrder";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    public static class ReqBody {
        public String memberId;
        public String originalOrderId;
        /**
         * A final constant, so every rebooking request sends site type "1".
         */
        public final String siteType = "1";
        /**
         * This field is named ticketInfo, while CreateBusOrder names its Schedule ticketsInfo, so
         * the two requests use different field names for the same type.
         */
        public Schedule ticketInfo;
    }

    public static class ResBody {
        public String memberId;
        public String isSuccess; // 0 失败 1成功
        public String originalOrderId; // 原订单id
        public String revisedOrderId; // 新订单id
        public String revisedOrderSerialId; // 新流水单id
        public String description; // 提示信息
    }
}
