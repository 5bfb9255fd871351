/*
 * Downloads one URL to a file in the background. The body goes to a .tmp sibling through
 * DiskCache.download and replaces the target only after a full, uncancelled download. The file can
 * then be unzipped beside itself. Failures delete the temporary file and report through
 * publishError, and doInBackground returns null; start picks the serial or parallel executor of
 * TrackedTask.
 */
package com.gartetec.androidcommon.net.download;

import com.gartetec.androidcommon.io.FileUtils;
import com.gartetec.androidcommon.io.IoUtils;
import com.gartetec.androidcommon.net.cache.DiskCache;
import com.gartetec.androidcommon.task.TaskManager;
import com.gartetec.androidcommon.task.TrackedTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 下载文件到本地，可选在下载后解压到文件所在目录
 */
public class FileDownloadTask extends TrackedTask<Void, Integer, String, File> {

    private final String url;
    private final File file;
    private final boolean autoUnzipFile;

    /**
     * @param taskManager 可为null
     * @param file 下载完成后文件的位置，先写入同目录的临时文件，成功后才替换
     * @param autoUnzipFile 下载完成后是否解压
     */
    public FileDownloadTask(TaskManager taskManager, String url, File file, boolean autoUnzipFile) {
        super(taskManager);
        this.url = url;
        this.file = file;
        this.autoUnzipFile = autoUnzipFile;
    }

    /**
     * @param serial 是否与其他任务串行执行
     */
    public void start(boolean serial) {
        if (serial) {
            // An empty array, not null, is passed, so doInBackground gets zero-length params.
            executeSerial(new Void[0]);
        } else {
            executeParallel(new Void[0]);
        }
    }

    @Override
    protected File doInBackground(Void... params) {
        // a.zip downloads to a.zip.tmp, so a failed or partial download leaves the existing file
        // in place.
        File tmpFile = new File(file.getPath() + ".tmp");
        OutputStream out = null;
        try {
            FileUtils.createFile(tmpFile);
            out = new FileOutputStream(tmpFile);
            boolean downloaded = DiskCache.download(url, out, null);
            // Closed before the rename so all bytes are written first; if an earlier step threw,
            // the catch closes it quietly.
            out.close();
            // A cancelled task throws away the finished download the same way as a failed one.
            if (!downloaded || isCancelled()) {
                FileUtils.deleteFile(tmpFile);
                publishError("download failed: " + url);
                return null;
            }
            // The old file is removed first because renameTo can fail when the target exists.
            FileUtils.deleteFile(file);
            if (!tmpFile.renameTo(file)) {
                throw new IOException("cannot rename " + tmpFile);
            }
            if (autoUnzipFile) {
                // Extracted into the zip's own directory; the zip file itself is kept.
                unzip(file, file.getParentFile());
            }
            return file;
        } catch (IOException e) {
            IoUtils.closeQuietly(out);
            FileUtils.deleteFile(tmpFile);
            publishError(e.getMessage());
            return null;
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        ZipFile zipFile = new ZipFile(zip);
        try {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                File target = new File(dir, entry.getName());
                // Canonical paths resolve ".." and symbolic links, so an entry such as "../x" that
                // would land outside dir is rejected before anything is written.
                String dirPath = dir.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                // Comparing against dirPath plus the separator stops a sibling such as /data/app2
                // from passing as inside /data/app.
                if (!targetPath.equals(dirPath) && !targetPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                FileUtils.createFile(target);
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    IoUtils.copy(in, out);
                } finally {
                    // Both streams are closed for each entry even if the copy fails, and the
                    // IOException still reaches doInBackground.
                    IoUtils.closeQuietly(in);
                    IoUtils.closeQuietly(out);
                }
            }
        } finally {
            zipFile.close();
        }
    }
}
