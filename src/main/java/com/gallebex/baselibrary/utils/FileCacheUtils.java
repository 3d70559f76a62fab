/*
 * Measures a directory tree by summing file lengths recursively and formats the total with a
 * binary unit. Clearing empties the external cache directory but keeps the directory itself.
 */
package com.gallebex.baselibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's external cache directory.
 */
public class FileCacheUtils {

    /**
     * 格式化后的目录大小，如 "0.00B"、"1.25MB"
     */
    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 清除外部缓存目录（/mnt/sdcard/android/data/包名/cache）下的内容
     */
    public static void cleanExternalCache(Context context) {
        // The external cache is touched only while external storage is mounted. Otherwise the call
        // does nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                // Children are emptied first because File.delete fails on a directory that still
                // has entries.
                deleteContents(item);
            }
            // The delete result is ignored, so a file that cannot be removed just stays.
            item.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the directory cannot be read. Such a directory adds 0.
        if (files != null) {
            for (File item : files) {
                size += getFolderSize(item);
            }
        }
        return size;
    }

    /**
     * Divides by 1024 until the size is below 1024 or GB is reached. For example, 1310720 becomes
     * 1280 KB, then 1.25, giving "1.25MB". At GB it stops, so 2048 GB reads "2048.00GB".
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // new BigDecimal(double) keeps the exact binary value before the HALF_UP rounding to two
        // places. A size of 0 gives "0.00B".
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
