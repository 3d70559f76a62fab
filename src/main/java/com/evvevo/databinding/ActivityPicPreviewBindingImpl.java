/*
 * Fills the pic-preview binding fields from an inflated tree; the layout binds no variables.
 * mapBindings gathers six slots, with the root LinearLayout in slot 0 and the five listed ids in
 * slots 1 to 5. The private constructor casts those slots into the superclass's argument order. A
 * dirty-flag long under this object's lock joins invalidateAll, hasPendingBindings and
 * executeBindings: invalidating sets it and requests a rebind, and binding clears it.
 */
package com.evvevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevo.R;

public class ActivityPicPreviewBindingImpl extends ActivityPicPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must stay under the count of 6 and match the casts below. For example, btn_retake
        // maps to slot 4, and bindings[4] becomes the btnRetake LinearLayout.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.iv_ret, 2);
        sViewsWithIds.put(R.id.re_sure, 3);
        sViewsWithIds.put(R.id.btn_retake, 4);
        sViewsWithIds.put(R.id.btn_sure, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPicPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor because the super call, which must be
        // first, needs the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPicPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.luck.picture.lib.photoview.PhotoView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The root is a LinearLayout here, and the cast must match the layout's outer element.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root after the root's tag has been cleared.
        setRootTag(root);
        // Comes last so that the requested rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag in use, and drops the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every call reports success and keeps nothing.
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
            // Clearing the flags is the whole bind pass, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
