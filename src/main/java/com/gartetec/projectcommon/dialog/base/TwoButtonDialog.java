/*
 * Dialog variant with only the left and right buttons: the middle button is hidden and its hook
 * does nothing. After the base class sets default labels, onActivityCreated hides the left divider
 * and swaps in custom left or right text when given.
 */
package com.gartetec.projectcommon.dialog.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * 只有两个按钮的对话框
 */
public abstract class TwoButtonDialog extends CommonDialog {

    /**
    * 左边按钮的文案
    */
    private String leftText;

    /**
     * 右边按钮的文案
     */
    private String rightText;

    public TwoButtonDialog(String message) {
        super(message);
    }

    public TwoButtonDialog(String message, String leftText, String rightText) {
        super(message);
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    protected boolean hasLeftAndRightButtons() {
        return true;
    }

    @Override
    protected boolean hasMiddleButton() {
        return false;
    }

    @Override
    protected void onMiddleClick() {
        // do nothing!
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dividerLeft.setVisibility(View.GONE);

        // Each label is replaced only when its text is non-empty; otherwise the base default
        // stays.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }

    }
}
