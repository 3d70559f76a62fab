/*
 * Fills the palm-analyse binding fields from an inflated view tree; the layout has no bound
 * variables. mapBindings collects views into an 11-slot array: the root goes in slot 0, and each
 * id in sViewsWithIds goes in its listed slot. The private constructor casts each slot to its
 * field type in the order the superclass constructor expects. A dirty-flag long under this
 * object's lock records whether a rebind is pending: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.evvevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevo.R;

public class ActivityPalmAnalyseBindingImpl extends ActivityPalmAnalyseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must stay below 11 and agree with the casts below. For example, heart_iv maps to
        // slot 10, and bindings[10] becomes the heartIv GifImageView.
        sViewsWithIds.put(R.id.rl_icon, 1);
        sViewsWithIds.put(R.id.palm_icon, 2);
        sViewsWithIds.put(R.id.frl_Frame, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.life_line, 5);
        sViewsWithIds.put(R.id.life_iv, 6);
        sViewsWithIds.put(R.id.wisdom_line, 7);
        sViewsWithIds.put(R.id.wisdom_iv, 8);
        sViewsWithIds.put(R.id.heart_line, 9);
        sViewsWithIds.put(R.id.heart_iv, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPalmAnalyseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor runs because the views are needed for
        // the first statement, the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPalmAnalyseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (pl.droidsonroids.gif.GifImageView) bindings[10]
            , (com.evvevo.test.LoadingLineView) bindings[9]
            , (pl.droidsonroids.gif.GifImageView) bindings[6]
            , (com.evvevo.test.LoadingLineView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (pl.droidsonroids.gif.GifImageView) bindings[8]
            , (com.evvevo.test.LoadingLineView) bindings[7]
            );
        // Slot 0 is the outer RelativeLayout root, kept here because the superclass has no field
        // for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view, after the root's own tag has been cleared.
        setRootTag(root);
        // Schedules the first binding pass. It is the last step, so every field is assigned before
        // any rebind can read it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, so the assignment also discards the all-ones
                // starting value.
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
        // With no variables declared, every call returns true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This is the only step of a bind pass, and it leaves hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
