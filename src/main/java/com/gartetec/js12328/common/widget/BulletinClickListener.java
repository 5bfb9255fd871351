/*
 * Handles taps on the announcement bar. With a non-empty announces list, it records a tracking
 * event and opens the first announcement's redirectUrl in WebPageActivity. With a null or empty
 * list, the tap does nothing.
 */
package com.gartetec.js12328.common.widget;

import android.text.TextUtils;
import android.view.View;

import com.gartetec.js12328.common.jumper.WebPageActivity;
import com.gartetec.js12328.webservice.commonhandler.GetAnnounce;
import com.gartetec.projectcommon.track.Tracker;

class BulletinClickListener implements View.OnClickListener {
    final BulletinBarView bulletinBar;

    BulletinClickListener(BulletinBarView bulletinBarView) {
        this.bulletinBar = bulletinBarView;
    }

    @Override
    public void onClick(View v) {
        if (bulletinBar.announces != null && bulletinBar.announces.size() > 0) {
            // Tracked before the URL check, so taps on an announcement without a link are still
            // counted.
            Tracker.trackEvent(bulletinBar.getContext(), "cbd_001", "tongzhi");
            GetAnnounce.Announce announce = bulletinBar.announces.get(0);
            if (!TextUtils.isEmpty(announce.redirectUrl)) {
                WebPageActivity.startActivity(bulletinBar.getContext(), announce.redirectUrl);
            }
        }
    }
}
