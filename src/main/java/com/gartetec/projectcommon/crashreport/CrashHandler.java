/*
 * Replaces the thread default uncaught-exception handler after init is called with a context. On a
 * crash it turns the throwable and its cause chain into one string and logs it. It then starts
 * CrashReportActivity with that string and ends the current process. The single instance is
 * created on the first getInstance call.
 */
package com.gartetec.projectcommon.crashreport;

import android.content.Context;
import android.os.Process;

import com.gartetec.androidcommon.utils.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Properties;

/**
 * <pre>
 *     全局未捕获异常处理器，使用前需调用 init 初始化：
 *         CrashHandler.getInstance().init(mAppContext);
 * </pre>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was installed before init; it is used only for a null throwable.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private Properties properties = new Properties();

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private Context context;

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static CrashHandler instance;

    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * <p>
     * 把exception栈信息转化为string格式
     * <p>
     */
    private String stackTraceToString(Throwable ex) {
        // 写入错误报告
        Writer info = new StringWriter();
        // Declared outside the try so the finally block can close it whether or not printing
        // throws.
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(info);
            ex.printStackTrace(printWriter);
            // Follows getCause links until null, printing each cause's trace after the top-level
            // one into the same writer.
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            // The text is read before finally closes the PrintWriter; the StringWriter keeps what
            // was written.
            return info.toString();
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }

    /**
     * <p>
     * 自定义的异常处理
     * </p>
     */
    private void handleException(Thread thread, Throwable ex) {

        if (ex == null) {
            defaultHandler.uncaughtException(thread, ex);
        }
        String report = stackTraceToString(ex);
        Logger.log("CrashHandler", report);

        // Relies on the context stored by init, so init must run before any crash reaches this
        // handler.
        CrashReportActivity.startActivity(context, report);

        // Ends the crashed process once the report screen has been requested.
        Process.killProcess(Process.myPid());
    }

    /**
     * <p>
     * 初始化
     * </p>
     */
    public void init(Context context) {
        // Kept for the whole process and used later to launch the report activity.
        this.context = context;

        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(thread, ex);
    }
}
