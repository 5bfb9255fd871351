/*
 * Plain holder whose public fields are set and read directly, with no checks; each field starts
 * non-null, so an unset field reads as its default rather than null.
 */
package com.zenbevio.secure.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认后服务端返回的用户及已绑卡信息
 */
public class OrderInfo {

    public String token = "";

    public String oidUserno = "";

    public String userLogin = "";

    /**
     * 本次支付验密方式
     */
    public String passwordMode = "";

    /**
     * 上次使用的签约协议号
     */
    public String agreementNo = "";

    /**
     * 0-未补充信息，1-已补充
     */
    public String addPayStatus = "0";

    /**
     * 已绑卡列表 {@link BankCard}
     */
    public List cards = new ArrayList();

}
