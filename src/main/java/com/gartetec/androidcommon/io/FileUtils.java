/*
 * Creates a file together with any missing parent directories, and deletes a path only when it
 * names an existing regular file.
 */
package com.gartetec.androidcommon.io;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * @return 是否新创建了文件
     */
    public static boolean createFile(File file) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // 如果要写入的文件不存在，创建文件
        if (!file.exists()) {
            // createNewFile returns false if the file appeared in the meantime, so true means this
            // call created it.
            return file.createNewFile();
        }
        return false;
    }

    private static boolean deleteFileByPath(String path) {
        boolean result = false;
        File file = new File(path);
        // Directories and missing paths are left in place and report false.
        if (file.isFile() && file.exists()) {
            result = file.delete();
        }
        return result;
    }

    public static boolean deleteFile(File file) {
        return deleteFileByPath(file.getAbsolutePath());
    }
}
