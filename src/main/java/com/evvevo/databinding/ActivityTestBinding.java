/*
 * Exposes the eleven views with ids in activity_test as final fields and provides static inflate
 * and bind entry points. The inflate overloads route to ViewDataBinding.inflateInternal and the
 * bind overloads to ViewDataBinding.bind, both with this layout id. The mapper then builds the
 * concrete subclass, which supplies the views to the constructor here. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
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
import com.makeramen.roundedimageview.RoundedImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Base binding for the face test result layout; ll_all is the part saved as an image.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  /**
   * btnAgain and btnSave are LinearLayouts, not Buttons, and the concrete class casts the views at
   * btn_again and btn_save to that type.
   */
  @NonNull
  public final LinearLayout btnAgain;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnSave;

  /**
   * ivLogoVip is a GifImageView and ivRdRet a RoundedImageView, both from outside libraries. The
   * views at those ids must be of these classes, or the casts in the concrete class fail.
   */
  @NonNull
  public final GifImageView ivLogoVip;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final RoundedImageView ivRdRet;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBak;

  /**
   * The view arguments come in the declared field order; the Impl class picks each one from its
   * own slot.
   */
  public ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAgain, ImageView btnBack, LinearLayout btnSave, GifImageView ivLogoVip,
      ImageView ivMark, RoundedImageView ivRdRet, LinearLayout llAll, RelativeLayout relTitle,
      TextView tvScore, TextView tvTitle, TextView tvTitleBak) {
    // _localFieldCount sets how many observable fields ViewDataBinding tracks, and the concrete
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgain = btnAgain;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.ivLogoVip = ivLogoVip;
    this.ivMark = ivMark;
    this.ivRdRet = ivRdRet;
    this.llAll = llAll;
    this.relTitle = relTitle;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
    this.tvTitleBak = tvTitleBak;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the layout is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_test and returns the binding the mapper made for its root.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    // For a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_test, or the cast fails.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
