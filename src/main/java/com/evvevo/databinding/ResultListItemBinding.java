/*
 * Wraps a list item layout rooted in a CardView and exposes three ImageViews, a LinearLayout, a
 * GIF image view and a TextView. inflate produces the view tree and hands it to bind; bind
 * resolves the six children by ID in the order they are declared, and constructs the binding only
 * when all of them are present.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvevo.R;

import pl.droidsonroids.gif.GifImageView;

public final class ResultListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Public fields are final and set once in the constructor, so one binding object refers to the
   * same views for its whole life; wrapping a different root needs a new bind call.
   */
  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llFailed;

  @NonNull
  public final GifImageView retImgItemGif;

  @NonNull
  public final TextView tvFailed;

  private ResultListItemBinding(@NonNull CardView rootView, @NonNull ImageView ivDownload,
      @NonNull ImageView ivFailed, @NonNull ImageView ivSelected, @NonNull LinearLayout llFailed,
      @NonNull GifImageView retImgItemGif, @NonNull TextView tvFailed) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivFailed = ivFailed;
    this.ivSelected = ivSelected;
    this.llFailed = llFailed;
    this.retImgItemGif = retImgItemGif;
    this.tvFailed = tvFailed;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching, if asked, is done by addView so that
    // bind receives the card root.
    View root = inflater.inflate(R.layout.result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultListItemBinding bind(@NonNull View rootView) {
    int id;
    // If any of the six lookups returns null, control jumps past the return to the exception code,
    // with id still set to that child's ID.
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ll_failed;
      LinearLayout llFailed = ViewBindings.findChildViewById(rootView, id);
      if (llFailed == null) {
        break missingId;
      }

      id = R.id.ret_img_item_gif;
      GifImageView retImgItemGif = ViewBindings.findChildViewById(rootView, id);
      if (retImgItemGif == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; a different root type throws ClassCastException
      // even after all lookups succeeded.
      return new ResultListItemBinding((CardView) rootView, ivDownload, ivFailed, ivSelected,
          llFailed, retImgItemGif, tvFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
