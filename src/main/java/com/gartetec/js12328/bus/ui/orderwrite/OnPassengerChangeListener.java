package com.gartetec.js12328.bus.ui.orderwrite;

/**
 * 取票人列表的选中、删除回调，与乘客列表的回调相同
 */
public interface OnPassengerChangeListener extends OnPassengerActionListener {
}
