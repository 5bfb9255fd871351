/*
 * Saves the host chosen in DebugDialog and closes the dialog; non-empty trimmed custom text wins
 * over the spinner selection.
 */
package com.gartetec.projectcommon.debugtool;

import android.text.TextUtils;
import android.view.View;

import com.gartetec.projectcommon.AppConfig;

class SaveHostClickListener implements View.OnClickListener {
    final DebugDialog dialog;

    SaveHostClickListener(final DebugDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String customUrl = dialog.hostEditText.getText().toString().trim();
        String selectHost = TextUtils.isEmpty(customUrl) ? dialog.hostSpinner.getSelectedItem().toString() : customUrl;
        AppConfig.getInstance(dialog.activity).setServerHost(selectHost);
        // The custom host is stored even when blank: input of only spaces trims to empty, so the
        // spinner host is used and the custom host is saved empty.
        AppConfig.getInstance(dialog.activity).setCustomHost(dialog.hostEditText.getText().toString().trim());
        dialog.cancel();
    }
}
