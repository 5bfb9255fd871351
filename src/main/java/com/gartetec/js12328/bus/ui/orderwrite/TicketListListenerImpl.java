/*
 * Passenger list callbacks. Selection does nothing here, while deletion edits the activity's
 * get-ticket and passenger views.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

/**
 * 响应乘客选中或删除事件
 */
class TicketListListenerImpl implements OnPassengerActionListener {

    final BusOrderWriteActivity activity;

    TicketListListenerImpl(BusOrderWriteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPassengerSelected(int itemPos) {
    }

    /**
     * 删除乘客时同步移除取票列表中的对应项，并重置乘客视图的选中内容
     */
    @Override
    public void onPassengerDeleted(int itemPos) {
        // The same itemPos indexes the get-ticket data, so that list must stay position-aligned
        // with the passenger list. Each adapter is refreshed after its change so the screen
        // matches the data.
        activity.mGetTicketView.getAdapter().getData().remove(itemPos);
        activity.mGetTicketView.refreshAdapter();
        activity.mPassengerView.getAdapter().ticketLinkerId = "";
        activity.mPassengerView.refreshAdapter();
    }
}
