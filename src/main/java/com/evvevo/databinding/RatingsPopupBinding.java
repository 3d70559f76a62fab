/*
 * Wraps a popup layout whose root is a CardView, exposing an EditText, five ImageViews and three
 * TextViews as non-null fields. Callers either inflate the layout, optionally attaching it to a
 * parent, or pass an existing root to bind; either way bind locates all nine children by ID before
 * the constructor runs. A missing child aborts binding with a NullPointerException naming that ID,
 * so callers never receive a partial binding.
 */
package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvevo.R;

public final class RatingsPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etInput;

  /**
   * The five star images are separate fields with no array or index, so code that walks them must
   * name each of starImg1 to starImg5.
   */
  @NonNull
  public final ImageView starImg1;

  @NonNull
  public final ImageView starImg2;

  @NonNull
  public final ImageView starImg3;

  @NonNull
  public final ImageView starImg4;

  @NonNull
  public final ImageView starImg5;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private RatingsPopupBinding(@NonNull CardView rootView, @NonNull EditText etInput,
      @NonNull ImageView starImg1, @NonNull ImageView starImg2, @NonNull ImageView starImg3,
      @NonNull ImageView starImg4, @NonNull ImageView starImg5, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.starImg1 = starImg1;
    this.starImg2 = starImg2;
    this.starImg3 = starImg3;
    this.starImg4 = starImg4;
    this.starImg5 = starImg5;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent, the root-level layout attributes in the XML
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; addView below does it,
    // which keeps root pointing at the card rather than the parent.
    View root = inflater.inflate(R.layout.ratings_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsPopupBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in declaration order, and each sets id first, so leaving the block by break
    // means id is the first child not found. For example, if star_img_3 is absent, etInput,
    // starImg1 and starImg2 are found and discarded, and the exception names star_img_3.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.star_img_1;
      ImageView starImg1 = ViewBindings.findChildViewById(rootView, id);
      if (starImg1 == null) {
        break missingId;
      }

      id = R.id.star_img_2;
      ImageView starImg2 = ViewBindings.findChildViewById(rootView, id);
      if (starImg2 == null) {
        break missingId;
      }

      id = R.id.star_img_3;
      ImageView starImg3 = ViewBindings.findChildViewById(rootView, id);
      if (starImg3 == null) {
        break missingId;
      }

      id = R.id.star_img_4;
      ImageView starImg4 = ViewBindings.findChildViewById(rootView, id);
      if (starImg4 == null) {
        break missingId;
      }

      id = R.id.star_img_5;
      ImageView starImg5 = ViewBindings.findChildViewById(rootView, id);
      if (starImg5 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RatingsPopupBinding((CardView) rootView, etInput, starImg1, starImg2, starImg3,
          starImg4, starImg5, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
