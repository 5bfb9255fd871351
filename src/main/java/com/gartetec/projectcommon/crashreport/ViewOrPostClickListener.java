package com.gartetec.projectcommon.crashreport;

import android.view.View;
import android.widget.Toast;

/**
 * Drives the report screen's two-step button. The first click reveals and fills the log text and
 * relabels the button. A later click shows a short toast and finishes the activity.
 */
class ViewOrPostClickListener implements View.OnClickListener {

    final CrashReportActivity activity;

    ViewOrPostClickListener(CrashReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button's current label is the only state; it must match CrashReportActivity's
        // view-log label.
        if (activity.mViewOrPostLogBtn.getText().toString().equals("日志详情")) {
            activity.mReportDetailContainer.setVisibility(View.VISIBLE);
            activity.mLogReportText.setVisibility(View.VISIBLE);
            activity.mLogReportText.setText(activity.mCrashReport);
            activity.mViewOrPostLogBtn.setText("反馈问题");
        } else {
            Toast.makeText(activity.getApplicationContext(), "posting report", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
