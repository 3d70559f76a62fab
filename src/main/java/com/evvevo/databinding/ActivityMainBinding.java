/*
 * Declares the fifteen views of the home screen as public final fields, set once in the
 * constructor, along with the static inflate and bind entry points for R.layout.activity_main. The
 * shorter inflate overloads supply DataBindingUtil's default component and pass on to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal. DataBinderMapperImpl then
 * builds ActivityMainBindingImpl after checking the root's tag. The field types come from several
 * UI libraries, so each must be present for this class to load.
 */
package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evvevo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

/**
 * Base binding for the home screen layout: the app bar with the banner and ranking strip, the
 * category tabs and pages, and the announcement panel.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnCloseSub;

  @NonNull
  public final ImageView btnGet;

  @NonNull
  public final GifImageView btnRet;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final Banner homeBanner;

  @NonNull
  public final RoundedImageView ivAnn;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final GifImageView ivVip;

  @NonNull
  public final LinearLayout llAnn;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvRanking;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The view arguments come in the declared field order; the Impl class picks each one from its
   * own slot.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView btnCloseSub, ImageView btnGet, GifImageView btnRet,
      CollapsingToolbarLayout collapseLayout, Banner homeBanner, RoundedImageView ivAnn,
      ImageView ivMe, GifImageView ivVip, LinearLayout llAnn, SwipeRefreshLayout refresh,
      CoordinatorLayout rootView, RecyclerView rvRanking, TabLayout tabLayout, ViewPager2 viewPager) {
    // The last argument tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnCloseSub = btnCloseSub;
    this.btnGet = btnGet;
    this.btnRet = btnRet;
    this.collapseLayout = collapseLayout;
    this.homeBanner = homeBanner;
    this.ivAnn = ivAnn;
    this.ivMe = ivMe;
    this.ivVip = ivVip;
    this.llAnn = llAnn;
    this.refresh = refresh;
    this.rootView = rootView;
    this.rvRanking = rvRanking;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * No parent and not attached, so the layout params on the root element are not resolved against
   * any parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Give a parent with attachToRoot false to keep the root's layout params without adding the view
   * to that parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes a caller's own component; DataBindingComponent declares no adapters, so the component
   * has nothing to supply to these layouts.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_main and returns the binding the mapper made for its root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Binds a root that was inflated without this class, using the default component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A root without a tag raises a RuntimeException, and one carrying another layout's tag an
   * IllegalArgumentException; both come from DataBinderMapperImpl.invalidTag.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_main, or the cast fails.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
