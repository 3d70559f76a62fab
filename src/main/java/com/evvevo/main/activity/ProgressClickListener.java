package com.evvevo.main.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevo.otherImg.PicHandleResultActivity;
import com.evvevo.otherImg.PicListFragment;
import com.gallebex.baselibrary.imgutils.ProgressListener;

/**
 * Routes both image-load progress and adapter item clicks through one object; the meaning of
 * target depends on kind and on which interface is being called.
 */
public final class ProgressClickListener implements ProgressListener, BaseQuickAdapter.OnItemClickListener {

    // selects which target receives the progress callback
    public final int kind;
    public final Object target;

    public ProgressClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(BaseQuickAdapter adapter, View view, int position) {
        // Item clicks assume target is a PicListFragment; any other target throws
        // ClassCastException here.
        PicListFragment.onItemClick((PicListFragment) target, adapter, view, position);
    }

    @Override
    public final void onProgress(int percent) {
        // Only kind 0 goes to MainActivity; every other value, including unknown ones, is cast to
        // PicHandleResultActivity.
        switch (kind) {
            case 0:
                MainActivity.onAnnouncementProgress((MainActivity) target, percent);
                break;
            default:
                PicHandleResultActivity.scheduleVipReveal((PicHandleResultActivity) target, percent);
                break;
        }
    }
}
