/*
 * Converts images in both directions with android.util.Base64. Both methods return a neutral value
 * instead of throwing: an empty string or null.
 */
package com.gallebex.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 for upload (file to text) and for results (text to bitmap).
 */
public class Base64Util {

    /**
     * 读取图片文件并转为Base64（不换行）；读取失败返回空字符串
     */
    public static String imageToBase64(String path) {
        // A null path gives the same "" as a read failure.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1, so a file of any size is copied whole
            // into memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            // NO_WRAP yields one line with no newline every 76 characters. The text can go into a
            // request field unchanged.
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file also returns "", so callers cannot tell a missing file from an
            // empty path.
            return "";
        } finally {
            // The stream is closed in finally, whether the read succeeded or failed. A failure to
            // close is only logged.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Base64转Bitmap；null或无法解码时返回null
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) {
            return null;
        }
        try {
            // DEFAULT decoding skips line breaks, so wrapped and unwrapped input both decode.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image format it knows, so
            // null means either bad input or no image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
