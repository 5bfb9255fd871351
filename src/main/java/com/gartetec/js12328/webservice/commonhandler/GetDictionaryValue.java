package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

/**
 * Keeps the default CBD flag and so uses the shared CommonHandler path.
 */
public class GetDictionaryValue extends CommonHandler {

    public GetDictionaryValue(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "getdictionaryvalue";
    }
}
