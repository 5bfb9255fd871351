/*
 * Makes the tapped row's linker the ticket collector. It stores that linkerId in the adapter,
 * redraws so the labels update, then tells the listener.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.view.View;

/**
 * 乘客旁边的'默认',为其设置取票人
 */
class PassengerItemClickListener implements View.OnClickListener {

    final PassengerSelectionView owner;

    PassengerItemClickListener(PassengerSelectionView passengerSelectionView) {
        this.owner = passengerSelectionView;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        owner.adapter.ticketLinkerId = owner.adapter.getItem(position).linker.linkerId;
        owner.adapter.notifyDataSetChanged();
        // The listener is optional; without one, only the list changes.
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onPassengerSelected(position);
        }
    }
}
