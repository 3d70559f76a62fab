/*
 * Hooks the permission library's request flow. launchPermissionRequest attaches a description view
 * to the decor view before handing the request to PermissionFragment, and finishPermissionRequest
 * removes it, so the view lasts for one request. A denial runs the library's default handling
 * first, then shows one of two toasts depending on whether the system will ask again. Permission
 * lists are turned into readable, de-duplicated names from string resources.
 */
package com.gallebex.baselibrary.permission;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallebex.baselibrary.R;
import com.gallebex.baselibrary.utils.ToastMsg;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission request interceptor: while the system asks, a popup at the top of the screen tells
 * what the permissions are for; a refusal is explained with a toast.
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    /**
     * Set by showPermissionDescription and cleared by dismissPermissionDescription.
     */
    private View mDescriptionView;

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        // Shown before the request launches, so the text is on screen when the system dialog
        // appears.
        showPermissionDescription(activity, allPermissions);
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        // The library's default denial handling runs first; the toast follows it.
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
        String names = getPermissionNames(activity, deniedPermissions);
        // doNotAskAgain means the system will not show its dialog again, so a different hint is
        // used than for a plain refusal.
        if (doNotAskAgain) {
            ToastMsg.show(activity, activity.getString(R.string.common_permission_manual_fail_hint, names));
        } else {
            ToastMsg.show(activity, activity.getString(R.string.common_permission_fail_assign_hint, names));
        }
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        // Runs on every finish, including a skipped request, so the description is removed each
        // time.
        dismissPermissionDescription();
    }

    // 权限说明弹窗，显示在界面顶部
    private void showPermissionDescription(Activity activity, List<String> permissions) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view is passed for layout parameters only; addView below attaches it with its
        // own parameters.
        mDescriptionView = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, decorView, false);
        TextView messageView = mDescriptionView.findViewById(R.id.tv_permission_description_message);
        messageView.setText(activity.getString(R.string.common_permission_description, getPermissionNames(activity, permissions)));
        // Added as a child of the decor view at the top, so it overlays the content without
        // changing the activity's layout.
        decorView.addView(mDescriptionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private void dismissPermissionDescription() {
        // The parent check lets a repeat call, or one with nothing shown, pass without error.
        if (mDescriptionView != null && mDescriptionView.getParent() != null) {
            ((ViewGroup) mDescriptionView.getParent()).removeView(mDescriptionView);
        }
        mDescriptionView = null;
    }

    /**
     * Readable names of the permissions, joined with commas, e.g. "camera, photos and videos".
     */
    private static String getPermissionNames(Activity activity, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name;
            // Both media permissions map to one shared name, and every other permission maps to
            // the generic name.
            switch (permission) {
                case Manifest.permission.CAMERA:
                    name = activity.getString(R.string.common_permission_camera);
                    break;
                case Manifest.permission.READ_MEDIA_IMAGES:
                case Manifest.permission.READ_MEDIA_VIDEO:
                    name = activity.getString(R.string.common_permission_image_and_video);
                    break;
                default:
                    name = activity.getString(R.string.common_permission_unknown);
                    break;
            }
            // De-duplicates, e.g. READ_MEDIA_IMAGES plus READ_MEDIA_VIDEO give a single entry.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            // The separator goes only between names; an empty permission list gives an empty
            // string.
            if (builder.length() > 0) {
                builder.append(activity.getString(R.string.common_permission_comma));
            }
            builder.append(name);
        }
        return builder.toString();
    }
}
