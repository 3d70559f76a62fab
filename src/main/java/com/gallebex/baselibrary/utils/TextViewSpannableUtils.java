/*
 * Builds clickable text for a TextView. callService marks two fixed-length ranges, counted back
 * from the end of the given string, as links and styles them. Taps on the later range go to the
 * callback's onClick and taps on the earlier one to onClick1. The ranges depend only on the
 * string's length, so the text must keep its ending layout for the links to land on the intended
 * words.
 */
package com.gallebex.baselibrary.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class TextViewSpannableUtils {
    /**
     * Static, so setting it through any instance replaces it for all instances.
     */
    private static ClickableSpanCallBack mClickableSpanCallBack;
    public void setClickableSpanCallBack(ClickableSpanCallBack clickableSpanCallBack){
        mClickableSpanCallBack = clickableSpanCallBack;
    }
    //点击回调
    public interface ClickableSpanCallBack {
        void onClick();
        void onClick1();
    }
    public static void callService(String text, TextView textView, ClickableSpanCallBack callBack) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
         UnderlineSpan mUnderlineSpan = new UnderlineSpan();
        // Without LinkMovementMethod the TextView does not pass touches to a ClickableSpan, so
        // neither callback would fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (callBack != null){
                    callBack.onClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // setTextSize on the paint takes pixels, so the linked text draws at 32 px in
                // opaque white whatever the screen density.
                ds.setTextSize(32);
                ds.setColor(Color.parseColor("#FFFFFFFF"));
                ds.setUnderlineText(false);
            }
        };
        // Covers the 16 characters ending one before the last; for a 100-character text that is
        // indexes 83 to 98, leaving the final character unlinked.
        style.setSpan(clickableSpan, text.length()-17,text.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(mUnderlineSpan, text.length()-17,text.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (callBack != null){
                    callBack.onClick1();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setTextSize(32);
                ds.setColor(Color.parseColor("#FFFFFFFF"));
                ds.setUnderlineText(false);
            }
        };
        UnderlineSpan mUnderlineSpan1 = new UnderlineSpan();
        // Covers length-37 up to but not including length-22, which is 15 characters; for a
        // 100-character text that is indexes 63 to 77. The text needs at least 37 characters, or
        // setSpan rejects the negative start.
        style.setSpan(clickableSpan1, text.length()-37,text.length()-22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(mUnderlineSpan1, text.length()-37,text.length()-22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(style);
    }
}
