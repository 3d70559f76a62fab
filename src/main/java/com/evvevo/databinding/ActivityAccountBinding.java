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

/**
 * Base binding for the account layout: clear the cache and delete the account.
 */
public abstract class ActivityAccountBinding extends ViewDataBinding {
  /**
   * Fields are named from the view ids, e.g. rel_del_account becomes relDelAccount.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout relClear;

  @NonNull
  public final RelativeLayout relDelAccount;

  @NonNull
  public final TextView tvCachesize;

  /**
   * The view arguments come in the declared field order; the Impl class picks each one from its
   * own slot.
   */
  public ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RelativeLayout relClear, RelativeLayout relDelAccount, TextView tvCachesize) {
    // The Impl passes 0 here because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.relClear = relClear;
    this.relDelAccount = relDelAccount;
    this.tvCachesize = tvCachesize;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and the layout params written on it in
    // the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the root's layout params be resolved against it even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_account and returns the binding the mapper made for its root.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  public static ActivityAccountBinding bind(@NonNull View view) {
    // For a root inflated without data binding; it must still carry the activity_account tag, and
    // a view already bound returns its existing binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_account, or the cast fails.
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
