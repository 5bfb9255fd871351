/*
 * Describes the bus-ticket refund call: a member id and serial id are sent, and a success flag
 * comes back. isUserCbdInterface is fixed to false, so getServiceURL resolves to
 * "/order/refundbusticket". The request fields are the same as those of GetBusRefundProgress.
 */
package com.gartetec.js12328.webservice.orderhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.OrderHandler;

public class RefundBusTicket extends OrderHandler {

    public RefundBusTicket(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "refundbusticket";
    }

    @Override
    public String getServiceURL() {
        return isUserCbdInterface() ? super.getServiceURL() : "/order/refundbusticket";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    public static class ReqBody {
        public String memberId;
        public String serialId;
    }

    public static class ResBody {
        /** (0:失败；1:成功) */
        public String isSuccess;
    }
}
