/*
 * A GSY standard player with the empty_control_video layout and the same gesture limits as the
 * banner player: a double tap does nothing, and drags change neither position, volume nor
 * brightness.
 */
package com.evvevo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evvevo.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 空的播放器
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    public void touchDoubleUp(MotionEvent e) {
        // 在这里加了个空方法，点击双击不再有 暂停/开始的逻辑；
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The flags are cleared after super has chosen a gesture from the deltas, so that choice
        // never takes effect.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }
}
