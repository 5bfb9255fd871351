/*
 * Runs on every popup dismissal. It reverts checks to their committed state, checks the first
 * option if the right list has none checked, and then calls onReset when a callback is set.
 */
package com.gartetec.js12328.bus.ui.buslist;

import android.widget.PopupWindow;

class PopDismissListener implements PopupWindow.OnDismissListener {
    final BusScreenPopWindow popWindow;

    PopDismissListener(BusScreenPopWindow popWindow) {this.popWindow = popWindow;}

    @Override
    public void onDismiss() {
        // 恢复操作
        popWindow.restoreSelection();
        // 如果右侧没有选择,选择第一项
        if (!popWindow.rightAdapter.hasChecked()) {
            popWindow.rightAdapter.select(0);
        }
        // 回调
        if (popWindow.callback != null) {
            popWindow.callback.onReset();
        }
    }
}
