/*
 * Opens the share dialog anchored at view_share_anchor, filling a fresh ShareParams with the
 * title, image path and URL from the activity's start command. It is attached only after
 * onCreateOptionsMenu has checked that a non-empty title and share URL exist.
 */
package com.gartetec.js12328.hybrid.ui;

import android.view.View;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.share.ShareHelper;
import com.gartetec.projectcommon.share.ShareParams;

class ShareClickListener implements View.OnClickListener {

    final HybridWebViewActivity activity;

    ShareClickListener(HybridWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareParams shareParams = new ShareParams();
        shareParams.title = activity.mStartCommand.shareParams.title;
        shareParams.imagePath = activity.mStartCommand.shareParams.imagePath;
        shareParams.shareUrl = activity.mStartCommand.shareParams.shareUrl;
        ShareHelper.showShareDialog(activity, R.id.view_share_anchor, shareParams);
    }
}
