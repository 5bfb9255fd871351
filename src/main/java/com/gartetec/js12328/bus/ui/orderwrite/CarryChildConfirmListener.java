/*
 * Confirm handler for the carry-child page. It packs the count view's current value into a
 * ChildTicketResult tagged TYPE_CARRY_CHILD_TICKET, returns it as RESULT_OK and finishes the host
 * activity.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

 /**
 * 携带儿童点击确定后按钮的响应事件
 */
class CarryChildConfirmListener implements View.OnClickListener {

    final CarryChildTicketFragment fragment;

    CarryChildConfirmListener(CarryChildTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // countNumberView is assigned in the fragment's onCreateView, so this click must come
        // after that view setup.
        int ticketCount = fragment.countNumberView.getValue();

        ChildTicketResult childTicketResult = new ChildTicketResult();
        childTicketResult.resultType = ChildTicketActivity.TYPE_CARRY_CHILD_TICKET;
        childTicketResult.childCount = ticketCount;

        Intent childTicketIntent = new Intent();
        // ticketCategory is never set here and keeps its default 0. The code that reads the result
        // has to use the same "activityResult" key.
        childTicketIntent.putExtra("activityResult", childTicketResult);

        fragment.getActivity().setResult(Activity.RESULT_OK, childTicketIntent);
        fragment.getActivity().finish();
    }
}
