/*
 * Gives the face and palm photo directories, each created on first use. The external files area is
 * preferred, with internal storage as the fallback.
 */
package com.gallebex.baselibrary.utils;

import android.text.TextUtils;

import com.gallebex.baselibrary.BaseApplication;

import java.io.File;

/**
 * Working directories of the captured pictures, under the app's external files dir (which the
 * FileProvider also serves).
 */
public class FileUtils {

    /**
     * 人脸照片目录，不存在时创建
     */
    public static String getFacePath() {
        return getDir("face");
    }

    /**
     * 手掌照片目录，不存在时创建
     */
    public static String getPalmPath() {
        return getDir("palm");
    }

    /**
     * Deletes only a regular file. A null or empty path, a directory or a missing file is ignored.
     */
    public static void deleteFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    private static String getDir(String name) {
        // getExternalFilesDir returns null when external storage is unavailable. The same name
        // under the internal files dir is used instead.
        File dir = BaseApplication.getContext().getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(BaseApplication.getContext().getFilesDir(), name);
        }
        if (!dir.exists()) {
            // mkdirs also creates any missing parents. Its result is not checked.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
