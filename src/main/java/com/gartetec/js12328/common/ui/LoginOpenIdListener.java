package com.gartetec.js12328.common.ui;

import org.json.JSONException;
import org.json.JSONObject;

class LoginOpenIdListener extends ThirdPartyAuthListener {
    final LoginActivity mActivity2;

    LoginOpenIdListener(LoginActivity activity2) {
        super(activity2);
        mActivity2 = activity2;
    }

    @Override
    protected void onJsonComplete(JSONObject response) {
        try {
            String openId = response.getString("openid");
            mActivity2.loginByOpenIdRequest(openId, 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
