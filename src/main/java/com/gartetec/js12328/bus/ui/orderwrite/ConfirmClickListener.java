/*
 * Closes the child ticket screen with RESULT_OK. It passes back a ChildTicketResult under the
 * extra key "activityResult", with ticketCategory holding the counter's current value and
 * resultType set to TYPE_CHILD_TICKET.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final ChildTicketFragment owner;

    ConfirmClickListener(ChildTicketFragment childTicketFragment) {
        this.owner = childTicketFragment;
    }

    @Override
    public void onClick(View view) {
        //点击确定按钮，封装数据，回到前一个页面
        int ticketCount = owner.countNumberView.getValue();
        ChildTicketResult result = new ChildTicketResult();
        result.resultType = ChildTicketActivity.TYPE_CHILD_TICKET;
        result.ticketCategory = ticketCount;
        final Intent intent = new Intent();
        intent.putExtra("activityResult", result);
        // setResult has to run before finish so the previous activity receives the data.
        owner.getActivity().setResult(Activity.RESULT_OK, intent);// 返回结果给前一个Activity
        owner.getActivity().finish();
    }
}
