package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevo.R;
import com.youth.banner.Banner;

/**
 * Base binding for the subscription layout: the video banner, the benefit list, the product
 * buttons and the fee text.
 */
public abstract class ActivitySubVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvPlayBtn;

  @NonNull
  public final RecyclerView rvSub;

  @NonNull
  public final TextView tvFeeContent;

  /**
   * Typed as the Banner library class; the element with id video_banner has to be that class or
   * the Impl cast throws.
   */
  @NonNull
  public final Banner videoBanner;

  /**
   * The view arguments come in the declared field order; the Impl class picks each one from its
   * own slot.
   */
  public ActivitySubVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RecyclerView rvPlayBtn, RecyclerView rvSub, TextView tvFeeContent,
      Banner videoBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.rvPlayBtn = rvPlayBtn;
    this.rvSub = rvSub;
    this.tvFeeContent = tvFeeContent;
    this.videoBanner = videoBanner;
  }

  @NonNull
  public static ActivitySubVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component; the root is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; root only receives the view when attachToRoot is true and root is not
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_sub_vip and returns the binding the mapper made for its root.
    return ViewDataBinding.<ActivitySubVipBinding>inflateInternal(inflater, R.layout.activity_sub_vip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySubVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so layout params on the root element are not applied until the view is added.
    return ViewDataBinding.<ActivitySubVipBinding>inflateInternal(inflater, R.layout.activity_sub_vip, null, false, component);
  }

  public static ActivitySubVipBinding bind(@NonNull View view) {
    // Default component; the view has to come from activity_sub_vip.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_sub_vip, or the cast fails.
    return (ActivitySubVipBinding)bind(component, view, R.layout.activity_sub_vip);
  }
}
