package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevo.R;
import com.evvevo.video.BannerVideoView;

/**
 * Base binding for the campaign paywall layout: the blurred photo, the video with its title
 * image, the subscribe button and the announcement panel.
 */
public abstract class ActivityWelcomeSubBinding extends ViewDataBinding {
  /**
   * Each field holds the view with the matching id, for example ivBg for iv_bg and subVideo for
   * sub_video.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCloseSub;

  @NonNull
  public final ImageView ivAnn;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llAnn;

  @NonNull
  public final RelativeLayout relSub;

  @NonNull
  public final BannerVideoView subVideo;

  @NonNull
  public final ImageView titlePageImg;

  @NonNull
  public final TextView tvGuideTitleSub;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments come in the declared field order; the Impl class picks each one from its
   * own slot.
   */
  public ActivityWelcomeSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnCloseSub, ImageView ivAnn, ImageView ivBg, LinearLayout llAnn,
      RelativeLayout relSub, BannerVideoView subVideo, ImageView titlePageImg,
      TextView tvGuideTitleSub, TextView tvTitle) {
    // The Impl passes 0, as there are no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCloseSub = btnCloseSub;
    this.ivAnn = ivAnn;
    this.ivBg = ivBg;
    this.llAnn = llAnn;
    this.relSub = relSub;
    this.subVideo = subVideo;
    this.titlePageImg = titlePageImg;
    this.tvGuideTitleSub = tvGuideTitleSub;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns a detached root; no parent layout params are applied.
   */
  @NonNull
  public static ActivityWelcomeSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated view to root; false with a non-null root only borrows its
   * layout params.
   */
  @NonNull
  public static ActivityWelcomeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_welcome_sub and returns the binding the mapper made for its root.
    return ViewDataBinding.<ActivityWelcomeSubBinding>inflateInternal(inflater, R.layout.activity_welcome_sub, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are dropped.
   */
  @Deprecated
  @NonNull
  public static ActivityWelcomeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeSubBinding>inflateInternal(inflater, R.layout.activity_welcome_sub, null, false, component);
  }

  public static ActivityWelcomeSubBinding bind(@NonNull View view) {
    // Same as the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeSubBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_welcome_sub, or the cast fails.
    return (ActivityWelcomeSubBinding)bind(component, view, R.layout.activity_welcome_sub);
  }
}
