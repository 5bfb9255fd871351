/*
 * Describes the request that lists the available payment methods for a project, resolved to the
 * fixed path "/pay/getpaystatement". ReqBody sends a projectId, together with a site type fixed at
 * "2". ResBody returns a list of PayItem entries. Each entry gives a channel's code, name and
 * description, plus a canPay flag.
 */
package com.gartetec.js12328.webservice.payhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.PayHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取支付方式列表
 */
public class GetPayStatement extends PayHandler {

    public GetPayStatement( Context context ) {
        super( context );
    }

    @Override
    public String getServiceName() {
        return "getpaystatement";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceURL() {
        return isUserCbdInterface() ? super.getServiceURL() : "/pay/getpaystatement";
    }

    public static class ReqBody {
        public String projectId;
        /**
         * Final, so every request sends the site type "2" and callers cannot change it.
         */
        public final String siteType = "2";
    }

    public static class ResBody {
        /**
         * Starts as an empty list, so a freshly made ResBody has no items rather than a null list.
         */
        public List<GetPayStatement.PayItem> payitemlist = new ArrayList<GetPayStatement.PayItem>();
    }

    /**
     * 支付方式
     */
    public static class PayItem {
        /**
         * Kept as a String, not a boolean, so callers must compare its text to decide whether the
         * method is payable.
         */
        public String canPay;
        public String payMethod;        //支付渠道
        public String payMethodName;    //支付渠道名称
        public String payMethodDesp;    //支付渠道描述
    }
}
