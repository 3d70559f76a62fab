/*
 * Exposes the views of the activity_palm_analyse layout as public final fields and provides static
 * entry points that return a binding for that layout. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id, filling in DataBindingUtil's default
 * component where none is passed. The bind overloads wrap a view tree that is already inflated. A
 * concrete subclass finds the views and hands them to the constructor, which is the only place the
 * fields are set.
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
import com.evvevo.test.LoadingLineView;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityPalmAnalyseBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, and the NonNull marks rely on the layout holding a
   * view with the matching id.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout frlFrame;

  @NonNull
  public final GifImageView heartIv;

  @NonNull
  public final LoadingLineView heartLine;

  @NonNull
  public final GifImageView lifeIv;

  @NonNull
  public final LoadingLineView lifeLine;

  @NonNull
  public final ImageView palmIcon;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final GifImageView wisdomIv;

  @NonNull
  public final LoadingLineView wisdomLine;

  public ActivityPalmAnalyseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, LinearLayout frlFrame, GifImageView heartIv, LoadingLineView heartLine,
      GifImageView lifeIv, LoadingLineView lifeLine, ImageView palmIcon, RelativeLayout rlIcon,
      GifImageView wisdomIv, LoadingLineView wisdomLine) {
    // The base class receives the component, the root and the count of observed fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.frlFrame = frlFrame;
    this.heartIv = heartIv;
    this.heartLine = heartLine;
    this.lifeIv = lifeIv;
    this.lifeLine = lifeLine;
    this.palmIcon = palmIcon;
    this.rlIcon = rlIcon;
    this.wisdomIv = wisdomIv;
    this.wisdomLine = wisdomLine;
  }

  @NonNull
  public static ActivityPalmAnalyseBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and goes through the two-argument overload below, so the tree
    // is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPalmAnalyseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPalmAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true, and returns the
    // binding typed by the generic argument.
    return ViewDataBinding.<ActivityPalmAnalyseBinding>inflateInternal(inflater, R.layout.activity_palm_analyse, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPalmAnalyseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false. The returned tree
    // has no parent, so the caller must add binding.getRoot() to a container or an activity.
    return ViewDataBinding.<ActivityPalmAnalyseBinding>inflateInternal(inflater, R.layout.activity_palm_analyse, null, false, component);
  }

  public static ActivityPalmAnalyseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPalmAnalyseBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id. The cast expects a view inflated
    // from activity_palm_analyse.
    return (ActivityPalmAnalyseBinding)bind(component, view, R.layout.activity_palm_analyse);
  }
}
