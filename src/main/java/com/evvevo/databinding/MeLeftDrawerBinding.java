/*
 * Binds me_left_drawer, a LinearLayout root with fourteen required children. They are the
 * RelativeLayouts feed_back, rel_account, rel_privacy and rel_terms, five ImageViews iv_1 to iv_5,
 * the RoundedImageView iv_vip_img, and the TextViews tv_1, tv_copy, tv_email and tv_version.
 * inflate builds the tree and calls bind, which finds each child in a fixed order and constructs
 * the binding only when none is absent. The instance then just hands out these views and keeps no
 * other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvevo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MeLeftDrawerBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout feedBack;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final RoundedImageView ivVipImg;

  @NonNull
  public final RelativeLayout relAccount;

  @NonNull
  public final RelativeLayout relPrivacy;

  @NonNull
  public final RelativeLayout relTerms;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, with fifteen parameters in lookup order. bind is its only caller, so adding a view
   * means changing the fields, this signature and the call at the end of bind together.
   */
  private MeLeftDrawerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout feedBack,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ImageView iv5, @NonNull RoundedImageView ivVipImg,
      @NonNull RelativeLayout relAccount, @NonNull RelativeLayout relPrivacy,
      @NonNull RelativeLayout relTerms, @NonNull TextView tv1, @NonNull TextView tvCopy,
      @NonNull TextView tvEmail, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.feedBack = feedBack;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ivVipImg = ivVipImg;
    this.relAccount = relAccount;
    this.relPrivacy = relPrivacy;
    this.relTerms = relTerms;
    this.tv1 = tv1;
    this.tvCopy = tvCopy;
    this.tvEmail = tvEmail;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the result stays detached even if a parent was given; the parent
    // is used only to build layout params.
    View root = inflater.inflate(R.layout.me_left_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeLeftDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen lookups stop at the first failure, and id then names that child. For example,
    // with feed_back present but iv_1 absent, the exception reads "Missing required view with ID:
    // com.evvevo:id/iv_1", and the later children are never searched.
    missingId: {
      id = R.id.feed_back;
      RelativeLayout feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_vip_img;
      // Typed as RoundedImageView, so a view of another class under iv_vip_img fails at this
      // assignment with ClassCastException.
      RoundedImageView ivVipImg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipImg == null) {
        break missingId;
      }

      id = R.id.rel_account;
      RelativeLayout relAccount = ViewBindings.findChildViewById(rootView, id);
      if (relAccount == null) {
        break missingId;
      }

      id = R.id.rel_privacy;
      RelativeLayout relPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (relPrivacy == null) {
        break missingId;
      }

      id = R.id.rel_terms;
      RelativeLayout relTerms = ViewBindings.findChildViewById(rootView, id);
      if (relTerms == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly. The ImageViews and TextViews share
      // types, so swapping two of them would still compile.
      return new MeLeftDrawerBinding((LinearLayout) rootView, feedBack, iv1, iv2, iv3, iv4, iv5,
          ivVipImg, relAccount, relPrivacy, relTerms, tv1, tvCopy, tvEmail, tvVersion);
    }
    // Resource names are resolved only after a lookup has failed, so the success path does no
    // string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
