/*
 * Receives the add-info prompt's outcome: onConfirm for OK, otherwise onCancel.
 */
package com.zenbevio.secure.widget.dialog;

/**
 * 补充信息对话框的回调
 */
public interface AddPayListener {

    void onConfirm();

    void onCancel();

}
