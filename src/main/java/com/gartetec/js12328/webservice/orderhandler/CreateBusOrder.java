/*
 * Describes the bus-ticket ordering call. The request bundles the chosen Schedule, one contact and
 * a passenger list with count, amount, coupon and insurance fields. The response reports success,
 * the new order ids, the server time and the payment deadline. isUserCbdInterface returns false,
 * so getServiceURL resolves to "/order/createbusorder".
 */
package com.gartetec.js12328.webservice.orderhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.OrderHandler;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule.Schedule;

import java.io.Serializable;
import java.util.List;

/**
 * 车次下单
 */
public class CreateBusOrder extends OrderHandler {
    public CreateBusOrder(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "createbusorder";
    }

    @Override
    public String getServiceURL() {
        return isUserCbdInterface() ? super.getServiceURL() : "/order/createbusorder";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    public static class ReqBody {
        public String memberId;
        public String count;
        public String totalAmount;
        public String childCount;
        /**
         * Insurance id and amount both default to "0", so a request built without choosing
         * insurance still sends values for them.
         */
        public String insuranceId = "0";
        public String insuranceAmount = "0";
        public String couponCode;
        public String couponAmount;
        /**
         * These four fields are final String constants, so every request sends the same activity,
         * reduction and session values. Java code reading them always sees these values, so change
         * them here rather than on instances.
         */
        public final String activityType = "";
        public final String activityId = "0";
        public final String reductAmount = "0";
        public final String sessionId = "";
        public Schedule ticketsInfo;
        /**
         * The contact uses the passenger type, so it also carries the passengersType default of
         * "1" unless that is set.
         */
        public BusPassenger contactInfo;
        public List<BusPassenger> passengersInfo;
    }

    public static class ResBody {
        public String isSuccess; // 0：失败；1：成功
        public String memberId;
        public String orderId;
        public String orderSerialId; // payExpireDate这个时间可以直接用在倒计时提示中。orderSerialId给用户查看
        public String serverTime;
        public String payExpireDate;
        public String description; //(信息)
    }

    public static class BusPassenger implements Serializable {
        public String name;
        public String idType;
        public String idCard;
        public String mobileNo;
        public String freeChildNum;
        public String passengersType = "1"; //1成人，2儿童，3学生
    }


}
