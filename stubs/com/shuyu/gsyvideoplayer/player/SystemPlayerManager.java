// Stand-in for GSYVideoPlayer's SystemPlayerManager, the player manager built on Android's
// MediaPlayer. StandardGSYVideoPlayer holds that MediaPlayer itself; this class only names it.
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
