/*
 * One-button dialog that shows a failure message with a confirm label and keeps a reference to its
 * EndorseTask.
 */
package com.gartetec.js12328.bus.ui;

import com.gartetec.projectcommon.dialog.base.OneButtonDialog;

public class EndorseFailDialog extends OneButtonDialog {

    final EndorseTask task;

    EndorseFailDialog(EndorseTask task, String tipsText, String confirmText) {
        super(tipsText, confirmText);
        this.task = task;
    }
}
