/*
 * Declares the views of the camera screen as public final fields, plus the static inflate and bind
 * entry points that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_camera, and each bind overload ends in the inherited bind with the same
 * id. Both paths reach DataBinderMapperImpl, which builds ActivityCameraBindingImpl only when the
 * root's tag matches. The fields are set once in the constructor and never change.
 */
package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevo.R;
import com.gallebex.baselibrary.camera.CameraPreview;

/**
 * Base binding for the camera layout: the preview with its cover frame, the shutter and album
 * buttons, and the retake / confirm bar.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnRetake;

  @NonNull
  public final LinearLayout btnSure;

  /**
   * CameraPreview comes from the base library; the cast in ActivityCameraBindingImpl fails if the
   * layout puts a different view type at this id.
   */
  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final ImageView changeCameras;

  @NonNull
  public final FrameLayout frlFrame;

  @NonNull
  public final ImageView ivRet;

  @NonNull
  public final LinearLayout llFaceNo;

  @NonNull
  public final ImageView pictureSelect;

  @NonNull
  public final RelativeLayout reSure;

  @NonNull
  public final RelativeLayout relCamera;

  @NonNull
  public final ImageView takCamera;

  @NonNull
  public final ImageView takCameraPalm;

  @NonNull
  public final TextView tvTip;

  /**
   * The view arguments come in the declared field order; the Impl class picks each one from its
   * own slot.
   */
  public ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, LinearLayout btnRetake, LinearLayout btnSure, CameraPreview cameraPreview,
      ImageView changeCameras, FrameLayout frlFrame, ImageView ivRet, LinearLayout llFaceNo,
      ImageView pictureSelect, RelativeLayout reSure, RelativeLayout relCamera, ImageView takCamera,
      ImageView takCameraPalm, TextView tvTip) {
    // The count passed up tells ViewDataBinding how many observable fields to track;
    // ActivityCameraBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRetake = btnRetake;
    this.btnSure = btnSure;
    this.cameraPreview = cameraPreview;
    this.changeCameras = changeCameras;
    this.frlFrame = frlFrame;
    this.ivRet = ivRet;
    this.llFaceNo = llFaceNo;
    this.pictureSelect = pictureSelect;
    this.reSure = reSure;
    this.relCamera = relCamera;
    this.takCamera = takCamera;
    this.takCameraPalm = takCameraPalm;
    this.tvTip = tvTip;
  }

  /**
   * Uses the default component and no parent, so the result is not attached and the root's layout
   * params are not resolved against any parent.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent with attachToRoot false lets the root's layout params be resolved against
   * that parent without adding the view to it.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_camera and returns the binding the mapper made for its root.
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraBinding>inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }

  /**
   * For a view inflated from activity_camera by other means; the mapper checks its root tag, so a
   * null tag raises a RuntimeException and another layout's tag an IllegalArgumentException.
   */
  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_camera, or the cast fails.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }
}
