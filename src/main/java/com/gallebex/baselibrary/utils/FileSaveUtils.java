/*
 * Writes the bitmap twice. The first copy is a file in the app's Pictures folder, whose path is
 * returned. The second is a separate JPEG encoding inserted through MediaStore under the same
 * display name. The returned path depends only on the first write.
 */
package com.gallebex.baselibrary.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.gallebex.baselibrary.imgutils.ImageUtil;

import java.io.File;
import java.io.OutputStream;

/**
 * Saves pictures: a JPEG in the app's external Pictures dir (its path is what callers share
 * through the FileProvider), plus a copy in the system gallery (MediaStore, Pictures).
 */
public class FileSaveUtils {

    /**
     * 保存图片到相册，返回本地文件路径；失败返回空字符串
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        // A recycled bitmap cannot be compressed, so it is rejected up front like null.
        if (bitmap == null || bitmap.isRecycled()) {
            return "";
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files dir is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name and format come from ImageUtil.saveImgBitmap. A null path is treated as
        // failure.
        String path = ImageUtil.saveImgBitmap(bitmap, dir.getAbsolutePath());
        if (path == null) {
            return "";
        }
        // Only the saved file's name is reused. The bitmap is compressed again for the gallery
        // entry rather than copied from the file.
        insertToGallery(context, bitmap, new File(path).getName());
        return path;
    }

    // 通知相册：写入MediaStore的Pictures
    private static void insertToGallery(Context context, Bitmap bitmap, String fileName) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH exists only from Android Q. On older versions the Pictures folder is
            // not set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert can return null, for example when the media provider refuses the row. The
            // gallery copy is then skipped.
            if (uri == null) {
                return;
            }
            OutputStream os = context.getContentResolver().openOutputStream(uri);
            if (os != null) {
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.close();
            }
        } catch (Exception e) {
            // Any gallery failure is only printed. saveImageToGallery still returns the path of
            // the file it saved.
            e.printStackTrace();
        }
    }
}
