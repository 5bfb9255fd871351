/*
 * Reacts to three broadcasts for the hosting HybridWebViewActivity, which registers it in its
 * onCreate and unregisters it in onDestroy. A custom debug action flips the activity's debug flag
 * and hides or shows the WebView. A connectivity change is pushed into the page as a script
 * carrying the current network type. A location provider change reloads the page, but only once
 * location is enabled.
 */
package com.gartetec.js12328.hybrid.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.gartetec.androidcommon.utils.NetworkUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.hybrid.JsUtils;
import com.gartetec.projectcommon.location.LocationProvider;

class HybridBroadcastReceiver extends BroadcastReceiver {

    final HybridWebViewActivity activity;

    HybridBroadcastReceiver(HybridWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.gartetec.hybrid.DEBUG_MODE".equals(action)) {
            // 调试模式
            activity.mHybridDebugMode = !activity.mHybridDebugMode;
            // Debug mode on means the WebView is GONE; a second debug broadcast sets it back to
            // VISIBLE.
            activity.findViewById(R.id.webView).setVisibility(activity.mHybridDebugMode ? View.GONE : View.VISIBLE);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // 网络发生变化通知
            String networkState = NetworkUtils.getNetworkType(context);
            activity.executeJS(JsUtils.networkStateChangedScript(networkState));
        } else if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
            // 定位打开或者关闭
            if (LocationProvider.isLocationEnabled(activity.mContext)) {
                if (activity.mWebViewFragment != null) {
                    activity.mWebViewFragment.reloadPage();
                }
            }
        }
    }
}
