// Stand-in for GSYVideoPlayer's GSYVideoManager, for the one setting the app makes. The players
// here open android.resource:// URIs with MediaPlayer and their own context, so raw playback
// needs nothing to be enabled.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public void enableRawPlay(Context context) {
    }
}
