/*
 * Handles taps on the web page's share menu item. It first sends a tracking event, but only when
 * the activity's share parameters carry both an event id and event params. It then copies the
 * title, share URL and image path into a fresh ShareParams and opens the share dialog, anchored to
 * a view in the activity.
 */
package com.gartetec.js12328.common.jumper;

import android.text.TextUtils;
import android.view.View;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.share.ShareHelper;
import com.gartetec.projectcommon.share.ShareParams;
import com.gartetec.projectcommon.track.Tracker;

class ShareClickListener implements View.OnClickListener {
    final WebPageActivity activity;

    ShareClickListener(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.mShareParams.eventId) && !TextUtils.isEmpty(activity.mShareParams.eventParams)) {
            Tracker.trackEvent(activity.mContext, activity.mShareParams.eventId, activity.mShareParams.eventParams);
        }

        ShareParams params = new ShareParams();
        params.title = activity.mShareParams.title;
        params.shareUrl = activity.mShareParams.shareUrl;
        params.imagePath = activity.mShareParams.imagePath;
        ShareHelper.showShareDialog(activity, R.id.view_share_anchor, params);
    }
}
