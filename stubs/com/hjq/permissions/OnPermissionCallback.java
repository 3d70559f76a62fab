// Stand-in for XXPermissions' OnPermissionCallback: the result of a permission request.
// onGranted gets the granted permissions (allGranted when none was refused); onDenied gets the
// refused ones (doNotAskAgain when the system will no longer ask for one of them).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
