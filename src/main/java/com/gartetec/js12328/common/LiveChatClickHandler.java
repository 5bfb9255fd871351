/*
 * Receives the live chat URL and turns the given view into a visible button that opens it.
 */
package com.gartetec.js12328.common;

import android.view.View;

import com.gartetec.projectcommon.BaseActivity;

final class LiveChatClickHandler implements ValueCallback {
    final View view;
    final BaseActivity activity;

    LiveChatClickHandler(View view, BaseActivity baseActivity) {
        this.view = view;
        this.activity = baseActivity;
    }

    @Override
    public void onValue(String value) {
        // 展示按钮
        StringBuffer buffer = new StringBuffer(value);
        // The suffix starts with '&', so the configured value is expected to already carry a query
        // string.
        buffer.append("&pageid=14002");
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new LiveChatClickListener(this, buffer));
    }
}
