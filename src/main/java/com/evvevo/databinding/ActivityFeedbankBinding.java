package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevo.R;

/**
 * Base binding for the feedback layout: a text box and a submit button.
 */
public abstract class ActivityFeedbankBinding extends ViewDataBinding {
  /**
   * Fields are named from the view ids, e.g. edit_content becomes editContent.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The view arguments come in the declared field order; the Impl class picks each one from its
   * own slot.
   */
  public ActivityFeedbankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, EditText editContent, TextView tvSubmit) {
    // The Impl passes 0 here because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.editContent = editContent;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityFeedbankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and the layout params written on it in
    // the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the root's layout params be resolved against it even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_feedbank and returns the binding the mapper made for its root.
    return ViewDataBinding.<ActivityFeedbankBinding>inflateInternal(inflater, R.layout.activity_feedbank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbankBinding>inflateInternal(inflater, R.layout.activity_feedbank, null, false, component);
  }

  public static ActivityFeedbankBinding bind(@NonNull View view) {
    // For a root inflated without data binding; it must still carry the activity_feedbank tag, and
    // a view already bound returns its existing binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_feedbank, or the cast fails.
    return (ActivityFeedbankBinding)bind(component, view, R.layout.activity_feedbank);
  }
}
