/*
 * Click listener that opens the prepared live chat URL in WebPageActivity, launched from the
 * owning handler's activity.
 */
package com.gartetec.js12328.common;

import android.view.View;

import com.gartetec.js12328.common.jumper.WebPageActivity;

class LiveChatClickListener implements View.OnClickListener {
    final LiveChatClickHandler owner;
    final StringBuffer url;

    LiveChatClickListener(LiveChatClickHandler owner, StringBuffer url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The buffer is converted to a string on each click.
        WebPageActivity.startActivity(owner.activity, url.toString());
    }
}
