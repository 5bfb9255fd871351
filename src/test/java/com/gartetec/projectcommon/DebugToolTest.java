/*
 * Covers two debug features on a plain HostActivity under TestApplication. DebugDialog offers the
 * hosts in TestApplication.HOSTS in a spinner. Pressing btn_ok saves the selected host in
 * AppConfig, and a reopened dialog starts at that selection. A custom host typed into the text
 * field is trimmed and saved as both the server host and the custom host. Once initialised,
 * CrashHandler becomes the default uncaught exception handler, and handing it an exception starts
 * CrashReportActivity. That report shows the exception and its cause after btn_view_or_post is
 * pressed.
 */
package com.gartetec.projectcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.gartetec.projectcommon.crashreport.CrashHandler;
import com.gartetec.projectcommon.crashreport.CrashReportActivity;
import com.gartetec.projectcommon.debugtool.DebugDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DebugToolTest {

    public static class HostActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new View(this));
        }
    }

    private DebugDialog showDebugDialog(BaseActivity activity) {
        DebugDialog dialog = new DebugDialog(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void savingAListedOrCustomHostChangesTheServerHost() {
        BaseActivity activity = Robolectric.setupActivity(HostActivity.class);
        // config is fetched once and read after each save, so both saves must reach this same
        // instance.
        AppConfig config = AppConfig.getInstance(activity);

        DebugDialog dialog = showDebugDialog(activity);
        Spinner spinner = (Spinner) dialog.findViewById(IdRes.spi_service_host);
        assertEquals(2, spinner.getAdapter().getCount());
        // The spinner has two entries. Choosing position 1 and pressing OK must make HOSTS[1] the
        // server host.
        assertEquals(TestApplication.HOSTS[1], spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        dialog.findViewById(IdRes.btn_ok).performClick();
        assertEquals(TestApplication.HOSTS[1], config.getServerHost());

        dialog = showDebugDialog(activity);
        // A new dialog reads the saved host back, so its spinner starts at position 1.
        assertEquals(1, ((Spinner) dialog.findViewById(IdRes.spi_service_host)).getSelectedItemPosition());
        ((EditText) dialog.findViewById(IdRes.et_server_host)).setText(" http://10.0.2.2:8000/rest ");
        // The typed text has a leading and a trailing space. The saved value is the trimmed text,
        // and it takes precedence over the spinner's selection, so it is saved as both the server
        // host and the custom host.
        dialog.findViewById(IdRes.btn_ok).performClick();
        assertEquals("http://10.0.2.2:8000/rest", config.getServerHost());
        assertEquals("http://10.0.2.2:8000/rest", config.getCustomHost());
    }

    @Test
    public void uncaughtExceptionOpensCrashReportWithItsTrace() {
        // The previous default handler is saved and restored in finally, because init replaces it
        // for the whole JVM, and later tests would otherwise send uncaught exceptions to
        // CrashHandler.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            // Calls the handler directly with the current thread instead of throwing, so the test
            // thread keeps running. The exception has a cause, so both levels must show in the
            // report.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("座位已售完", new RuntimeException("root cause")));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // getNextStartedActivity returns the intent that the handler started, and that same intent
        // builds the report activity below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashReportActivity.class.getName(), intent.getComponent().getClassName());

        CrashReportActivity activity = Robolectric.buildActivity(CrashReportActivity.class, intent).setup().get();
        // Pressing this button must fill tv_report_detail with the trace and make
        // hsv_report_detail visible, as the checks below require.
        activity.findViewById(IdRes.btn_view_or_post).performClick();
        String report = ((TextView) activity.findViewById(IdRes.tv_report_detail)).getText().toString();
        assertTrue(report.contains("IllegalStateException: 座位已售完"));
        assertTrue(report.contains("RuntimeException: root cause"));
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.hsv_report_detail).getVisibility());
    }
}
