/*
 * Downloads a URL into a local file through FileDownloadTask, holding a reference to the
 * WelcomePictureTask that created it.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.androidcommon.net.download.FileDownloadTask;
import com.gartetec.androidcommon.task.TaskManager;

import java.io.File;

class PictureDownloadTask extends FileDownloadTask {

    final WelcomePictureTask parentTask;

    PictureDownloadTask(WelcomePictureTask parentTask, TaskManager taskManager, String url, File file,
                        boolean autoUnzipFile) {
        super(taskManager, url, file, autoUnzipFile);
        this.parentTask = parentTask;
    }

}
