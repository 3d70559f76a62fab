/*
 * Shows a centred tip dialog with two buttons from its own layout. The confirming button,
 * identified by the share button id, calls back the caller and then closes the dialog, and the
 * cancel button only closes it.
 */
package com.evvevo.subvip;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvevo.R;
import com.lxj.xpopup.core.CenterPopupView;

public class VipTipPopup extends CenterPopupView implements View.OnClickListener {

    private TextView btn_share, btn_cancel;
    private final OnClickShareListener onClickListener;

    public VipTipPopup(@NonNull Context context, OnClickShareListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.vip_center_popup;
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by view id, and any other id is ignored. The callback is
        // skipped when no listener was passed, but the dialog still closes.
        if (v.getId() == R.id.btn_share) {
            if (onClickListener != null) {
                onClickListener.OnClickShare();
            }
            dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        btn_share = findViewById(R.id.btn_share);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_share.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    public interface OnClickShareListener {
        void OnClickShare();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
