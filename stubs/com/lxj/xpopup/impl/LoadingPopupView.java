// Stand-in for XPopup's LoadingPopupView: a centred popup showing the given layout; a title set
// with setTitle goes into the layout's TextView with id tv_title, if it has one.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private final int layoutId;
    private CharSequence title;

    public LoadingPopupView(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        showTitle();
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        showTitle();
        return this;
    }

    private void showTitle() {
        // A stand-in has no R of its own: the title view is found by its id name.
        int id = getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
        TextView titleView = id == 0 ? null : findViewById(id);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }
}
