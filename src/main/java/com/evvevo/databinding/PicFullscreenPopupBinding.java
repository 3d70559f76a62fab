/*
 * Wraps one popup layout so its photo view and two linear-layout rows are reachable as typed,
 * non-null fields. Both inflate overloads end in bind, which finds each child by ID and only then
 * calls the private constructor, so a binding never exists with a view missing.
 */
package com.evvevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvevo.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class PicFullscreenPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivPhoto;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llSave;

  private PicFullscreenPopupBinding(@NonNull FrameLayout rootView, @NonNull PhotoView ivPhoto,
      @NonNull LinearLayout llDel, @NonNull LinearLayout llSave) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llDel = llDel;
    this.llSave = llSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicFullscreenPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicFullscreenPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachToRoot stays false and attaching
    // happens below, so bind always gets the layout's root, not the parent.
    View root = inflater.inflate(R.layout.pic_fullscreen_popup, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicFullscreenPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found, and that
    // one name goes into the exception.
    missingId: {
      id = R.id.iv_photo;
      PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      return new PicFullscreenPopupBinding((FrameLayout) rootView, ivPhoto, llDel, llSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
