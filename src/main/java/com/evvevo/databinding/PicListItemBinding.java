/*
 * Wraps a list item layout whose root is a LinearLayout and exposes a GIF image view, a
 * RelativeLayout and a TextView found inside it. inflate builds the tree from the layout and
 * passes it to bind, which resolves the children by ID and then builds the binding; bind can also
 * wrap a root that was inflated elsewhere.
 */
package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvevo.R;

import pl.droidsonroids.gif.GifImageView;

public final class PicListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view: bind casts the root itself rather than searching for it, so
   * changing llBg's properties changes the view getRoot returns.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final GifImageView mainImgItemGif;

  @NonNull
  public final RelativeLayout rlMark;

  @NonNull
  public final TextView tvMark;

  private PicListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull GifImageView mainImgItemGif, @NonNull RelativeLayout rlMark,
      @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.mainImgItemGif = mainImgItemGif;
    this.rlMark = rlMark;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicListItemBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // even when all children exist.
    LinearLayout llBg = (LinearLayout) rootView;

    int id;
    // Children are checked in the order main_img_item_gif, rl_mark, tv_mark; the first one absent
    // ends the block and is named in the thrown NullPointerException.
    missingId: {
      id = R.id.main_img_item_gif;
      GifImageView mainImgItemGif = ViewBindings.findChildViewById(rootView, id);
      if (mainImgItemGif == null) {
        break missingId;
      }

      id = R.id.rl_mark;
      RelativeLayout rlMark = ViewBindings.findChildViewById(rootView, id);
      if (rlMark == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      return new PicListItemBinding((LinearLayout) rootView, llBg, mainImgItemGif, rlMark, tvMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
