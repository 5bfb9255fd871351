/*
 * Keeps a CountNumberView's typed number in range and its cursor at the end. On each text change
 * the whole field is reparsed, out-of-range values go to checkLimit, and in-range values above the
 * minimum enable the minus button.
 */
package com.gartetec.js12328.common.widget;

import com.gartetec.androidcommon.utils.TextWatcherAdapter;
import com.gartetec.projectcommon.webservice.JsonUtils;

class NumberInputWatcher extends TextWatcherAdapter {

    final CountNumberView view;

    NumberInputWatcher(CountNumberView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int number = JsonUtils.parseInt(view.numberEdit.getText().toString());
        //检查输入的值是否合法
        if (number > view.maxValue || number < view.minValue) {
            // Example: with limits 1 to 10, typing 12 arrives here with 12.
            view.checkLimit(number);
        } else {
            if (number != view.minValue) {
                view.subButton.setEnabled(true);
            }
        }
        //光标移动到最右
        int length = view.numberEdit.getText().toString().length();
        // setSelection runs only when there is text to place the cursor after.
        if (length != 0) {
            view.numberEdit.setSelection(length);
        }
    }
}
