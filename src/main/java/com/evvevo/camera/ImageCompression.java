/*
 * Compresses one image file with Luban from the application context and reports the result to an
 * OnImgCompressListener on the main thread. compression configures a size threshold, an output
 * file name, a filter that decides which paths are compressed, and a listener that relays success
 * or failure; launch then starts the work. needCompress is a separate kilobyte-based size check.
 */
package com.evvevo.camera;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.DateUtils;
import com.gallebex.baselibrary.BaseApplication;
import com.gallebex.baselibrary.utils.AppExecutors;

import java.io.File;

import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnRenameListener;

/*
 * 压缩文件
 * */
public class ImageCompression {
    /**
     * Callbacks may arrive after this method returns, so call must tolerate being invoked later; a
     * null call is allowed and simply receives nothing, and its onStart is never invoked from
     * here.
     */
    public static void compression(String path, OnImgCompressListener call) {
        BaseApplication context = BaseApplication.getContext();
        Luban.Builder builder = Luban.with(context);
        builder.load(path);
        // The threshold is in kilobytes, so source files of 100 KB or less are left uncompressed.
        builder.ignoreBy(100);
        builder.setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                // The output keeps the source extension: "/dcim/photo.png" gives a "CMP_"-prefixed
                // generated name ending ".png", while a path with no dot falls back to ".jpg".
                int lastIndex = filePath.lastIndexOf(".");
                String suffix = ".jpg";
                if (lastIndex != -1) {
                    suffix = filePath.substring(lastIndex);
                }
                return DateUtils.getCreateFileName("CMP_") + suffix;
            }
        });
        builder.filter(new CompressionPredicate() {
            @Override
            public boolean apply(String p) {
                // Luban compresses a path only when this returns true: local paths recognised as
                // images always pass, and anything else passes unless it is a GIF.
                if (PictureMimeType.isUrlHasImage(p) && !PictureMimeType.isHasHttp(p)) {
                    return true;
                } else {
                    return !PictureMimeType.isUrlHasGif(p);
                }
            }
        });
        builder.setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, final File compressFile) {
                try {
                    // Posting to the main thread lets listeners touch views directly; if posting
                    // the success result throws, the caller is told onError instead.
                    AppExecutors.instance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (call != null) {
                                call.onSuccess(source, compressFile);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    AppExecutors.instance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (call != null) {
                                call.onError();
                            }
                        }
                    });
                }

            }

            @Override
            public void onError(String source, Throwable e) {
                AppExecutors.instance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (call != null) {
                            call.onError();
                        }
                    }
                });
            }
        });
        builder.launch();
    }

    /**
     * 判断是否需要压缩
     *
     * @param size 规定大小
     */
    public static boolean needCompress(int size, String path) {
        // The size is in kilobytes, shifted by 10 to get bytes: size 100 compares the file length
        // against 102400, so a 150 KB file returns true. A size of zero or less always returns
        // true, while a missing file returns false.
        if (size > 0) {
            final File file = new File(path);
            return file.exists() && file.length() > ((long) size << 10);
        }
        return true;
    }
}
