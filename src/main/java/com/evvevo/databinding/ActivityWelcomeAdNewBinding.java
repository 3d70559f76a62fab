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
 * Base binding for the new campaign landing layout: the video, its title image, the buy button
 * and the announcement panel.
 */
public abstract class ActivityWelcomeAdNewBinding extends ViewDataBinding {
  /**
   * Each field holds the view whose id is its name in snake case, for example llAnn for ll_ann and
   * titlePageImg for title_page_img.
   */
  @NonNull
  public final BannerVideoView bannerVideo;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCloseSub;

  @NonNull
  public final ImageView ivAnn;

  @NonNull
  public final LinearLayout llAnn;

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
  public ActivityWelcomeAdNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerVideoView bannerVideo, ImageView btnBack, ImageView btnCloseSub, ImageView ivAnn,
      LinearLayout llAnn, RelativeLayout relBtn, ImageView titlePageImg, TextView tvGuideTitle) {
    // 0 local fields, because the layout observes no values.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerVideo = bannerVideo;
    this.btnBack = btnBack;
    this.btnCloseSub = btnCloseSub;
    this.ivAnn = ivAnn;
    this.llAnn = llAnn;
    this.relBtn = relBtn;
    this.titlePageImg = titlePageImg;
    this.tvGuideTitle = tvGuideTitle;
  }

  /**
   * Returns a detached root; it still has to be put into a window, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityWelcomeAdNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false and a non-null root, root only supplies layout params for the inflated
   * root.
   */
  @NonNull
  public static ActivityWelcomeAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_welcome_ad_new and returns the binding the mapper made for its root.
    return ViewDataBinding.<ActivityWelcomeAdNewBinding>inflateInternal(inflater, R.layout.activity_welcome_ad_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes from XML are
   * dropped.
   */
  @Deprecated
  @NonNull
  public static ActivityWelcomeAdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeAdNewBinding>inflateInternal(inflater, R.layout.activity_welcome_ad_new, null, false, component);
  }

  public static ActivityWelcomeAdNewBinding bind(@NonNull View view) {
    // Same as the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeAdNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_welcome_ad_new, or the cast fails.
    return (ActivityWelcomeAdNewBinding)bind(component, view, R.layout.activity_welcome_ad_new);
  }
}
