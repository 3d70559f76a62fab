/*
 * Holds typed references to the twelve views with ids in activity_result_list and offers static
 * ways to obtain them. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing root through
 * ViewDataBinding.bind. Either way, the data binding mapper builds the concrete subclass, which
 * passes the found views into the constructor here. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvevo.R;

/**
 * Base binding for the results list layout: the list, the select / save / delete bar and the
 * empty state.
 */
public abstract class ActivityResultListBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor. The NonNull marks rely on the
   * layout holding a view for each id.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSaveDel;

  @NonNull
  public final LinearLayout llTryNow;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final RelativeLayout rlNow;

  /**
   * rvRet and swipeRf come from the RecyclerView and SwipeRefreshLayout libraries. The views at
   * those ids must be those classes or subclasses for the casts in the concrete class to succeed.
   */
  @NonNull
  public final RecyclerView rvRet;

  @NonNull
  public final SwipeRefreshLayout swipeRf;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelect;

  /**
   * The view arguments come in the declared field order; the Impl class picks each one from its
   * own slot.
   */
  public ActivityResultListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView ivSave, LinearLayout llDel, LinearLayout llSave,
      LinearLayout llSaveDel, LinearLayout llTryNow, LinearLayout llView, RelativeLayout rlNow,
      RecyclerView rvRet, SwipeRefreshLayout swipeRf, TextView tvSave, TextView tvSelect) {
    // _localFieldCount sizes the observable-field tracking in ViewDataBinding, and the concrete
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ivSave = ivSave;
    this.llDel = llDel;
    this.llSave = llSave;
    this.llSaveDel = llSaveDel;
    this.llTryNow = llTryNow;
    this.llView = llView;
    this.rlNow = rlNow;
    this.rvRet = rvRet;
    this.swipeRf = swipeRf;
    this.tvSave = tvSave;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static ActivityResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_result_list and returns the binding the mapper made for its root.
    return ViewDataBinding.<ActivityResultListBinding>inflateInternal(inflater, R.layout.activity_result_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so no parent
    // layout params are generated for the root.
    return ViewDataBinding.<ActivityResultListBinding>inflateInternal(inflater, R.layout.activity_result_list, null, false, component);
  }

  public static ActivityResultListBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResultListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_result_list, or the cast fails.
    return (ActivityResultListBinding)bind(component, view, R.layout.activity_result_list);
  }
}
