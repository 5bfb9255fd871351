package com.gartetec.js12328.webservice.commonhandler;

/**
 * 开关code，开关需要请求服务端
 */
public interface GetDictionaryValue$SwitchCode {
    /**
     * 红包锁
     */
    String RED_PACKAGE_LOCK = "RedPackageLock";
    /**
     * 立减锁
     */
    String REDUCE_LOCK = "ReductLock";
    /**
     * APP客服链接
     */
    String APP_LIVE_CHAR_URL = "AppLiveChatUrl";
    /**
     * 保险锁
     */
    String INSURANCE_LOCK = "InsuranceLock";
}
