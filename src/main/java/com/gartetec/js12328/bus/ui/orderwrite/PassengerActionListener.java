/*
 * Applies passenger list actions to the order form. Choosing a row makes that linker the ticket
 * collector. Deleting a row removes it, keeps the child and carry-child counts consistent, and
 * refreshes the total price. If the removed linker was the ticket collector, the first remaining
 * row becomes the collector.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import com.gartetec.js12328.common.passenger.PassengerType;

class PassengerActionListener implements OnPassengerActionListener {

    final BusOrderWriteActivity activity;

    PassengerActionListener(BusOrderWriteActivity busOrderWriteActivity) {
        this.activity = busOrderWriteActivity;
    }

    @Override
    public void onPassengerSelected(int position) {
        activity.setGetTicketPerson(activity.mPassengerView.getLinkerAt(position));
    }

    @Override
    public void onPassengerDeleted(int position) {
        // The id is read before removal, because afterwards the position points at a different
        // row.
        String firstId = activity.mPassengerView.getLinkerAt(position).linkerId;
        PassengerAdapter adapter = activity.mPassengerView.getAdapter();
        if (PassengerType.Child == adapter.getItem(position).type) {// 儿童票
            adapter.childNumber--;
            adapter.getData().remove(position);
            activity.mPassengerView.setChildNumber(adapter.childNumber);
        } else if (PassengerType.CarryChild == adapter.getItem(position).type) {// 携带儿童的情况
            // There is only one carry-child row, so deleting it resets the count to 0.
            // setCarryChildNumber then rebuilds the list without that row.
            adapter.carryChildNumber = 0;
            adapter.getData().remove(position);
            activity.mPassengerView.setCarryChildNumber(adapter.carryChildNumber);
        } else {// 成人
            adapter.getData().remove(position);
            // 如果在最后一个删除item后，乘客数量为0，则将儿童数量和携带儿童数量也置0
            if (activity.mPassengerView.getCount() <= 0) {
                adapter.clear();
                adapter.childNumber = 0;
                adapter.carryChildNumber = 0;
            }
            // 如果携带儿童的数量大于了乘客数量，就改为乘客数量
            int carryChild = activity.mPassengerView.getCarryChildNumber();// 携带了多少个儿童
            int adultNumber = activity.mPassengerView.getCount();// 成人数目
            // Example: 3 adults carrying 3 children; deleting one adult leaves 2, so the carry
            // count drops to 2 and the carry-child row is rebuilt.
            if (carryChild > adultNumber) {// 携带儿童大于了成人的数量
                activity.mPassengerView.setCarryChildNumber(adultNumber);
            }
            activity.mPassengerView.getAdapter().notifyDataSetChanged();
        }
        activity.setBottomTotalPrice(activity.getTotalPrice(true));// 刷新界面下价格和信息
        // 判断删除的是不是默认取票人，是的话再获取取票人
        if (firstId != null && firstId.equals(activity.mPassengerView.getAdapter().ticketLinkerId)) {
            // 重新拿第一个
            if (activity.mPassengerView.getAdapter().getCount() > 0) {
                activity.setGetTicketPerson(activity.mPassengerView.getLinkerAt(0));
            }
        }
    }
}
