// Stand-in for GSYVideoPlayer's PlayerFactory. Every player here plays with Android's
// MediaPlayer (what SystemPlayerManager names), so there is no manager to choose.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static void setPlayManager(Class<?> playManager) {
    }
}
