/*
 * Binds main_rank_item, a LinearLayout root holding a GifImageView home_img_gif, a LinearLayout
 * ll_flag and the TextViews tv_desc and tv_ranking. Callers get a binding from inflate or bind.
 * bind finds the four children below the root and builds the instance only after all of them are
 * found, which keeps every public field non-null.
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

public final class MainRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView homeImgGif;

  /**
   * A LinearLayout nested under the root, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRanking;

  private MainRankItemBinding(@NonNull LinearLayout rootView, @NonNull GifImageView homeImgGif,
      @NonNull LinearLayout llFlag, @NonNull TextView tvDesc, @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.homeImgGif = homeImgGif;
    this.llFlag = llFlag;
    this.tvDesc = tvDesc;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRankItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The children are checked in the order home_img_gif, ll_flag, tv_desc, tv_ranking. If tv_desc
    // and tv_ranking are both missing, the exception reports only com.evvevo:id/tv_desc.
    missingId: {
      id = R.id.home_img_gif;
      GifImageView homeImgGif = ViewBindings.findChildViewById(rootView, id);
      if (homeImgGif == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      // Each lookup's result type comes from the declared variable. A view with this ID but a
      // different class raises ClassCastException instead of the missing-ID message.
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when bind receives a root of another
      // class.
      return new MainRankItemBinding((LinearLayout) rootView, homeImgGif, llFlag, tvDesc, tvRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
