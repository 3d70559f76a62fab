/*
 * Concrete binding that the mapper creates for activity_plam_analy_result. The public constructor
 * walks the inflated tree once with mapBindings, which fills a 16-slot array using the id-to-slot
 * table from the static block. It then hands fifteen slots to the base constructor and keeps slot
 * 0 as the root. The layout has no variables, so the remaining methods only track whether a rebind
 * is pending, and executeBindings just clears that flag.
 */
package com.evvevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevo.R;

/**
 * Concrete binding for the palm result layout; no variables, so it only maps the views.
 */
public class ActivityPlamAnalyResultBindingImpl extends ActivityPlamAnalyResultBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, and mapBindings uses it to place the
     * views that carry an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the layout order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_nsv, 3);
        sViewsWithIds.put(R.id.palm_icon, 4);
        sViewsWithIds.put(R.id.tv_score, 5);
        sViewsWithIds.put(R.id.beat_percent, 6);
        sViewsWithIds.put(R.id.participate_user_desc, 7);
        sViewsWithIds.put(R.id.life_cv, 8);
        sViewsWithIds.put(R.id.life_tv, 9);
        sViewsWithIds.put(R.id.wisdom_cv, 10);
        sViewsWithIds.put(R.id.wisdom_tv, 11);
        sViewsWithIds.put(R.id.heart_cv, 12);
        sViewsWithIds.put(R.id.heart_tv, 13);
        sViewsWithIds.put(R.id.tv_test_again, 14);
        sViewsWithIds.put(R.id.save_tv, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPlamAnalyResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: slot 0 plus slots 1 to 15 from the table. Raising a slot number
        // above 15 without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPlamAnalyResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a view by slot. For example, bindings[6] is beat_percent and becomes
        // beatPercent, the first field. A view of another class than its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.evvevo.test.CricleView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.evvevo.test.CricleView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (com.evvevo.test.CricleView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the layout's root, which has to be a LinearLayout for this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings relied on. setRootTag then stores this binding on the root,
        // so later lookups on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty, with a first rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending, and one bit is enough because
                // nothing is bound.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings for later instead of
        // running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction on, so this reports true until executeBindings clears the
            // flag.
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
        // Returns false because the binding observes no fields, which matches the local field
        // count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps the flag consistent between
            // threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
