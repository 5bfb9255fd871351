/*
 * Row-position callbacks from PassengerSelectionView, one for choosing the ticket collector and
 * one for deleting a row.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

public interface OnPassengerActionListener {
    void onPassengerSelected(int position);

    void onPassengerDeleted(int position);
}
