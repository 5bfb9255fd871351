/*
 * Closes the crash report activity when its close button is clicked.
 */
package com.gartetec.projectcommon.crashreport;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final CrashReportActivity activity;

    CloseClickListener(CrashReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
