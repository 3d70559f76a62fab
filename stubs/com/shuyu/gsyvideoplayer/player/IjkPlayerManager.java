// Stand-in for GSYVideoPlayer's IjkPlayerManager, for its log level setting. There is no ijk
// player here, so there is no log to set a level for.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    public static void setLogLevel(int level) {
    }
}
