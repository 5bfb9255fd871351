package com.gartetec.projectcommon.crashreport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;

/**
 * Crash report screen started by CrashHandler, with the report text carried in an intent extra. It
 * opens with the detail view hidden and one button labeled to view the log, plus a close button.
 * ViewOrPostClickListener and CloseClickListener read its package-private fields to toggle the
 * detail view or finish.
 */
public class CrashReportActivity extends Activity {

    private static final String EXTRA_CRASH_REPORT = "crash_report";
    /**
     * ViewOrPostClickListener compares the button text against this same literal, so both must
     * change together.
     */
    private static final String STATE_STRING_VIEW_LOG = "日志详情";
    private static final String STATE_STRING_POST_LOG = "反馈问题";


    String mCrashReport;

    HorizontalScrollView mReportDetailContainer;
    TextView mLogReportText;
    Button mViewOrPostLogBtn;
    private Button mCloseBtn;

    /**
     * NEW_TASK lets a non-Activity context such as the application context start it. CLEAR_TASK
     * also clears that task's existing activities.
     */
    public static void startActivity(Context context, String report) {
        Intent intent = new Intent(context, CrashReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_CRASH_REPORT, report);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_crash_report);
        mCrashReport = getIntent().getStringExtra(EXTRA_CRASH_REPORT);

        mReportDetailContainer = ((HorizontalScrollView) findViewById(IdRes.hsv_report_detail));
        mReportDetailContainer.setVisibility(View.GONE);
        mLogReportText = ((TextView) findViewById(IdRes.tv_report_detail));
        // Selectable so the report text can be copied from the screen.
        mLogReportText.setTextIsSelectable(true);

        mViewOrPostLogBtn = ((Button) findViewById(IdRes.btn_view_or_post));
        // The button starts in the view-log state; the click listener moves it to the feedback
        // state.
        mViewOrPostLogBtn.setText(STATE_STRING_VIEW_LOG);
        mViewOrPostLogBtn.setOnClickListener(new ViewOrPostClickListener(this));

        mCloseBtn = ((Button) findViewById(IdRes.btn_close));
        mCloseBtn.setOnClickListener(new CloseClickListener(this));
    }
}
