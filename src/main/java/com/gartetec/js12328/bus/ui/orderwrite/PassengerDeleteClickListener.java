/*
 * Handles a tap on a row's delete icon. It chooses the confirm text and tracking event that match
 * the view's mode, then shows DeleteConfirmDialog with the tapped icon so the dialog can read its
 * position tag.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.passenger.PassengerType;
import com.gartetec.projectcommon.track.Tracker;

/**
 * 点击叉号的事件绑定
 */
class PassengerDeleteClickListener implements View.OnClickListener {

    final PassengerSelectionView owner;

    PassengerDeleteClickListener(PassengerSelectionView passengerSelectionView) {
        this.owner = passengerSelectionView;
    }

    @Override
    public void onClick(View view) {// 设定不同的显示内容，点击删除乘客时中间显示的是删除乘客还是删除取票人
        // Modes other than Passenger and GetTicket show an empty message and track no event.
        String content = "";
        if (owner.mode == PassengerType.Passenger) {
            content = owner.getContext().getString(R.string.bus_order_detail_delete_passenger);
            Tracker.trackEvent(owner.context, "cbd_005", "scchengke");// 删除乘客事件
        } else if (owner.mode == PassengerType.GetTicket) {
            content = owner.getContext().getString(R.string.bus_order_detail_delete_get_ticket);
            Tracker.trackEvent(owner.context, "cbd_005", "shanchuqpr");// 删除取票人事件
        }
        // The cast relies on the FragmentActivity check in PassengerSelectionView's constructor.
        new DeleteConfirmDialog(this, content, view).display(((FragmentActivity) owner.context).getSupportFragmentManager());
    }
}
