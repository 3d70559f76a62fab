// Stand-in for GSYVideoPlayer's GSYVideoType: the process-wide way players scale the picture.
// SCREEN_TYPE_FULL fills the view and crops the video; any other type fits the whole video in.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getShowType() {
        return sShowType;
    }
}
