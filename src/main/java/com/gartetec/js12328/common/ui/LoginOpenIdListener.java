/*
 * Handles a successful third-party authorization on the login screen by reading "openid" from the
 * JSON reply and requesting an open-id login; if the key is missing, the JSONException is printed
 * and no request is sent.
 */
package com.gartetec.js12328.common.ui;

import org.json.JSONException;
import org.json.JSONObject;

class LoginOpenIdListener extends ThirdPartyAuthListener {
    final LoginActivity mLoginActivity;

    LoginOpenIdListener(LoginActivity activity) {
        super(activity);
        mLoginActivity = activity;
    }

    @Override
    protected void onJsonComplete(JSONObject response) {
        try {
            String openId = response.getString("openid");
            mLoginActivity.loginByOpenIdRequest(openId, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
