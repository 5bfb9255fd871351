/*
 * Describes the payment request for the 连连 channel, which resolves to the fixed path
 * "/pay/getllpay" because isUserCbdInterface returns false. ReqBody sends the member, order,
 * serial and cashier identifiers. ResBody returns a success flag, a description and a structured
 * PayContent. PayContent holds the signed order fields, and a nested RiskItem whose toString turns
 * its three fields into a JSON object string.
 */
package com.gartetec.js12328.webservice.payhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.PayHandler;

/**
 * 连连支付接口
 */
public class GetLlPay extends PayHandler {
    public GetLlPay( Context context ) {
        super( context );
    }

    @Override
    public String getServiceName() {
        return "getllpay";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceURL() {
        // With isUserCbdInterface fixed at false, this always returns "/pay/getllpay".
        return isUserCbdInterface() ? super.getServiceURL() : "/pay/getllpay";
    }

    public static class ReqBody {
        public String memberId;
        public String orderId;
        public String orderSerialId;
        public String cashierCode;  // 收银台编码
        /**
         * Final and null, so no request can carry a project type.
         */
        public final String projectType = null;
    }

    public static class ResBody {
        public String isSuccess;
        public String description;
        /**
         * Unlike the Alipay response, where payContent is a plain string, the pay content here is
         * a nested object.
         */
        public GetLlPay.PayContent payContent;
    }

    /**
     * 支付内容
     */
    public static class PayContent {
        public GetLlPay.RiskItem risk_item;
        public String sign;
        public String money_order;
        public String name_goods;
        public String oid_partner;
        public String sign_type;
        public String info_order;
        public String valid_order;
        public String notify_url;
        public String user_id;
        /**
         * Final, so every PayContent reports the pay type "M" whatever the server sent.
         */
        public final String pay_type = "M";
        public String no_order;
        public String busi_partner;
        public String dt_order;
        public String card_no;

    }

    /**
     * 扩展信息
     */
    public static class RiskItem {
        public String user_info_mercht_userno;//用户在商户的唯一标识
        public String user_info_dt_register; //用户在商户注册时间
        public String frms_ware_category;

        /**
         * Builds the JSON by hand: each field is written in a fixed order, with its name and value
         * wrapped in quotes. A null field is appended as the text null inside quotes, so an unset
         * user number yields {"user_info_mercht_userno":"null",...} rather than a JSON null.
         */
        @Override public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append( "{" )
                    .append( "\"" ).append( "user_info_mercht_userno" ).append( "\":" )
                    .append( "\"" ).append( user_info_mercht_userno ).append( "\"," )
                    .append( "\"" ).append( "user_info_dt_register" ).append( "\":" )
                    .append( "\"" ).append( user_info_dt_register ).append( "\"," )
                    .append( "\"" ).append( "frms_ware_category" ).append( "\":" )
                    .append( "\"" ).append( frms_ware_category ).append( "\"" )
                    .append( "}" );
            return sb.toString();
        }
    }
}
