/*
 * Static helpers for the camera and gallery image pipeline. They decode files into bitmaps, scale,
 * rotate and crop them, and save them as JPEG files. They also map preview rectangles to image
 * coordinates, convert and rotate NV21 camera frames, and measure and format file or directory
 * sizes. Face checking runs on a new thread and reports to the caller through a Handler: message 1
 * for a confident face, 0 otherwise. Several methods return new bitmaps, and some recycle their
 * input or their own intermediate bitmaps, so callers must track which bitmap they still own.
 */
package com.gallebex.baselibrary.imgutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.FaceDetector;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.gallebex.baselibrary.BaseApplication;
import com.gallebex.baselibrary.utils.LogPrint;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

import com.jakewharton.disklrucache.DiskLruCache;

public class ImageUtil {

    static String TAG="ImageUtil";
    public Bitmap LruCacheImgBitmap() {
        return null;
    }

    /**
     * 以RGB_565格式解码图片
     */
    public static Bitmap getSmallBitmap(String pathName) {
        //初始化一个BitmapFactory.Options的对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 不去真的解析图片，只是获取图片的头部信息
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight in options and
        // allocates no pixels.
        BitmapFactory.decodeFile(pathName, options);
        // 再次解析图片
        options.inJustDecodeBounds = false;
        // RGB_565 stores two bytes per pixel instead of the four used by ARGB_8888, halving memory
        // at the cost of the alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        // BitmapFactory returns null if the file is missing or cannot be decoded, and that null is
        // passed straight back to the caller.
        return BitmapFactory.decodeFile(pathName, options);
    }


