/*
 * Binds main_page_banner_item, a LinearLayout root with one looked-up child, banner_img. bind
 * exposes the root twice, through getRoot and through the bannerItem field, and both refer to the
 * same LinearLayout.
 */
package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvevo.R;

public final class MainPageBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImg;

  /**
   * This is the same object as rootView, so setting properties through either reference changes
   * the one root view.
   */
  @NonNull
  public final LinearLayout bannerItem;

  private MainPageBannerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImg,
      @NonNull LinearLayout bannerItem) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.bannerItem = bannerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches the root. Attaching is
    // done by the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_page_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageBannerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      // There is no lookup here: the root is used directly, so this step cannot break out, and
      // only banner_img can produce the missing-ID exception.
      LinearLayout bannerItem = (LinearLayout) rootView;

      return new MainPageBannerItemBinding((LinearLayout) rootView, bannerImg, bannerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
