/*
 * Owns one android.hardware.Camera at a time. openCamera opens the current id, chooses the preview
 * size, picture size and focus mode, and sets the display rotation; startPreview attaches the
 * camera to a holder, and releaseCamera frees it. A failed open leaves mCamera null, and the
 * public methods that use the camera check for that and return quietly. The face listener is kept
 * across previews, so each startPreview restarts detection. switchCamera reopens with the other id
 * but leaves restarting the preview to the caller.
 */
package com.gallebex.baselibrary.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.gallebex.baselibrary.utils.LogPrint;

import java.io.IOException;
import java.util.List;

/**
 * Camera1 (android.hardware.Camera) wrapper of the capture screen: open/release, preview on a
 * SurfaceHolder, switching between back (0) and front (1), JPEG capture and face detection.
 */
@SuppressWarnings("deprecation")
public class CameraProxy {

    private static final String TAG = "CameraProxy";

    private final Activity mActivity;
    /**
     * switchCamera flips the low bit with XOR, toggling 0 and 1; any other id moves to its
     * neighbour, e.g. 2 becomes 3.
     */
    private int mCameraId;
    private Camera mCamera;
    /**
     * Refilled on each open; before the first open its facing field holds the default, so
     * isFrontCamera reports false.
     */
    private final Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();
    private Camera.FaceDetectionListener mFaceDetectionListener;
    private int mDisplayOrientation;
    private int mPreviewWidth;
    private int mPreviewHeight;

    public CameraProxy(Activity activity, int cameraId) {
        mActivity = activity;
        mCameraId = cameraId;
    }

    public void openCamera() {
        try {
            mCamera = Camera.open(mCameraId);
            Camera.getCameraInfo(mCameraId, mCameraInfo);
            initConfig();
            setDisplayOrientation();
        } catch (Exception e) {
            LogPrint.logE(TAG, "open camera " + mCameraId + " failed: " + e);
            mCamera = null;
        }
    }

    private void initConfig() {
        Camera.Parameters parameters = mCamera.getParameters();
        float screenRatio = screenRatio();
        // Caps the preview's long side at 1920 and targets the screen's long/short ratio.
        Camera.Size previewSize = getSuitableSize(parameters.getSupportedPreviewSizes(), screenRatio, 1920);
        if (previewSize != null) {
            mPreviewWidth = previewSize.width;
            mPreviewHeight = previewSize.height;
            parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
        } else {
            Camera.Size size = parameters.getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
        }
        // The picture follows the chosen preview's ratio, e.g. 1920/1080 ≈ 1.78, with the long
        // side capped at 4096, so the JPEG has the same shape as the preview.
        Camera.Size pictureSize = getSuitableSize(parameters.getSupportedPictureSizes(), (float) mPreviewWidth / mPreviewHeight, 4096);
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Set only when the device lists this mode; otherwise the default focus mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(parameters);
    }

    // 屏幕长边/短边
    private float screenRatio() {
        int w = mActivity.getResources().getDisplayMetrics().widthPixels;
        int h = mActivity.getResources().getDisplayMetrics().heightPixels;
        // Math.max(1, ...) prevents division by zero; e.g. 1080x2340 gives 2340/1080 ≈ 2.17.
        return (float) Math.max(w, h) / Math.max(1, Math.min(w, h));
    }

    /**
     * The size whose long/short ratio is closest to the given one, the largest of those with a long
     * side up to maxLong.
     */
    private static Camera.Size getSuitableSize(List<Camera.Size> sizes, float ratio, int maxLong) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            if (longSide > maxLong) {
                continue;
            }
            // Each size is compared in long/short form, so it does not matter whether an entry is
            // listed landscape or portrait.
            float diff = Math.abs((float) longSide / Math.min(size.width, size.height) - ratio);
            // Ratios within 0.01 count as equal: a clearly closer ratio wins, and among near-equal
            // ones the larger area wins. E.g. for 1.78, 1280x720 (diff ≈ 0.002) is replaced by
            // 1920x1080 (same ratio, larger), while 1600x1200 (1.33) never wins.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private void setDisplayOrientation() {
        // The screen's rotation in degrees, combined below with the sensor's mounting angle.
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // E.g. a front sensor at 270 with rotation 0 gives (360 - 270) % 360 = 90.
            mDisplayOrientation = (360 - (mCameraInfo.orientation + degrees) % 360) % 360;  // 前置镜像
        } else {
            // E.g. a back sensor at 90 with rotation 90 gives (90 - 90 + 360) % 360 = 0; the added
            // 360 keeps the result non-negative.
            mDisplayOrientation = (mCameraInfo.orientation - degrees + 360) % 360;
        }
        mCamera.setDisplayOrientation(mDisplayOrientation);
    }

    public void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            // The surface must be attached before the preview starts.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // Face detection stops with the preview, so it is started again on the new preview.
            if (mFaceDetectionListener != null) {
                startFaceDetection();
            }
        } catch (IOException e) {
            LogPrint.logE(TAG, "start preview failed: " + e);
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            // The listener is detached before stopping, so no face callback reaches a released
            // camera.
            mCamera.setFaceDetectionListener(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 前后摄像头切换；之后由调用方重新startPreview
     */
    public void switchCamera() {
        // The old camera must be released before the other one opens. If the open fails, the proxy
        // is left with no camera and mCameraId already flipped.
        mCameraId ^= 1;
        releaseCamera();
        openCamera();
    }

    /**
     * Takes a JPEG; the preview stops until startPreview is called again.
     */
    public void takePicture(Camera.PictureCallback pictureCallback) {
        if (mCamera != null) {
            // Only the JPEG callback is passed; the shutter and raw callbacks are null.
            mCamera.takePicture(null, null, pictureCallback);
        }
    }

    public void startFace(Camera.FaceDetectionListener listener) {
        // Stored even when no camera is open, so the next startPreview starts detection with it.
        mFaceDetectionListener = listener;
        if (mCamera != null) {
            startFaceDetection();
        }
    }

    private void startFaceDetection() {
        // A device that reports 0 detectable faces skips detection, but the listener stays stored.
        if (mCamera.getParameters().getMaxNumDetectedFaces() > 0) {
            mCamera.setFaceDetectionListener(mFaceDetectionListener);
            try {
                // Starting while detection is already running throws, and the catch below logs it.
                mCamera.startFaceDetection();
            } catch (RuntimeException e) {
                LogPrint.logE(TAG, "face detection failed: " + e);
            }
        }
    }

    public boolean isFrontCamera() {
        return mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public int getDisplayOrientation() {
        return mDisplayOrientation;
    }

    public int getPreviewWidth() {
        return mPreviewWidth;
    }

    public int getPreviewHeight() {
        return mPreviewHeight;
    }
}
