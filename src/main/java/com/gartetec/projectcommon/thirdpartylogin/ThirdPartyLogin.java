/*
 * Base for login providers, holding the Activity that each provider launches its authorization
 * from.
 */
package com.gartetec.projectcommon.thirdpartylogin;

import android.app.Activity;

public abstract class ThirdPartyLogin {
    protected Activity activity;

    public ThirdPartyLogin(Activity activity) {
        this.activity = activity;
    }
}
