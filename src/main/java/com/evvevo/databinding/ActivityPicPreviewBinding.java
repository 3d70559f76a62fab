/*
 * Exposes five views of the activity_pic_preview layout as public final fields, including a
 * PhotoView and two LinearLayouts used as buttons. Static inflate and bind methods are the only
 * ways to get a binding. The inflate overloads fill in DataBindingUtil's default component and end
 * in ViewDataBinding.inflateInternal with this layout's id. bind wraps an existing tree. A
 * concrete subclass passes the located views to the constructor, which sets each field exactly
 * once.
 */
package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevo.R;
import com.luck.picture.lib.photoview.PhotoView;

public abstract class ActivityPicPreviewBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor. NonNull relies on the layout holding a view with
   * the matching id.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnRetake;

  @NonNull
  public final LinearLayout btnSure;

  @NonNull
  public final PhotoView ivRet;

  @NonNull
  public final RelativeLayout reSure;

  public ActivityPicPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, LinearLayout btnRetake, LinearLayout btnSure, PhotoView ivRet,
      RelativeLayout reSure) {
    // The base class is set up with the component, root and observed-field count before the five
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRetake = btnRetake;
    this.btnSure = btnSure;
    this.ivRet = ivRet;
    this.reSure = reSure;
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and calls the two-argument overload, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only if attachToRoot is true.
    return ViewDataBinding.<ActivityPicPreviewBinding>inflateInternal(inflater, R.layout.activity_pic_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the caller must add the returned root itself.
    return ViewDataBinding.<ActivityPicPreviewBinding>inflateInternal(inflater, R.layout.activity_pic_preview, null, false, component);
  }

  public static ActivityPicPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id. The cast expects a view from
    // activity_pic_preview.
    return (ActivityPicPreviewBinding)bind(component, view, R.layout.activity_pic_preview);
  }
}
