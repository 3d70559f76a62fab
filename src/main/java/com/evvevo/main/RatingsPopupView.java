/*
 * Centered rating dialog with five star images, a text field and cancel and confirm buttons, all
 * wired to onClick in onCreate. Tapping star n lights stars 1 to n, greys the rest and stores n in
 * starNum. Confirm requires a non-zero starNum and passes the trimmed text with it to
 * RatingsListener.onFunctionComment. Cancel calls RatingsListener.onDismiss, and both buttons then
 * dismiss the dialog. dispatchTouchEvent hides the soft keyboard when the user presses outside the
 * focused text field.
 */
package com.evvevo.main;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.gallebex.baselibrary.imgutils.ImageLoadUtil;

import com.evvevo.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.gallebex.baselibrary.utils.ToastMsg;

/**
 * 评论弹窗
 */
public class RatingsPopupView extends CenterPopupView implements View.OnClickListener {
    private ImageView star_img_1, star_img_2, star_img_3, star_img_4, star_img_5;
    private TextView tv_confirm, tv_cancel;
    private EditText et_input;
    /**
     * Selected star count, 1 to 5; 0 means no star has been tapped yet, which blocks confirm.
     */
    private int starNum = 0;
    /**
     * May be null; every callback is then skipped, but the dialog still closes.
     */
    private RatingsListener mRatingsListener;

    /**
     * Context used to load the star images through ImageLoadUtil.
     */
    private final Context context;

    /**
     * onFunctionComment fires on confirm with a star count of 1 to 5; onDismiss fires only on
     * cancel, not after confirm.
     */
    public interface RatingsListener {
        void onFunctionComment(String content, int starNum);

        void onDismiss();
    }


    public RatingsPopupView(@NonNull Context context, RatingsListener mRatingsListener) {
        super(context);
        this.context = context;
        this.mRatingsListener = mRatingsListener;


    }


    /**
     * Sees each touch before the children do. On a press outside the focused EditText, the field
     * loses focus and the keyboard is hidden. The field's visible rectangle in global coordinates
     * is compared with the raw touch position. The event is always passed on to super, so the tap
     * still reaches whatever view it lands on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only focus inside the popup content is checked; a focused view that is not an
            // EditText is ignored.
            View v = getPopupContentView().findFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ratings_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        star_img_1 = (ImageView) findViewById(R.id.star_img_1);
        star_img_2 = (ImageView) findViewById(R.id.star_img_2);
        star_img_3 = (ImageView) findViewById(R.id.star_img_3);
        star_img_4 = (ImageView) findViewById(R.id.star_img_4);
        star_img_5 = (ImageView) findViewById(R.id.star_img_5);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        star_img_1.setOnClickListener(this);
        star_img_2.setOnClickListener(this);
        star_img_3.setOnClickListener(this);
        star_img_4.setOnClickListener(this);
        star_img_5.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mRatingsListener != null) {
                    mRatingsListener.onDismiss();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                // With no star chosen, the dialog stays open and shows a toast instead of
                // submitting.
                if (starNum == 0) {
                    ToastMsg.show(getContext(), "Tap a 5-star review");
                    return;
                }
                // The text is trimmed and may be empty; a rating without a comment is still
                // submitted.
                String content = et_input.getText().toString().trim();
                if (mRatingsListener != null) {
                    mRatingsListener.onFunctionComment(content, starNum);
                }
                dismiss();
                break;
            // Each star case repaints all five images, so a lower tap also un-lights higher stars.
            // For example, tapping star 4 then star 2 leaves stars 1 and 2 selected and starNum at
            // 2.
            case R.id.star_img_1:
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_1);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_normal_icon, star_img_2);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_normal_icon, star_img_3);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_normal_icon, star_img_4);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_normal_icon, star_img_5);
                starNum = 1;
                break;
            case R.id.star_img_2:
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_1);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_2);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_normal_icon, star_img_3);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_normal_icon, star_img_4);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_normal_icon, star_img_5);
                starNum = 2;
                break;
            case R.id.star_img_3:
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_1);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_2);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_3);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_normal_icon, star_img_4);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_normal_icon, star_img_5);
                starNum = 3;
                break;
            case R.id.star_img_4:
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_1);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_2);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_3);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_4);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_normal_icon, star_img_5);
                starNum = 4;
                break;
            case R.id.star_img_5:
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_1);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_2);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_3);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_4);
                ImageLoadUtil.loadImage(context, R.mipmap.five_star_selected_icon, star_img_5);
                starNum = 5;
                break;
        }
    }
}
