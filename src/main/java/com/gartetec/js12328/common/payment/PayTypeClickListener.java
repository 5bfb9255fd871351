/*
 * Handles taps on a pay type row. It records a tracking event, reads the row position stored as
 * the icon's tag, and selects that position, which rebuilds the list.
 */
package com.gartetec.js12328.common.payment;

import android.view.View;
import android.widget.ImageView;

import com.gartetec.androidcommon.ui.ViewFinder;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.track.Tracker;

class PayTypeClickListener implements View.OnClickListener {

    final PayTypesHelper payTypesHelper;

    PayTypeClickListener(PayTypesHelper payTypesHelper) {
        this.payTypesHelper = payTypesHelper;
    }

    @Override
    public void onClick(View view) {
        Tracker.trackEvent(payTypesHelper.context, payTypesHelper.activity.mParams.getEventId(),
                "danxuankuang");
        ImageView iconView = ViewFinder.findView(view, R.id.iv_pay_type);
        // The tag is the Integer index set in showPayTypes; it is a key into payTypeMap, not a
        // position in the server's unfiltered list.
        int position = (Integer) iconView.getTag();
        // Goes through the activity's payTypesUtil, which is the helper that created this
        // listener.
        payTypesHelper.activity.payTypesUtil.selectPayType(position);
    }

}
