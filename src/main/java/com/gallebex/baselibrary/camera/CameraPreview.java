/*
 * Ties a SurfaceView's lifecycle to a CameraProxy. init creates the proxy and registers this view
 * as its own holder callback. After that, each surfaceCreated opens the camera, computes a target
 * size and starts the preview, and surfaceDestroyed releases the camera. The target width and
 * height are returned by onMeasure in place of the normal measurement. init must be called before
 * the surface is created, because the callbacks use the proxy without a null check.
 */
package com.gallebex.baselibrary.camera;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview surface of the capture screen. The camera opens and previews when the surface is
 * created and is released when it is destroyed; the view is resized to the preview's aspect
 * ratio (its full width, the matching height).
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Called on the main thread each time the camera is open, sized and previewing.
     */
    public interface OnCameraInitListener {
        void onCameraInitialized();
    }

    private CameraProxy mCameraProxy;
    private OnCameraInitListener mListener;
    /**
     * Both stay 0 until a preview size is known; while either is 0, onMeasure falls back to the
     * parent's measurement.
     */
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Activity activity, int cameraId, OnCameraInitListener listener) {
        mCameraProxy = new CameraProxy(activity, cameraId);
        mListener = listener;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCameraProxy.openCamera();
        // Needs the preview size that openCamera chose, so it must run between opening and
        // starting the preview.
        setAspectRatio();
        mCameraProxy.startPreview(holder);
        if (mListener != null) {
            mListener.onCameraInitialized();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCameraProxy.releaseCamera();
    }

    // 按预览比例计算视图尺寸（竖屏时宽高互换）
    private void setAspectRatio() {
        int previewWidth = mCameraProxy.getPreviewWidth();
        int previewHeight = mCameraProxy.getPreviewHeight();
        // On a fresh proxy whose open failed, both sizes are still 0, so the view keeps its
        // default size.
        if (previewWidth == 0 || previewHeight == 0) {
            return;
        }
        if (mCameraProxy.getDisplayOrientation() % 180 != 0) {
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }
        // Before the first layout getWidth() is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        mRatioWidth = width;
        // E.g. a 1920x1080 preview at orientation 90 becomes 1080x1920; at width 1080 the height
        // is 1080*1920/1080 = 1920, and integer division rounds down.
        mRatioHeight = width * previewHeight / previewWidth;
        // Triggers a new measure pass so onMeasure applies the stored size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatioWidth == 0 || mRatioHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(mRatioWidth, mRatioHeight);
        }
    }

    public CameraProxy getCameraProxy() {
        return mCameraProxy;
    }

    public int getRatioWidth() {
        return mRatioWidth;
    }

    public int getRatioHeight() {
        return mRatioHeight;
    }
}
