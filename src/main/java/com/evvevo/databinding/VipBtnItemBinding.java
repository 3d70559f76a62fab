/*
 * Wraps an item layout rooted in a LinearLayout that contains a GIF image view, another
 * LinearLayout and two TextViews. Both inflate overloads funnel into bind; bind resolves the four
 * children by ID and calls the private constructor, which just stores them, so all fields come
 * from one root.
 */
package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvevo.R;

import pl.droidsonroids.gif.GifImageView;

public final class VipBtnItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView ivGif;

  /**
   * llBtn is a child found by ID, separate from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductUnit;

  private VipBtnItemBinding(@NonNull LinearLayout rootView, @NonNull GifImageView ivGif,
      @NonNull LinearLayout llBtn, @NonNull TextView tvProductDesc,
      @NonNull TextView tvProductUnit) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.llBtn = llBtn;
    this.tvProductDesc = tvProductDesc;
    this.tvProductUnit = tvProductUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBtnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the returned root is the
    // item itself; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.vip_btn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBtnItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first; a null result breaks out, skipping the return, and
    // the code after the block reports that ID.
    missingId: {
      id = R.id.iv_gif;
      GifImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_unit;
      TextView tvProductUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUnit == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a LinearLayout.
      return new VipBtnItemBinding((LinearLayout) rootView, ivGif, llBtn, tvProductDesc,
          tvProductUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
