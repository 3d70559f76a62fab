package com.evvevo.camera;

import java.util.List;

import permission.PermissionCallback;

/**
 * Forwards only grants to the activity; a denial is ignored.
 */
public final class CameraPermissionListener implements PermissionCallback {
    public final CameraActivity activity;

    public CameraPermissionListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void onDenied(List permissions, boolean all) {
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        // The all flag is passed through, so the activity decides what a partial grant means.
        CameraActivity.onCameraPermissionResult(this.activity, permissions, all);
    }
}
