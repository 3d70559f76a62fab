// Stand-in for XXPermissions' IPermissionInterceptor: the steps of a request, each with a default
// that an interceptor may replace.
// - launchPermissionRequest: some permission is missing; the default asks the system at once
//   (PermissionFragment.launch). An interceptor that first explains why calls
//   PermissionFragment.launch(activity, allPermissions, this, callback) once the user agrees.
// - grantedPermissionRequest / deniedPermissionRequest: the outcome; the defaults pass it to the
//   callback. After a request both may come, granted first.
// - finishPermissionRequest: the request is over (skipRequest when all was already granted and
//   the system was not asked); the default does nothing.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedPermissions, allGranted);
        }
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
    }

    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
    }
}
