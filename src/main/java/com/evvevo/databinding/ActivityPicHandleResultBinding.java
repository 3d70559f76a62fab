/*
 * Exposes ten views of the activity_pic_handle_result layout as public final fields. Two PhotoView
 * images, a tab strip paired with a ViewPager2, and several containers are among them. Static
 * inflate and bind methods are the ways to get a binding. The inflate overloads add
 * DataBindingUtil's default component and end in ViewDataBinding.inflateInternal with this
 * layout's id, while bind attaches to a tree already inflated. A concrete subclass supplies the
 * views through the constructor, whose parameter order must match the order of its arguments.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evvevo.R;
import com.luck.picture.lib.photoview.PhotoView;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityPicHandleResultBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. The NonNull marks hold only if the layout contains each
   * matching id.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final PhotoView ivImage;

  @NonNull
  public final PhotoView ivImageRet;

  @NonNull
  public final GifImageView ivLogoVip;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RelativeLayout relVip;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityPicHandleResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, TextView btnSave, PhotoView ivImage,
      PhotoView ivImageRet, GifImageView ivLogoVip, LinearLayout llRoot, LinearLayout llVip,
      RelativeLayout relVip, TabLayout tabLayout, ViewPager2 viewPager) {
    // The superclass gets the component, root view and observed-field count before the ten view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.ivImage = ivImage;
    this.ivImageRet = ivImageRet;
    this.ivLogoVip = ivLogoVip;
    this.llRoot = llRoot;
    this.llVip = llVip;
    this.relVip = relVip;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPicHandleResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and reuses the two-argument overload, which inflates with a
    // null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPicHandleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged and adds only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicHandleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_pic_handle_result, attaching to root only when attachToRoot is
    // true. A non-null root without attaching still supplies layout parameters.
    return ViewDataBinding.<ActivityPicHandleResultBinding>inflateInternal(inflater, R.layout.activity_pic_handle_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPicHandleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Calls inflateInternal with a null root and attachToRoot false, so the caller places the
    // returned root view itself.
    return ViewDataBinding.<ActivityPicHandleResultBinding>inflateInternal(inflater, R.layout.activity_pic_handle_result, null, false, component);
  }

  public static ActivityPicHandleResultBinding bind(@NonNull View view) {
    // Uses the default component, then the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicHandleResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id. The cast expects the view to come
    // from activity_pic_handle_result.
    return (ActivityPicHandleResultBinding)bind(component, view, R.layout.activity_pic_handle_result);
  }
}
