package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevo.R;
import com.evvevo.video.BannerVideoView;

/**
 * Base binding for the campaign landing layout: the video, its title image and the button.
 */
public abstract class ActivityWelcomeAdBinding extends ViewDataBinding {
  /**
   * Holds the view with id banner_video, which the Impl reads from slot 1.
   */
  @NonNull
  public final BannerVideoView bannerVideo;

  @NonNull
  public final RelativeLayout relBtn;

  @NonNull
  public final ImageView titlePageImg;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * The view arguments come in the declared field order; the Impl class picks each one from its
   * own slot.
   */
  public ActivityWelcomeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerVideoView bannerVideo, RelativeLayout relBtn, ImageView titlePageImg,
      TextView tvGuideTitle) {
    // The Impl passes 0 local fields, since this layout observes no values.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerVideo = bannerVideo;
    this.relBtn = relBtn;
    this.titlePageImg = titlePageImg;
    this.tvGuideTitle = tvGuideTitle;
  }

  /**
   * No parent and no attachment, so the returned root view is detached.
   */
  @NonNull
  public static ActivityWelcomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with a non-null root and false,
   * root only supplies the layout params.
   */
  @NonNull
  public static ActivityWelcomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_welcome_ad and returns the binding the mapper made for its root.
    return ViewDataBinding.<ActivityWelcomeAdBinding>inflateInternal(inflater, R.layout.activity_welcome_ad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeAdBinding>inflateInternal(inflater, R.layout.activity_welcome_ad, null, false, component);
  }

  /**
   * Uses the default component; the view must already be inflated from activity_welcome_ad.
   */
  public static ActivityWelcomeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_welcome_ad, or the cast fails.
    return (ActivityWelcomeAdBinding)bind(component, view, R.layout.activity_welcome_ad);
  }
}
