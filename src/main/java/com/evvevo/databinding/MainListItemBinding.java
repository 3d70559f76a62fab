/*
 * Binds main_list_item, a CardView root holding a GifImageView main_img_item_gif, a RelativeLayout
 * rl_mark and two TextViews, tv_desc and tv_mark. inflate creates the view tree and hands it to
 * bind. bind resolves the four children in order and stops at the first absent one, so a built
 * binding holds all five views.
 */
package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvevo.R;

import pl.droidsonroids.gif.GifImageView;

public final class MainListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GifImageView mainImgItemGif;

  @NonNull
  public final RelativeLayout rlMark;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMark;

  /**
   * The constructor is private, so instances come only from bind, after each argument has been
   * checked against null.
   */
  private MainListItemBinding(@NonNull CardView rootView, @NonNull GifImageView mainImgItemGif,
      @NonNull RelativeLayout rlMark, @NonNull TextView tvDesc, @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.mainImgItemGif = mainImgItemGif;
    this.rlMark = rlMark;
    this.tvDesc = tvDesc;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is main_img_item_gif, rl_mark, tv_desc, tv_mark, and the message names only
    // the first ID not found. For example, if the gif view exists but rl_mark does not, the
    // message names com.evvevo:id/rl_mark.
    missingId: {
      id = R.id.main_img_item_gif;
      // The search covers the children of the root and their descendants, not the root view
      // itself.
      GifImageView mainImgItemGif = ViewBindings.findChildViewById(rootView, id);
      if (mainImgItemGif == null) {
        break missingId;
      }

      id = R.id.rl_mark;
      RelativeLayout rlMark = ViewBindings.findChildViewById(rootView, id);
      if (rlMark == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      return new MainListItemBinding((CardView) rootView, mainImgItemGif, rlMark, tvDesc, tvMark);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name. It runs only on
    // this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
