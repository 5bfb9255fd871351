package com.gartetec.js12328.webservice.payhandler;

public class GetLlPay$ReqBody {
    public String memberId;
    public String orderId;
    public String orderSerialId;
    public String cashierCode;  // 收银台编码
    /**
     * Final and null, so callers cannot set a project type on this request.
     */
    public final String projectType = null;
}
