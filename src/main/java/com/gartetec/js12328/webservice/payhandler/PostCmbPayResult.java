/*
 * Handler whose full URL is supplied at run time through setFullUrl. It does not build the URL
 * from a service path.
 */
package com.gartetec.js12328.webservice.payhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.PayHandler;

public class PostCmbPayResult extends PayHandler {

    /**
     * Stays null until setFullUrl is called, so getFullURL returns null if the caller skips that
     * step.
     */
    private String mFullUrl;

    public PostCmbPayResult(Context context) {
        super(context);
    }

    public void setFullUrl(String mFullUrl) {
        this.mFullUrl = mFullUrl;
    }

    /**
     * Bypasses any URL the base class would build and returns exactly the stored value.
     */
    @Override
    public String getFullURL() {
        return mFullUrl;
    }

    @Override
    public String getServiceName() {
        return "postCmbPayResult";
    }

    public static class ReqBody {
    }

    public static class ResBody {
    }
}
