/*
 * Two-button dialog whose message is a phone number. The right button dials it through
 * DeviceUtils.callPhone, and the left button adds no action here.
 */
package com.gartetec.projectcommon.dialog;

import android.os.Bundle;
import android.util.TypedValue;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;

/**
 * 拨打电话对话框
 */
public class CallDialog extends TwoButtonDialog {

    public CallDialog(String message) {
        super(message);
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {
        DeviceUtils.callPhone(getActivity(), this.message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        rightButton.setText(StringIds.make_call);
        getDialog().setCanceledOnTouchOutside(true);
    }

}
