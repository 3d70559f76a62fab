/*
 * Turns a layout id and its inflated root view into the matching binding object, and turns a root
 * tag back into a layout id. getDataBinder checks the root's tag against the expected
 * "layout/<name>_0" string before building the Impl class, so a view inflated from another layout
 * is rejected rather than given the wrong binding. getLayoutId and convertBrIdToString read two
 * static tables kept in nested holder classes, which the JVM fills on their first use.
 * collectDependencies hands the base-adapter mapper to the merged mapper so that its layouts and
 * ids are resolved too.
 */
package com.evvevo;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout of the app to its binding class. A layout is added with one case
 * in getDataBinder and its root tag in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Each case pairs one layout id with one tag and one Impl class, and the same tag must appear in
   * InnerLayoutIdLookup. Example: layoutId R.layout.activity_camera with tag
   * "layout/activity_camera_0" yields a new ActivityCameraBindingImpl, while the same id with tag
   * "layout/activity_main_0" throws an IllegalArgumentException. The tag goes into equals on the
   * string literal, so a null or non-String tag never matches.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The root tag written into each layout tells which binding the view belongs to.
    final Object tag = view.getTag();
    // A switch needs compile-time constants, so these R.layout values must stay final ints in this
    // module.
    switch (layoutId) {
      case R.layout.activity_account: {
        if ("layout/activity_account_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityAccountBindingImpl(component, view);
        }
        throw invalidTag("activity_account", tag);
      }
      case R.layout.activity_camera: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityCameraBindingImpl(component, view);
        }
        throw invalidTag("activity_camera", tag);
      }
      case R.layout.activity_feedbank: {
        if ("layout/activity_feedbank_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityFeedbankBindingImpl(component, view);
        }
        throw invalidTag("activity_feedbank", tag);
      }
      case R.layout.activity_main: {
        if ("layout/activity_main_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityMainBindingImpl(component, view);
        }
        throw invalidTag("activity_main", tag);
      }
      case R.layout.activity_palm_analyse: {
        if ("layout/activity_palm_analyse_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityPalmAnalyseBindingImpl(component, view);
        }
        throw invalidTag("activity_palm_analyse", tag);
      }
      case R.layout.activity_pic_handle_result: {
        if ("layout/activity_pic_handle_result_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityPicHandleResultBindingImpl(component, view);
        }
        throw invalidTag("activity_pic_handle_result", tag);
      }
      case R.layout.activity_pic_preview: {
        if ("layout/activity_pic_preview_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityPicPreviewBindingImpl(component, view);
        }
        throw invalidTag("activity_pic_preview", tag);
      }
      case R.layout.activity_plam_analy_result: {
        if ("layout/activity_plam_analy_result_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityPlamAnalyResultBindingImpl(component, view);
        }
        throw invalidTag("activity_plam_analy_result", tag);
      }
      case R.layout.activity_result_list: {
        if ("layout/activity_result_list_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityResultListBindingImpl(component, view);
        }
        throw invalidTag("activity_result_list", tag);
      }
      case R.layout.activity_sub_vip: {
        if ("layout/activity_sub_vip_0".equals(tag)) {
          return new com.evvevo.databinding.ActivitySubVipBindingImpl(component, view);
        }
        throw invalidTag("activity_sub_vip", tag);
      }
      case R.layout.activity_test: {
        if ("layout/activity_test_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityTestBindingImpl(component, view);
        }
        throw invalidTag("activity_test", tag);
      }
      case R.layout.activity_web_view: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityWebViewBindingImpl(component, view);
        }
        throw invalidTag("activity_web_view", tag);
      }
      case R.layout.activity_welcome: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityWelcomeBindingImpl(component, view);
        }
        throw invalidTag("activity_welcome", tag);
      }
      case R.layout.activity_welcome_ad: {
        if ("layout/activity_welcome_ad_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityWelcomeAdBindingImpl(component, view);
        }
        throw invalidTag("activity_welcome_ad", tag);
      }
      case R.layout.activity_welcome_ad_new: {
        if ("layout/activity_welcome_ad_new_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityWelcomeAdNewBindingImpl(component, view);
        }
        throw invalidTag("activity_welcome_ad_new", tag);
      }
      case R.layout.activity_welcome_sub: {
        if ("layout/activity_welcome_sub_0".equals(tag)) {
          return new com.evvevo.databinding.ActivityWelcomeSubBindingImpl(component, view);
        }
        throw invalidTag("activity_welcome_sub", tag);
      }
    }
    // Reached for any layout id without a case; returning null instead of throwing leaves that
    // layout to the other mappers merged alongside this one.
    return null;
  }

  /**
   * Builds the exception but does not throw it, so each case can write throw invalidTag(...) and
   * the compiler sees the case end. A null tag gets a plain RuntimeException; any other tag gets
   * an IllegalArgumentException naming the layout and the tag received, e.g. "The tag for
   * activity_test is invalid. Received: layout/activity_main_0".
   */
  private static RuntimeException invalidTag(String layoutName, Object tag) {
    if (tag == null) {
      return new RuntimeException("view must have a tag");
    }
    return new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout has a merge root, so a binding never spans several root views.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: tag "layout/activity_welcome_0" gives
   * R.layout.activity_welcome, while a null tag or one missing from the table, such as
   * "layout/foo_0", gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 (BR._all) is registered; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built the first time sKeys is read, not when the mapper class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(BR._all, "_all");
    }
  }

  /**
   * Sixteen entries, one per case in getDataBinder; a layout left out here can still be bound by
   * id, but getLayoutId cannot turn its tag back into an id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>();

    static {
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_feedbank_0", R.layout.activity_feedbank);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_palm_analyse_0", R.layout.activity_palm_analyse);
      sKeys.put("layout/activity_pic_handle_result_0", R.layout.activity_pic_handle_result);
      sKeys.put("layout/activity_pic_preview_0", R.layout.activity_pic_preview);
      sKeys.put("layout/activity_plam_analy_result_0", R.layout.activity_plam_analy_result);
      sKeys.put("layout/activity_result_list_0", R.layout.activity_result_list);
      sKeys.put("layout/activity_sub_vip_0", R.layout.activity_sub_vip);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_welcome_ad_0", R.layout.activity_welcome_ad);
      sKeys.put("layout/activity_welcome_ad_new_0", R.layout.activity_welcome_ad_new);
      sKeys.put("layout/activity_welcome_sub_0", R.layout.activity_welcome_sub);
    }
  }
}
