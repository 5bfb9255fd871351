/*
 * Runs one loader maintenance command as a serial TrackedTask: runCommand passes the command code
 * to executeSerial, and doInBackground switches on it to call the matching loader method.
 */
package com.gartetec.androidcommon.imageloader;

import com.gartetec.androidcommon.task.TrackedTask;

/**
 * 执行相关的命令
 */
public class LoaderActionTask extends TrackedTask {

    /** 挂起当前Worker */
    public static final int COMMAND_PAUSE_THREAD = 3;
    /** 解除挂起 */
    public static final int COMMAND_RESUME_THREAD = 1;

    /** 清除全部Cache */
    public static final int COMMAND_CLEAR_CACHE = 4;
    /** 初始化Cache */
    public static final int COMMAND_INIT_CACHE = 2;

    final AbstractImageLoader loader;

    protected LoaderActionTask(AbstractImageLoader loader) {
        this.loader = loader;
    }

    protected Void runAction(Object... arguments) {
        // The first argument must be an Integer code, or the cast throws; unknown codes do
        // nothing.
        int action = (Integer) arguments[0];
        // Codes map to loader calls as coded: 1 resumeWork, 2 flushCache, 3 pauseWork, 4
        // clearMemory.
        switch (action) {
            case COMMAND_RESUME_THREAD:// resume work
                loader.resumeWork();
                break;
            case COMMAND_INIT_CACHE:// flush cache
                loader.flushCache();
                break;
            case COMMAND_PAUSE_THREAD:// pause work
                loader.pauseWork();
                break;
            case COMMAND_CLEAR_CACHE:// clear memory
                loader.clearMemory();
                break;
            default:
                break;
        }
        return null;
    }

    public TrackedTask<Object, Void, Void, Void> runCommand(Object... arguments) {
        return executeSerial(arguments);
    }

    @Override
    protected Object doInBackground(Object[] arguments) {
        return runAction(arguments);
    }
}
