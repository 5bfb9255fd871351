/*
 * Runs the banner's timer directly on the AdView's fields. Message 1 advances to the next page and
 * reposts itself after 4000 ms, message 3 jumps back to page 0 once, and other codes are ignored.
 */
package com.gartetec.js12328.common.widget.scrollad;

import android.os.Handler;
import android.os.Message;

class AdViewHandler extends Handler {

    final AdView adView;

    AdViewHandler(AdView view) {
        adView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 广告数量为０时停止滚动
                if (adView.adImages != null && adView.adImages.size() != 0) {
                    // Wraps around: with 3 images, page 2 becomes (2 + 1) % 3 = 0.
                    adView.currentPage = (adView.currentPage + 1) % adView.adImages.size();
                    adView.pager.setCurrentItem(adView.currentPage);
                    adView.handler.sendEmptyMessageDelayed(1, 4000L);
                }
                break;
            case 3:
                adView.currentPage = 0;
                adView.pager.setCurrentItem(adView.currentPage);
                break;
            default:
                break;
        }
    }
}
