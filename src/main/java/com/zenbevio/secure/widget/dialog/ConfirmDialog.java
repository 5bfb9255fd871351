/*
 * Dialog built from the secure_dialog layout, whose OK and cancel views both report to this class.
 * OK calls the OK listener with BUTTON_POSITIVE and closes first only when auto-dismiss is on; any
 * other click always closes and then calls the cancel listener with BUTTON_NEGATIVE.
 */
package com.zenbevio.secure.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.zenbevio.secure.ui.ResIds;

/**
 * 带确定、取消按钮的对话框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private DialogInterface.OnClickListener okListener;

    private DialogInterface.OnClickListener cancelListener;

    /**
     * Off by default, so subclasses decide for themselves when OK closes the dialog.
     */
    private boolean autoDismiss = false;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.secure_dialog);
        findViewById(ResIds.DIALOG_OK).setOnClickListener(this);
        findViewById(ResIds.DIALOG_CANCEL).setOnClickListener(this);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(ResIds.DIALOG_MESSAGE)).setText(message);
    }

    public void setOkButton(String text, DialogInterface.OnClickListener listener) {
        // A null text keeps the label from the layout.
        if (text != null) {
            ((Button) findViewById(ResIds.DIALOG_OK)).setText(text);
        }
        okListener = listener;
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        cancelListener = listener;
    }

    /**
     * 点击确定后是否自动关闭
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.DIALOG_OK) {
            if (autoDismiss) {
                dismiss();
            }
            // Either listener may be null: cancel then only closes the dialog, and OK does nothing
            // unless auto-dismiss is on.
            if (okListener != null) {
                okListener.onClick(this, BUTTON_POSITIVE);
            }
        } else {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(this, BUTTON_NEGATIVE);
            }
        }
    }

}
