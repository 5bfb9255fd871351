/*
 * Runs task callbacks on the looper's thread for messages whose obj is a TaskResult: what 1
 * delivers progress and what 2 delivers an error.
 */
package com.gartetec.androidcommon.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 透过{@link Handler}{@link Message} 移交 progress and errors to the looper's thread.
 * 
 */
class ResultHandler extends Handler {
    public ResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        TaskResult result = (TaskResult) msg.obj;
        switch (msg.what) {
        case 1:
            result.task.onProgressUpdate(result.data);
            break;
        case 2:
            result.task.onError(result.data);
            break;
        // Any other what code is dropped without a callback.
        default:
            break;
        }
    }
}
