/*
 * Declares the typed view handles for the activity_plam_analy_result layout and the static ways to
 * create them. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and every bind overload ends in ViewDataBinding.bind. In both cases the data binding mapper
 * builds the concrete subclass, which passes each view it found into the constructor here.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevo.R;
import com.evvevo.test.CricleView;

/**
 * Base binding for the palm result layout, holding its fifteen views with ids.
 */
public abstract class ActivityPlamAnalyResultBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned. The NonNull marks
   * rely on the layout holding a view for every one of these ids.
   */
  @NonNull
  public final TextView beatPercent;

  @NonNull
  public final ImageView btnBack;

  /**
   * heartCv, lifeCv and wisdomCv are CricleView instances. The views at those ids must be of that
   * type, or the cast in the concrete class fails.
   */
  @NonNull
  public final CricleView heartCv;

  @NonNull
  public final TextView heartTv;

  @NonNull
  public final CricleView lifeCv;

  @NonNull
  public final TextView lifeTv;

  @NonNull
  public final LinearLayout llNsv;

  @NonNull
  public final ImageView palmIcon;

  @NonNull
  public final TextView participateUserDesc;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTestAgain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CricleView wisdomCv;

  @NonNull
  public final TextView wisdomTv;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields to track, and the
   * concrete class passes 0. The view arguments arrive in alphabetical field order, not layout
   * order.
   */
  public ActivityPlamAnalyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView beatPercent, ImageView btnBack, CricleView heartCv, TextView heartTv,
      CricleView lifeCv, TextView lifeTv, LinearLayout llNsv, ImageView palmIcon,
      TextView participateUserDesc, TextView saveTv, TextView tvScore, TextView tvTestAgain,
      TextView tvTitle, CricleView wisdomCv, TextView wisdomTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beatPercent = beatPercent;
    this.btnBack = btnBack;
    this.heartCv = heartCv;
    this.heartTv = heartTv;
    this.lifeCv = lifeCv;
    this.lifeTv = lifeTv;
    this.llNsv = llNsv;
    this.palmIcon = palmIcon;
    this.participateUserDesc = participateUserDesc;
    this.saveTv = saveTv;
    this.tvScore = tvScore;
    this.tvTestAgain = tvTestAgain;
    this.tvTitle = tvTitle;
    this.wisdomCv = wisdomCv;
    this.wisdomTv = wisdomTv;
  }

  @NonNull
  public static ActivityPlamAnalyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlamAnalyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Works like the four-argument overload with the default component filled in. With
    // attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlamAnalyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what lets the mapper create the matching concrete binding. The cast to this
    // type holds only for this layout.
    return ViewDataBinding.<ActivityPlamAnalyResultBinding>inflateInternal(inflater, R.layout.activity_plam_analy_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPlamAnalyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false, so no parent
    // layout params are applied to the root.
    return ViewDataBinding.<ActivityPlamAnalyResultBinding>inflateInternal(inflater, R.layout.activity_plam_analy_result, null, false, component);
  }

  public static ActivityPlamAnalyResultBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlamAnalyResultBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast. The view must be the root of
    // activity_plam_analy_result.
    return (ActivityPlamAnalyResultBinding)bind(component, view, R.layout.activity_plam_analy_result);
  }
}
