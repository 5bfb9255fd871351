/*
 * Base for background tasks run through AsyncTaskAdapter. executeSerial or executeParallel
 * registers the task with its optional TaskManager, then creates an adapter and starts it on the
 * chosen executor. Subclasses implement doInBackground and report failures with publishError,
 * which sets a flag and posts the error to a main-thread ResultHandler created lazily. The
 * volatile mErrorOccurred and mCancelled flags are set here and read across threads.
 */
package com.gartetec.androidcommon.task;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 可被{@link TaskManager}统一取消的后台任务，通过{@link AsyncTaskAdapter}执行。
 * 结果、进度和错误都在主线程回调。
 *
 * @param <Params> 参数
 * @param <Progress> 进度
 * @param <Error> 错误
 * @param <Result> 结果
 */
public abstract class TrackedTask<Params, Progress, Error, Result> {

    /** 并行执行的线程池 */
    public static final Executor PARALLEL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10), new TaskThreadFactory());

    /** 串行执行：同一时刻只运行一个任务 */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * Created on first use by getHandler and bound to the main Looper, so messages are handled on
     * the main thread whichever thread posts them.
     */
    private static ResultHandler sHandler;

    private final TaskManager mTracker;
    /**
     * A new adapter is made on each execute call, and cancel reaches only the latest one.
     */
    private AsyncTaskAdapter<Params, Progress, Error, Result> mAdapter;

    /** publishError后为true，此后不再回调onSuccess */
    volatile boolean mErrorOccurred = false;
    /** cancel后为true */
    volatile boolean mCancelled = false;

    public TrackedTask() {
        this(null);
    }

    /**
     * @param tracker 执行时登记到的TaskManager，可为null
     */
    public TrackedTask(TaskManager tracker) {
        mTracker = tracker;
    }

    private static ResultHandler getHandler() {
        // The class-level lock creates the handler once even when several background threads
        // publish errors at the same time.
        synchronized (TrackedTask.class) {
            if (sHandler == null) {
                sHandler = new ResultHandler(Looper.getMainLooper());
            }
            return sHandler;
        }
    }

    /** 后台线程执行 */
    protected abstract Result doInBackground(Params... params);

    /** 主线程，执行前 */
    protected void onPreExecute() {
    }

    /** 主线程，doInBackground正常结束且未发生错误 */
    protected void onSuccess(Result result) {
    }

    /** 主线程，{@link #publishError}发出的错误 */
    protected void onError(Error error) {
    }

    /** 主线程，{@link ResultHandler}交来的进度 */
    protected void onProgressUpdate(Progress progress) {
    }

    /** 主线程，任务被取消 */
    protected void onCancelled() {
    }

    /** 在后台线程中报告错误，之后不会回调onSuccess */
    protected final void publishError(Error error) {
        // The flag is set before posting, so a thread that sees the queued message also sees the
        // flag.
        mErrorOccurred = true;
        // The error travels with its task in a TaskResult, because one static handler serves every
        // TrackedTask.
        getHandler().obtainMessage(2, new TaskResult<Error>(this, error)).sendToTarget();
    }

    public final TrackedTask<Params, Progress, Error, Result> executeSerial(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    public final TrackedTask<Params, Progress, Error, Result> executeParallel(Params... params) {
        return executeOnExecutor(PARALLEL_EXECUTOR, params);
    }

    /**
     * 不带参数并行执行（doInBackground收到null）；refresh只由调用方区分刷新请求，不传给任务
     */
    public final TrackedTask<Params, Progress, Error, Result> executeParallel(boolean refresh) {
        // Casting null to Params[] makes params itself null instead of a one-element array holding
        // null.
        return executeOnExecutor(PARALLEL_EXECUTOR, (Params[]) null);
    }

    private TrackedTask<Params, Progress, Error, Result> executeOnExecutor(Executor executor,
            Params... params) {
        // Registration happens before the adapter is created and the work is submitted.
        if (mTracker != null) {
            mTracker.addTask(this);
        }
        mAdapter = new AsyncTaskAdapter<Params, Progress, Error, Result>(this);
        mAdapter.executeOnExecutor(executor, params);
        return this;
    }

    /**
     * 取消任务，之后不再回调onSuccess，而是回调onCancelled（未执行的任务不回调）
     */
    public void cancel(boolean mayInterruptIfRunning) {
        // The flag is set first, so isCancelled() turns true even when no adapter exists yet.
        mCancelled = true;
        if (mAdapter != null) {
            // Null when the task was never executed, in which case only the flag changes.
            mAdapter.cancel(mayInterruptIfRunning);
        }
    }

    public final boolean isCancelled() {
        return mCancelled;
    }

    /** 从TaskManager中注销 */
    final void unregisterSelf() {
        // A task built without a TaskManager has nothing to remove.
        if (mTracker != null) {
            mTracker.removeTask(this);
        }
    }
}
