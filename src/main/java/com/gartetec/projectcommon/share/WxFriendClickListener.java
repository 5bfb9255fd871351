/*
 * Handles a click on the WeChat friend share entry: it closes the popup, checks the required
 * parameters, then starts a WxFriendTask.
 */
package com.gartetec.projectcommon.share;

import android.view.View;

import com.gartetec.androidcommon.utils.ParamUtils;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.popup.BottomSlidePopup;

final class WxFriendClickListener implements View.OnClickListener {
    final BottomSlidePopup dialog;
    final BaseActivity activity;
    final ShareParams params;

    WxFriendClickListener(BottomSlidePopup dialog, BaseActivity activity, ShareParams params) {
        this.dialog = dialog;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the popup is gone even when validation below stops the share.
        dialog.dismiss();
        if (ParamUtils.isEmpty(activity, params.title, "title")
                || ParamUtils.isEmpty(activity, params.shareUrl, "shareUrl")) {
            return;
        }
        // A new task per click, since an AsyncTask instance can only be executed once.
        new WxFriendTask(this).execute();
    }
}
