/*
 * Shows a centred confirmation dialog whose title and message come from the caller and are placed
 * into the layout once it is built. Tapping the confirm button runs the caller's callback and then
 * closes the dialog, while tapping the close icon only closes it.
 */
package com.evvevo.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvevo.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ClearCachePopup extends CenterPopupView implements View.OnClickListener {
    private final Context context;
    private TextView tv_title, tv_content, btn_empty;
    private ImageView iv_close;
    private final String title;
    private final String content;
    private final OnClickListener onClickListener;

    public ClearCachePopup(@NonNull Context context, String title, String content, OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.onClickListener = onClickListener;
        this.title = title;
        this.content = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.clear_center_popup;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it fires while the dialog is still on screen. A
        // null listener just skips the callback, and the dialog still closes.
        if (v.getId() == R.id.btn_empty) {
            if (onClickListener != null) {
                onClickListener.OnClickConfirm();
            }
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        btn_empty = findViewById(R.id.btn_empty);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        btn_empty.setOnClickListener(this);
        // The texts are set here and not in the constructor because the views only exist after the
        // layout is inflated. A null title or content shows as empty text.
        tv_title.setText(title);
        tv_content.setText(content);
    }

    public interface OnClickListener {
        void OnClickConfirm();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
