/*
 * Creates the camera-screen binding from an inflated root. The static table maps fourteen view ids
 * to slots 1 to 14; mapBindings walks the root and fills a 15-entry array with the root itself in
 * slot 0, and the private constructor casts each slot to the type the base class expects. The
 * binding has no variables and no observed fields, so the dirty flag only marks that the first,
 * empty rebind has not yet run.
 */
package com.evvevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevo.R;

/**
 * Concrete binding for the camera layout; no variables, so it only caches the views.
 */
public class ActivityCameraBindingImpl extends ActivityCameraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the constructor below reads, so changing one here
        // means changing the matching index there.
        sViewsWithIds.put(R.id.camera_preview, 1);
        sViewsWithIds.put(R.id.frl_Frame, 2);
        sViewsWithIds.put(R.id.iv_ret, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.ll_face_no, 6);
        sViewsWithIds.put(R.id.rel_camera, 7);
        sViewsWithIds.put(R.id.change_cameras, 8);
        sViewsWithIds.put(R.id.picture_select, 9);
        sViewsWithIds.put(R.id.tak_camera, 10);
        sViewsWithIds.put(R.id.tak_camera_palm, 11);
        sViewsWithIds.put(R.id.re_sure, 12);
        sViewsWithIds.put(R.id.btn_retake, 13);
        sViewsWithIds.put(R.id.btn_sure, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActivityCameraBinding's parameter order, not slot order: btnBack comes
        // first but reads slot 4, and cameraPreview, fourth, reads slot 1. A view whose class
        // differs from its cast makes construction fail here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.gallebex.baselibrary.camera.CameraPreview) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag the mapper has already matched; setRootTag then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once, since the field starts
            // with every bit set and invalidateAll then sets bit 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
