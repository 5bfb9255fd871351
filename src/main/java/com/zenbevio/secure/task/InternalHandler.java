package com.zenbevio.secure.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers a task's result on the main looper; what 1 carries a TaskMessage from postResult.
 */
class InternalHandler extends Handler {

	InternalHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		TaskMessage message = (TaskMessage) msg.obj;
		if (msg.what == 1)
			message.task.finish(message.data[0]);
	}
}
