package com.evvevo.camera;

import android.graphics.Matrix;

/**
 * 相机工具
 */
public class CameraUtils {

    /**
     * Camera.Face rects run from -1000 to 1000 on both axes in the sensor's frame. The matrix
     * mirrors them for the front camera, turns them by the display orientation, and scales them
     * to the view with (0,0) at its centre.
     */
    public static void prepareFaceMatrix(Matrix matrix, boolean mirror, int displayOrientation,
                                         int viewWidth, int viewHeight) {
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        // Scaling follows the rotation so it uses the view's own axes. Example: no mirror, 0
        // degrees, view 1000x2000: (-1000,-1000) scales to (-500,-1000) and moves to (0,0), the
        // top-left corner.
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
    }
}
