/*
 * Dialog variant showing only the middle button: the button flags hide the left and right buttons,
 * their hooks do nothing, and onActivityCreated hides both dividers and swaps in the custom middle
 * label when one was given.
 */
package com.gartetec.projectcommon.dialog.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * 只有一个按钮的对话框
 */
public abstract class OneButtonDialog extends CommonDialog {

    /**
     * 中间按钮的文案
     */
    private String middleText;

    public OneButtonDialog(String message) {
        super(message);
    }

    public OneButtonDialog(String message, String middleText) {
        super(message);
        this.middleText = middleText;
    }

    @Override
    protected boolean hasLeftAndRightButtons() {
        return false;
    }

    @Override
    protected boolean hasMiddleButton() {
        return true;
    }

    @Override
    protected void onLeftClick() {
        // do nothing!
    }

    @Override
    protected void onRightClick() {
        // do nothing!
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dividerLeft.setVisibility(View.GONE);
        dividerRight.setVisibility(View.GONE);

        // Null or empty text keeps the default label set by the base class.
        if (!TextUtils.isEmpty(middleText)) {
            middleButton.setText(middleText);
        }
    }

}