    /**
     * Decodes the file off the main thread, upscales small images and runs the platform
     * FaceDetector. It posts 1 to handler if the first face found has confidence of at least 0.2,
     * and 0 in every other case: decode failure, no faces, low confidence, any exception or an
     * out-of-memory error.
     */
    public static void getFindFaceTask(final String facePath, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap mFaceBitmap = null;
                try {
                    mFaceBitmap = BitmapFactory.decodeFile(facePath);
                    if(mFaceBitmap!=null){
                        int sheight = mFaceBitmap.getHeight();
                        int swidth = mFaceBitmap.getWidth();
                        // Portrait images narrower than 1440 are stretched to exactly 3000x4000.
                        // Landscape or square images narrower than 2560 become 4000x3000, whatever
                        // their aspect ratio. For example, 1080x1920 becomes 3000x4000. Larger
                        // images are kept as decoded.
                        if(swidth<sheight){
                            if(swidth<1440){
                                mFaceBitmap = Bitmap.createScaledBitmap(mFaceBitmap, 3000, 4000, false);
                            }
                        }else{
                            if(swidth<2560){
                                mFaceBitmap = Bitmap.createScaledBitmap(mFaceBitmap, 4000, 3000, false);
                            }
                        }
                    }
                    if(mFaceBitmap!=null){
                        // FaceDetector.findFaces requires an RGB_565 bitmap, so a mutable copy in
                        // that format replaces the reference; that copy is what finally recycles.
                        mFaceBitmap=mFaceBitmap.copy(Bitmap.Config.RGB_565, true);
                        // Searches for at most 10 faces; the result array below is sized to the
                        // same maximum.
                        FaceDetector detector = new FaceDetector(mFaceBitmap.getWidth(), mFaceBitmap.getHeight(), 10);
                        FaceDetector.Face[] mFace = new FaceDetector.Face[10];
                        int mNumberOfFaces = detector.findFaces(mFaceBitmap, mFace);
                        if(mNumberOfFaces>0){
                            PointF eyesMP = new PointF();
                            // Only the first entry is checked; findFaces fills the array from
                            // index 0, so index 0 exists whenever the count is positive.
                            FaceDetector.Face face = mFace[0];
                            float confidence=face.confidence();
                            LogPrint.logE(TAG,"----fidenc====="+face.confidence());
                            if(confidence>=0.20000f){
                                handler.sendEmptyMessage(1);
                            }else{
                                handler.sendEmptyMessage(0);
                            }
                        }else{
                            handler.sendEmptyMessage(0);
                        }
                    }else{
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } finally {
                    // Recycles whichever bitmap mFaceBitmap points to last, which happens only
                    // after the handler message has been sent.
                    if (mFaceBitmap != null) {
                        mFaceBitmap.recycle();
                    }
                }
            }
        }).start();
    }

    /**
     * 保存图片到指定目录下
     *
     * @param bitmap
     * @return
     */
    public static String saveImgBitmap(Bitmap bitmap, String faceDir) {
        if (bitmap == null) {
            return null;
        }
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bos = null;
        // The name is I_ plus the current time in milliseconds, so two saves into the same
        // directory within one millisecond write the same file. The method returns that full path,
        // or null for a null bitmap or an IOException.
        String saveFaceImgPath = new StringBuilder().append(faceDir).append("/I_").append(System.currentTimeMillis()).append(".jpg").toString();
        try {
            // 向目录写文件
            fileOutputStream = new FileOutputStream(saveFaceImgPath);
            bos = new BufferedOutputStream(fileOutputStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // The finally block closes both streams again so they are released even when compress
            // or the first close throws.
            bos.close();
            fileOutputStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saveFaceImgPath;
    }

    /**
     * 保存手掌图片
     *
     * @param bitmap
     * @return
     */
    public static String savePalmImgBitmap(Bitmap bitmap, String palmImgDir) {
        if (bitmap == null) {
            return null;
        }
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bos = null;
        // The file name is fixed, so each call replaces the previous palm image in palmImgDir.
        String savePalmImgPath = new StringBuilder().append(palmImgDir).append("/I_palm.jpg").toString();
        try {
            // 向目录写文件
            fileOutputStream = new FileOutputStream(savePalmImgPath);
            bos = new BufferedOutputStream(fileOutputStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.close();
            fileOutputStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return savePalmImgPath;
    }

    /**
     * 将预览画面中的矩形按缩放比例、旋转角度及翻转映射到图片坐标
     *
     * @return 映射后的矩形
     */
    public Rect adjustRect(Rect rect, int preWidth, int preHeight, int imgWidth, final int imgHeight, int degrees, int faceType, boolean isListView, boolean isShapeFlip, boolean isScaleFlip) {
        // Returns null for a null rect; the input rect is copied and left unmodified.
        if (rect == null) {
            return null;
        }
        Rect adjustRect = new Rect(rect);
        float scaleX, scaleY;
        // 先对范围等比例缩放
        if (degrees % 180 == 0) {
            scaleX = (float) imgWidth / preWidth;
            scaleY = (float) imgHeight / preHeight;
        } else {
            scaleX = (float) imgHeight / preWidth;
            scaleY = (float) imgWidth / preHeight;
        }

        // The int fields are multiplied by a float, and the compound assignment truncates the
        // result back to int.
        adjustRect.left *= scaleX;
        adjustRect.right *= scaleX;
        adjustRect.top *= scaleY;
        adjustRect.bottom *= scaleY;

        //图片转换时，需要转换的大小为
        Rect resRect = new Rect();
        // Only 0, 90, 180 and 270 are handled; any other value returns an empty rect.
        switch (degrees) {
            case 0:
                //前置水平翻转
                if (faceType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    resRect.left = imgWidth - adjustRect.right;
                    resRect.right = imgWidth - adjustRect.left;
                } else {
                    resRect.left = adjustRect.left;
                    resRect.right = adjustRect.right;
                }
                resRect.top = adjustRect.top;
                resRect.bottom = adjustRect.bottom;
                break;
            // Preview y becomes image x measured from the right edge. Example: imgWidth 1920, top
            // 100 and bottom 300 give left 1620 and right 1820. The front camera also mirrors
            // preview x into image y.
            case 90:
                resRect.right = imgWidth - adjustRect.top;
                resRect.left = imgWidth - adjustRect.bottom;
                if (faceType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    resRect.top = imgHeight - adjustRect.right;
                    resRect.bottom = imgHeight - adjustRect.left;
                } else {
                    resRect.top = adjustRect.left;
                    resRect.bottom = adjustRect.right;
                }
                break;
            // Always mirrors vertically; the back camera additionally mirrors horizontally, while
            // the front camera keeps x unchanged.
            case 180:
                resRect.top = imgHeight - adjustRect.bottom;
                resRect.bottom = imgHeight - adjustRect.top;
                if (faceType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    resRect.left = adjustRect.left;
                    resRect.right = adjustRect.right;
                } else {
                    resRect.left = imgWidth - adjustRect.right;
                    resRect.right = imgWidth - adjustRect.left;
                }
                break;
            // Preview y maps straight to image x; for the back camera image y is measured from the
            // bottom.
            case 270:
                resRect.left = adjustRect.top;
                resRect.right = adjustRect.bottom;
                if (faceType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    resRect.top = adjustRect.left;
                    resRect.bottom = adjustRect.right;
                } else {
                    resRect.top = imgHeight - adjustRect.right;
                    resRect.bottom = imgHeight - adjustRect.left;
                }
                break;
        }

        // XOR applies a horizontal mirror within imgWidth when exactly one of the two flags is
        // true; both true cancel each other.
        if (isListView ^ isShapeFlip) {
            int tmp = resRect.left;
            resRect.left = imgWidth - resRect.right;
            resRect.right = imgWidth - tmp;
        }

        // Mirrors vertically within imgHeight, swapping top and bottom so that top stays the
        // smaller value.
        if (isScaleFlip) {
            int tmp = resRect.top;
            resRect.top = imgHeight - resRect.bottom;
            resRect.bottom = imgHeight - tmp;
        }

        return resRect;
    }

    /**
     * Returns 90, 180 or 270 only for the matching pure-rotation EXIF tags. Normal, flipped or
     * transposed orientations, a missing tag and any read error all give 0.
     */
    public static int getImageDegrees(String file) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(file);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case (ExifInterface.ORIENTATION_ROTATE_90):
                    degree = 90;
                    break;
                case (ExifInterface.ORIENTATION_ROTATE_180):
                    degree = 180;
                    break;
                case (ExifInterface.ORIENTATION_ROTATE_270):
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * 将图片旋转90度，flip为1时先水平翻转
     */
    public static Bitmap adjustPhotoRotation(Bitmap bm, final int flip) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        Matrix m = new Matrix();
        // Any flip value other than 1 means no mirroring.
        int preScaleFlip = flip == 1 ? -1 : 1;
        // preScale is applied before postRotate, so the mirror happens first and the 90-degree
        // turn second; the result is h wide and w high.
        m.preScale(preScaleFlip, 1);
        m.postRotate(90);
        return Bitmap.createBitmap(bm, 0, 0, w, h, m, true);
    }


    /**
     * 裁剪指定区域的图片（在区域四周适当外扩）
     *
     * @param origin
     * @param factWidth
     * @param factHeight
     * @param rect
     * @return
     */
    public static Bitmap bitmapByRect(Bitmap origin, int factWidth, int factHeight, Rect rect) {
        // The rect grows by 15% of its width on each side, 50% of its height above and 60% below,
        // then is clamped to 0 and to factWidth/factHeight. Example: rect (100,200,300,400) gives
        // a crop from (70,100) to (330,520). factWidth and factHeight must not exceed origin's
        // size, or createBitmap throws.
        int faceWidth = rect.right - rect.left;
        int faceHeight = rect.bottom - rect.top;
        int extraLeft = (int) (faceWidth * 0.15f);
        int extraRight = (int) (faceWidth * 0.15f);
        int extraTop = (int) (faceHeight * 0.5f);
        int extraBottom = (int) (faceHeight * 0.6f);

        int left = rect.left - extraLeft;
        left = left > 0 ? left : 0;

        int top = rect.top - extraTop;
        top = top > 0 ? top : 0;

        int right = rect.right + extraRight < factWidth ? rect.right + extraRight : factWidth;
        int bottom = rect.bottom + extraBottom < factHeight ? rect.bottom + extraBottom : factHeight;

        return Bitmap.createBitmap(origin, left, top, right - left, bottom - top);
    }

    public static int getBitmapSize(Bitmap bitmap) {
        //位图大小
        return bitmap.getAllocationByteCount();
    }

    /**
     * 压缩BitmapFile，逐步降低质量直到不超过指定大小
     */
    public static Bitmap compressBitmapFile(String filePath, int FILE_SIZE) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);//需要读取的原文件
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        int quality = 100;
        // The first pass re-encodes at 100, then at 90, 80 and so on down to 10, stopping once the
        // JPEG fits in FILE_SIZE bytes. If quality 10 is still too large, that last encoding is
        // kept.
        while (stream.toByteArray().length > FILE_SIZE && (quality > 0)) {
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            quality -= 10;
        }


        byte[] imageByte = stream.toByteArray();

        // The returned bitmap is decoded from the compressed bytes, so it carries the JPEG loss,
        // but its memory size depends only on its dimensions, not on FILE_SIZE.
        return BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
    }

    /**
     * 获取指定采样率的解码参数
     *
     * @param inSampleSize
     * @return
     */
    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // A sample size of 2 decodes at half width and half height, a quarter of the pixels; the
        // decoder rounds other values down to a power of two.
        options.inSampleSize = inSampleSize;
        return options;
    }

    //将图片缩放到指定width,height
    public static Bitmap cropBitmap(Bitmap sourceBitmap, int widthScale, int heightScale) {
        // The whole bitmap is scaled to exactly widthScale by heightScale, so its aspect ratio can
        // change. Example: 1000x500 to 500x500 gives scaleX 0.5 and scaleY 1.
        Bitmap bitmapNew = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        float scaleX = (float) widthScale / bitmapNew.getWidth();
        float scaleY = (float) heightScale / bitmapNew.getHeight();
        Matrix m = new Matrix();
        m.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmapNew, 0, 0, bitmapNew.getWidth(), bitmapNew.getHeight(), m, true);
    }


    /**
     * Sums a directory recursively or measures a single file, then formats the total. Any
     * exception leaves the size at 0, so the result is "0B".
     */
    public static String getFileOrFilesSize(String path){
        File file=new File(path);
        long blockSize=0;
        try {
            if(file.isDirectory()){
                blockSize = getFileSizes(file);
            }else{
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatFileSize(blockSize);
    }
    /**
     * 获取指定文件大小
     * @param file
     * @return
     * @throws IOException
     */
    private static  long getFileSize(File file) throws IOException {
        // Uses available() as the file size. A missing file is created empty.
        long size = 0;
        if (file.exists()){
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        }
        else{
            file.createNewFile();
        }
        return size;
    }
    /**
     * 获取指定文件夹大小
     * @param f
     * @return
     * @throws IOException
     */
    private static  long getFileSizes(File f) throws IOException {
        long size = 0;
        // listFiles returns null when a directory cannot be listed, so flist.length throws
        // NullPointerException, which getFileOrFilesSize catches.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++){
            if (flist[i].isDirectory()){
                size = size + getFileSizes(flist[i]);
            }
            else{
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }
    /**
     * 转换文件大小
     * @param fileS
     * @return
     */
    private static String formatFileSize(long fileS) {// 转换文件大小
        // Thresholds are powers of 1024. Example: 1536 bytes give "1.50KB" and 5242880 give
        // "5.00MB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero gets its own branch because the "#.00" pattern would print 0 as ".00".
        if(fileS == 0){
            fileSizeString ="0B";
        }
        else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }


    public static void releaseImageViewMemory(ImageView iv) {
        if (iv == null) {
            return;
        }
        // Only bitmap drawables with a live bitmap are handled; anything else is left as is.
        Drawable d = iv.getDrawable();
        if (d instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                // The bitmap is detached from the view before recycling so the view never tries to
                // draw a recycled bitmap.
                iv.setImageBitmap(null);
                bitmap.recycle();
            }
        }
    }

    /**
     * yuv转化bitmap
     *
     * @param data
     */
    public static Bitmap onYuvToImage(byte[] data, int width, int height) {
        Bitmap bitmap = null;
        try {
            LogPrint.logE("ImageUtil", "---data == " + data+",width=="+width+", height = " + height);
            // data must be an NV21 frame of at least width*height*3/2 bytes. The frame goes
            // through a quality-100 JPEG encode and decode, so the result still passes through
            // lossy compression. Any exception yields null.
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, bos);
            bitmap = BitmapFactory.decodeByteArray(bos.toByteArray(), 0, bos.size());
            bos.close();
            return bitmap;
        } catch (Exception e) {
            LogPrint.logE("TakePhoto", "---图片转换失败=====" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据需要的大小，截取相应bitmap
     *
     * @param bitmap
     * @param mail
     * @return
     */
    public static Bitmap cropFaceBitmap(Bitmap bitmap, boolean mail) {
        float scaleX, scaleY;
        Matrix m;
        Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int widthScale, heightScale;
        // With mail set, scaleY also divides by the width, so both axes share one factor and the
        // width becomes 700 with the aspect ratio kept.
        if (mail) {
            widthScale = 700;
            heightScale = 700;
            scaleX = (float) widthScale / bitmapNew.getWidth();
            scaleY = (float) heightScale / bitmapNew.getWidth();
            m = new Matrix();
            m.postScale(scaleX, scaleY);
            bitmapNew = Bitmap.createBitmap(bitmapNew, 0, 0, bitmapNew.getWidth(), bitmapNew.getHeight(), m, true);
            // Above a height of 800 the crop runs from the constant 500 to 300 above the bottom, so
            // it is never empty. bitmapByRect then expands the rect again, clamped to the bitmap.
            int top = bitmapNew.getHeight() > 800 ? 800 - 300 : 0;
            int bottom = bitmapNew.getHeight() > 800 ? bitmapNew.getHeight() - 300 : bitmapNew.getHeight();
            // Example: 1400x2800 scales to 700x1400, giving rect rows 500 to 1100. bitmapByRect
            // widens this to rows 200 to 1400 after clamping, so the result is 700x1200.
            return bitmapByRect(bitmapNew, bitmapNew.getWidth(), bitmapNew.getHeight(), new Rect(0, top, bitmapNew.getWidth(), bottom));
        } else {
              // Without mail the bitmap is stretched to exactly 620x932, ignoring its aspect
              // ratio.
              widthScale = 620;
              heightScale = 932;
            scaleX = (float) widthScale / bitmapNew.getWidth();
            scaleY = (float) heightScale / bitmapNew.getHeight();
            m = new Matrix();
            m.postScale(scaleX, scaleY);
            return Bitmap.createBitmap(bitmapNew, 0, 0, bitmapNew.getWidth(), bitmapNew.getHeight(), m, true);
        }
    }

    public static Bitmap cropFaceBitmap(Bitmap bitmap){
        // Scales to exactly 1080x1440 regardless of the source aspect ratio.
        Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int widthScale =1080;
        int heightScale =1440;
        float scaleX = (float) widthScale / bitmapNew.getWidth();
        float scaleY = (float) heightScale / bitmapNew.getHeight();
        Matrix m = new Matrix();
        m.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmapNew, 0, 0, bitmapNew.getWidth(), bitmapNew.getHeight(), m, true);
    }



    /**
     * Rotates an NV21 frame 90 degrees clockwise into a new buffer that is h wide and w high. w
     * and h are taken as even, as NV21 requires.
     */
    public static byte[] rotateNV21Degree90(byte[] data, int w, int h) {
        byte[] ret = new byte[w * h * 3 / 2];
        int i = 0;
        int index = w * h;
        //reverse
        for (int x = 0; x < w; x++) {
            for (int y = h - 1; y >= 0; y--) {
                ret[i++] = data[y * w + x];
            }
        }
        // The chroma pairs are written backwards from the buffer end. The source chroma columns
        // are walked right to left and each column top to bottom, and V-then-U order is kept
        // within every pair.
        i = ret.length - 1;
        for (int x = w-1; x > 0; x = x - 2) {
            for (int y = 0; y < h / 2; y++) {
                ret[i--] = data[(y * w) + index +x];
                ret[i--] = data[(y * w) + index +x-1];
            }
        }
        return ret;
    }


    /**
     * Each call builds a new memory cache and opens a disk cache in the external cache directory.
     * It stores the bitmap under one fixed key in both, as PNG on disk, then reads it back
     * preferring memory, and closes the disk cache.
     */
    public static Bitmap memoryCacheBitmap(Bitmap bitmap){
        // Capacity is one tenth of the maximum heap in KB. Example: a 256 MB heap gives 262144 /
        // 10 = 26214 KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 10;
        LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(cacheSize){
            /**
             * 计算缓存对象的大小
             */
            @Override
            public int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;    //KB
            }
        };
        Bitmap returnBitmap = null;
        try {
            // 20 << 20 is 20 MB; version 1 with one value per entry makes index 0 the only stream
            // per key.
            DiskLruCache mDiskCache = DiskLruCache.open(BaseApplication.getContext().getExternalCacheDir(), 1, 1, 20 << 20);

            mMemoryCache.put("image_cache_key", bitmap);

            DiskLruCache.Editor diskLruCacheEditor = mDiskCache.edit("image_cache_key");
            OutputStream outputStream = diskLruCacheEditor.newOutputStream(0);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // commit after closing the stream makes the PNG visible to get under the fixed key.
            diskLruCacheEditor.commit();

            returnBitmap = mMemoryCache.get("image_cache_key");

            // 当内存没有时读取磁盘里的数据
            if (returnBitmap == null){
                DiskLruCache.Snapshot ss = mDiskCache.get("image_cache_key");
                if (ss != null){
                    returnBitmap = BitmapFactory.decodeStream(ss.getInputStream(0));
                    mMemoryCache.put("image_cache_key", returnBitmap);
                }
            }

            // The input bitmap is recycled here unless it is the one returned, so callers must
            // not use it afterwards.
            if (returnBitmap != bitmap) {
                bitmap.recycle();
            }
            // The disk cache is closed on every successful call, but the PNG stays on disk and is
            // overwritten by the next call.
            mDiskCache.close();
            return returnBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            // Only a bitmap that is not returned is recycled.
            if (returnBitmap != null) {
                returnBitmap.recycle();
            }
        }

        return null;
    }

}
