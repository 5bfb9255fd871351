/*
 * Defines the dictionary value lookup: ReqBody sends a code, and ResBody returns one record with
 * type, item, value, code and remark. Unlike the other requests under commonhandler, it overrides
 * neither isUserCbdInterface nor getServiceURL, so it keeps BaseHandler's default of true and
 * CommonHandler's path.
 */
package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

/**
 * Only getServiceName is overridden, so the host comes from getServerUrl(true) and the path is
 * /bus/Common/CommonHandler.ashx.
 */
public class GetDictionaryValue extends CommonHandler {

    public GetDictionaryValue(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "getdictionaryvalue";
    }

    public static class ReqBody {
        /**
         * For switches, code takes one of the GetDictionaryValue.SwitchCode constants.
         */
        public String code;
    }

    /**
     * One flat record, not a list; every field is a string with no initial value.
     */
    public static class ResBody {
        public String typeId;
        public String itemId;
        public String value;
        public String code;
        public String remark;
    }

    /**
     * 开关code，开关需要请求服务端
     */
    public interface SwitchCode {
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
}
