/*
 * Camera overlay that dims everything outside a frame rectangle with black_50 and stretches a
 * guide bitmap into that frame. onSizeChanged records the view size and decodes the bitmap: a palm
 * placeholder when productType is "1", a face mask otherwise. onDraw recomputes the frame from the
 * size and orientation on every pass and publishes it in the public bounds and frame, which
 * getFrame returns.
 */
package com.evvevo.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.evvevo.R;
import com.gallebex.baselibrary.utils.LogPrint;

import java.lang.ref.WeakReference;

public final class CameraCoverView extends View {

    /**
     * These four bounds are overwritten by onDraw and make up frame.
     */
    public int bottom;
    public int right;

    public int left;

    public int top;
    private int count;
    private Bitmap mBitmap;
    private int mBitmapH;
    private int mBitmapW;
    private int width;
    private int height;
    private boolean isPortrait = true;
    private final Paint paint;
    private final Paint paintLine;
    private final Context mContext;
    private final String mUserId;
    /**
     * Both pairs, mW/mH and width/height, are set to the same view size in onSizeChanged.
     */
    private int mH;
    private int mW;
    public Rect frame;
    private final String productType;
    String faceTip = "No face detected ";
    private int tipTextSize = 15;

    /**
     * The width and height arguments are not stored; the sizes come from onSizeChanged.
     */
    public CameraCoverView(final Context context, int width, int height, boolean isPortrait, String productType, String userId) {
        super(context);
        mContext = context;
        mUserId = userId;
        paint = new Paint();
        paintLine = new Paint();
        this.isPortrait = isPortrait;
        this.productType = productType;
    }

    /**
     * The int cast truncates, so 1.5 px becomes 1.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Lays faceTip out centred across the rect's width and draws it starting 100 px above
     * rect.top.
     */
    private void drawText(Canvas canvas, Rect rect) {

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(sp2px(mContext, tipTextSize));
        float x = rect.left;
        float y = rect.top - 100;
        StaticLayout layout = new StaticLayout(faceTip, textPaint, rect.width(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();

    }

    public static int sp2px(Context context, float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }


    /**
     * Null until onDraw has computed a frame. In palm mode it also stays null while no bitmap is
     * loaded.
     */
    public Rect getFrame() {
        return frame;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Palm mode draws nothing at all when the bitmap is missing.
        if (TextUtils.equals(productType, "1")) {

            if (mBitmap != null) {
                // For example, a 1080x1920 portrait view gives left -80, top 960-384=576, right
                // 1080 and bottom 1920-480=1440.
                if (isPortrait) {
                    left = -80;
                    top = mH / 2 - mH / 5;
                    right = mW;
                    bottom = mH - mH / 4;
                }
                // In landscape the last values computed stay in use.
                frame = new Rect(left, top, right, bottom);
                paint.setColor(getResources().getColor(R.color.black_50));
                //上
                canvas.drawRect(0, 0, width, frame.top, paint);
                //左
                canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
                //右
                canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
                //下
                canvas.drawRect(0, frame.bottom, width, mH, paint);

                // The whole bitmap is scaled into the frame, whatever its aspect ratio.
                Rect src = new Rect(0, 0, mBitmapW, mBitmapH);
                LogPrint.logE("ViewfinderView111===", mBitmapW + "--" + mBitmapH + "--" + left + "--" + top + "--" + right + "--" + bottom);
                canvas.drawBitmap(mBitmap, src, frame, null);

            }


        } else {
            // For example, 1080x1920 gives widthSpec 108, so the frame is left 108, top
            // 120+140=260, right 972 and bottom 192+960+140=1292.
            if (isPortrait) {
                int widthSpec = width / 10;//提供两头间距  ，剪切线宽度
                left = widthSpec;//左边界
                top = height / 16 + 140;
                right = width - widthSpec;
                bottom = height / 10 + (height - height / 2) + 140;
            } else {
                // The frame is half the width, centred, and 0.4 of the height below top.
                int widthSpec = width / 4;//提供两头间距  ，剪切线宽度
                left = widthSpec;//左边界
                // For example, 1920x1080 gives left 480, top 67+270=337, right 480+960=1440 and
                // bottom 337+540-108=769.
                top = height / 16 + height / 4;
                right = widthSpec + width / 2;
                bottom = top + height / 2 - height / 10;
            }


            frame = new Rect(left, top, right, bottom);
            paint.setColor(getResources().getColor(R.color.black_50));
            //上
            canvas.drawRect(0, 0, width, frame.top, paint);
            //左
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            //右
            canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
            //下
            canvas.drawRect(0, frame.bottom, width, height, paint);
            // The dimming is drawn even without a bitmap; only the bitmap draw is skipped.
            Rect src = new Rect(0, 0, mBitmapW, mBitmapH);
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, src, frame, null);
            }
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mH = h;
        mW = w;
        width = w;
        height = h;
        if (TextUtils.equals(productType, "1")) {
            WeakReference<Bitmap> weakReference = new WeakReference<>(BitmapFactory.decodeResource(getResources(), R.mipmap.palm_camera_placeholder));
            mBitmap = weakReference.get();
            if (mBitmap != null) {
                mBitmapH = mBitmap.getHeight();
                mBitmapW = mBitmap.getWidth();
            }
        } else {
            WeakReference<Bitmap> weakReference = new WeakReference<>(BitmapFactory.decodeResource(getResources(), R.mipmap.face_mask_icon));
            mBitmap = weakReference.get();
            if (mBitmap != null) {
                mBitmapH = mBitmap.getHeight();
                mBitmapW = mBitmap.getWidth();
            }
        }
    }

    /**
     * The isRecycled check keeps a second call from recycling the same bitmap again.
     */
    public void recycle() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }


    /**
     * Stores the face count and requests a redraw.
     */
    public void setFaces(int count) {
        this.count = count;
        invalidate();
    }


}
