/*
 * Wraps the result JSON text that goes back to the merchant and sends it through a Parcel as a
 * single string. A null input is stored as an empty string, so getResult never returns null.
 */
package com.zenbevio.secure.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 返回给商户的支付结果（JSON报文，空串表示未完成）
 */
public class PayResult implements Parcelable {

    private final String result;

    public PayResult(String result) {
        this.result = result == null ? "" : result;
    }

    public String getResult() {
        return result;
    }

    /**
     * Parses the stored text on each call. Empty or non-JSON text, or a reply without ret_msg,
     * gives an empty string.
     */
    public String getRetMsg() {
        try {
            return new JSONObject(result).optString("ret_msg", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel in) {
            // A null string read from the parcel comes back as an empty result through the
            // constructor.
            return new PayResult(in.readString());
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(result);
    }

}
