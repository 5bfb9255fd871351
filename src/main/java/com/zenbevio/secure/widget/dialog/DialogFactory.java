/*
 * Builds, shows and returns a ConfirmDialog in one call; a null title is not set, a null OK text
 * keeps the button's label, and auto-dismiss is on, so OK closes the dialog before okListener
 * runs.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 创建常用对话框
 */
public class DialogFactory {

    /**
     * 显示确认框，点击确定后自动关闭
     */
    public static ConfirmDialog showConfirm(Context context, String message, String title,
            DialogInterface.OnClickListener cancelListener,
            DialogInterface.OnClickListener okListener, String okText) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(message);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setCancelListener(cancelListener);
        dialog.setOkButton(okText, okListener);
        dialog.setAutoDismiss(true);
        dialog.show();
        return dialog;
    }

}
