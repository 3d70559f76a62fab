/*
 * Shows a short, centred toast built from a custom layout. If building it throws, it posts to a
 * main-thread handler that shows a plain text toast instead.
 */
package com.gallebex.baselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gallebex.baselibrary.R;

public class ToastMsg {

    /**
     * Hold the message and context from the last show call, so the fallback handler can read them
     * later.
     */
    private static String mMessage;

    private static Context mContext;

    public static void show(Context context, String message) {
        mContext = context;
        mMessage = message;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.toast_image_layout, null);
            TextView tv = layout.findViewById(R.id.tv_message);
            tv.setText(message);
            Toast toast = new Toast(context);
            //setGravity方法用于设置位置，此处为屏幕居中
            toast.setGravity(Gravity.CENTER, 0, 0);
            //设置duration
            toast.setDuration(Toast.LENGTH_SHORT);
            //设置要显示的view
            toast.setView(layout);
            //显示
            toast.show();
        } catch (Exception e) {
            // The handler reads the static fields only when it runs, so a later show call made
            // before then changes what the fallback displays.
            handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Bound to the main looper when the class loads, so the fallback toast appears on the main
     * thread whichever thread called show.
     */
    static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
        }
    };

    public static void toastShow(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
