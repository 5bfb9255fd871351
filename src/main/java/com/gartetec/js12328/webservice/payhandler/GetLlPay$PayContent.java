package com.gartetec.js12328.webservice.payhandler;

/**
 * 支付内容
 */
public class GetLlPay$PayContent {
    public GetLlPay$RiskItem risk_item;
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
     * Final, so every pay content object carries "M" and a parsed value cannot replace it.
     */
    public final String pay_type = "M";
    public String no_order;
    public String busi_partner;
    public String dt_order;
    public String card_no;

}
