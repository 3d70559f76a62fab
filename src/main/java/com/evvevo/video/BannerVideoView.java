/*
 * Extends the GSY standard player with its own cover layout. init finds the cover image and shows
 * the thumbnail layer while the player is idle or in error, and loadCoverImage fills that image
 * through Glide. The touch overrides turn off double-tap toggling and drag gestures for seeking,
 * volume and brightness. The pause and resume wrappers let the banner adapter drive playback
 * through this type.
 */
package com.evvevo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.evvevo.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import moe.codeest.enviews.ENPlayView;

import com.bumptech.glide.request.RequestOptions;

public class BannerVideoView extends StandardGSYVideoPlayer {
    String TAG = "BannerVideoView";

    public ENPlayView start;

    public RelativeLayout start_play;

    public ImageView mCoverImage;

    String mCoverOriginUrl;

    int mDefaultRes;
    int mCoverOriginId = 0;

    boolean touchPlay = false;

      public BannerVideoView(Context context, Boolean fullFlag) {
          super(context, fullFlag);
      }

          public BannerVideoView(Context context) {
          super(context);
      }

      public BannerVideoView(Context context, AttributeSet attrs) {
          super(context, attrs);
      }


    //显示的布局
    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    //初始化
    @Override
    public void init(Context context) {
        super.init(context);
        // Must come after super.init, which sets up the base views and state, such as
        // mThumbImageViewLayout and mCurrentState, that the check below reads.
        mCoverImage = findViewById(R.id.thumbImage);
        //未播放(-1/0)或出错(7)时显示封面
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 加载封面图片
     *
     * @param url 图片uri
     * @param res 默认图片资源
     */
    public void loadCoverImage(String url, final int res) {
        // The url and fallback resource are kept on the view before loading. Glide's frame value
        // is in microseconds, so 1000 * 1000 takes the frame one second in when the url is a
        // video. The same res serves as placeholder during loading and as the image on error. The
        // options are set as defaults on the application-level request manager, so later loads
        // through it also get them.
        mCoverOriginUrl = url;
        mDefaultRes = res;
        Context applicationContext = this.getContext().getApplicationContext();
        Glide.with(applicationContext)
                .setDefaultRequestOptions(new RequestOptions().frame(1000 * 1000).centerCrop().error(res).placeholder(res))
                .load(url)
                .into(mCoverImage);
    }

    /**
     * Thin wrappers over the base pause and resume. Resume passes false to the base overload that
     * takes a flag.
     */
    public void setonVideoPause() {
        onVideoPause();
    }

    public void setonVideoResume() {
        onVideoResume(false);
    }

    //屏蔽双击暂停/播放
    @Override
    public void touchDoubleUp(MotionEvent e) {
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // super runs first and may set these flags from the deltas. Clearing them afterwards means
        // a drag never seeks, changes volume or changes brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

}
