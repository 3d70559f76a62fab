/*
 * Confirmation dialog centered on screen. On creation it finds its close, cancel and delete views
 * and routes their clicks to onClick. Close and cancel only dismiss it. Delete first notifies the
 * listener passed to the constructor, then dismisses.
 */
package com.evvevo.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvevo.R;
import com.lxj.xpopup.core.CenterPopupView;

public class DeletePopup extends CenterPopupView implements View.OnClickListener {
    /**
     * Callback run when delete is tapped; if it is null, delete just dismisses.
     */
    private final OnClickListener onClickListener;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvDel;
    private TextView tvCancel;

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    public DeletePopup(@NonNull Context context, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    /**
     * Called from onCreate; tvTitle and tvContent are looked up here but get no click listener.
     */
    private void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvDel = (TextView) findViewById(R.id.tv_del);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvDel.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.delete_popup;
    }

    public interface OnClickListener {
        void OnClickResult();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if ((vId == R.id.iv_close) || (vId == R.id.tv_cancel)) {
            dismiss();
        } else if (vId == R.id.tv_del) {
            // The listener runs before dismiss, so the caller acts while this dialog is still
            // showing.
            if (onClickListener != null) {
                onClickListener.OnClickResult();
            }
            dismiss();
        }
    }

}
