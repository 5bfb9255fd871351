/*
 * Holds a merchant's payment request in public fields that default to empty strings. PayService
 * fills them from the request JSON, and tasks read them or update them, such as agreementNo after
 * a card is chosen.
 */
package com.zenbevio.secure.model;

/**
 * 商户传入的支付请求
 */
public class PayOrder {

    public String userId = "";

    public String tradeNo = "";

    public String noOrder = "";

    public String moneyOrder = "";

    /**
     * 支付产品：0-快捷，1-认证，2-预授权，3-按 pay_type，4-实名
     */
    public String payProduct = "";

    public String payType = "";

    public String payMethod = "";

    public String cardNo = "";

    public String agreementNo = "";

    /**
     * 只签约不支付
     */
    public boolean signOnly;

    /**
     * 测试环境
     */
    public boolean testMode;

}
