// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a view that plays one URI (http(s) or
// android.resource://) with Android's MediaPlayer on a TextureView placed in its layout's
// surface_container, loops when asked, and reports start / prepared / auto-complete / error to a
// VideoAllCallBack. The "thumb" cover shows until the video plays. A stand-in has no R of its own:
// child views are found in the subclass's layout by id name, and an id the layout lacks is skipped.
// It has no touch gestures; touchDoubleUp and touchSurfaceMoveFullLogic are only there for
// subclasses to override.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    // mCurrentState: -1 before any use, then these.
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;
    private static final int STATE_AUTO_COMPLETE = 6;
    private static final int STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected View mThumbImageViewLayout;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextureView mTextureView;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private VideoAllCallBack mVideoAllCallBack;
    private String mUrl;
    private boolean mLooping;
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * The fullFlag argument is ignored in this stub, while GSYVideoPlayer uses it to mark a player
     * built for full-screen mode.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Without an override nothing is inflated, and the TextureView goes straight into this view,
     * while GSYVideoPlayer's own player supplies its standard layout here.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        ViewGroup container = findViewByName("surface_container");
        mThumbImageViewLayout = findViewByName("thumb");
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        mTextureView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> applyShowType());
        (container != null ? container : this).addView(mTextureView, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findViewByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /**
     * Only the URL is kept, and cacheWithPlay and title are ignored, while GSYVideoPlayer caches
     * through its proxy while playing and shows the title in its title bar.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void initUIState() {
        setState(STATE_NORMAL);
    }

    /**
     * Starts the set-up URI from the beginning. The player is opened on the next main-loop turn,
     * so a callback set right after this call still hears every event, errors included.
     */
    public void startPlayLogic() {
        releasePlayer();
        setState(STATE_PREPARING);
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        mHandler.post(() -> {
            if (mMediaPlayer == player) {
                open(player);
            }
        });
    }

    private void open(MediaPlayer player) {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl);
        }
        player.setOnPreparedListener(mp -> {
            if (mp != mMediaPlayer) return;
            mp.start();
            setState(STATE_PLAYING);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mMediaPlayer) return;
            setState(STATE_AUTO_COMPLETE);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onAutoComplete(mUrl);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mMediaPlayer) {
                playError(what, extra);
            }
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            mVideoWidth = width;
            mVideoHeight = height;
            applyShowType();
        });
        try {
            player.setLooping(mLooping);
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.setDataSource(getContext(), Uri.parse(mUrl));
            player.prepareAsync();
        } catch (Exception e) {
            // A missing, malformed or unreadable source.
            playError(0, e);
        }
    }

    private void playError(Object... objects) {
        releasePlayer();
        setState(STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, objects);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSE);
        }
    }

    /**
     * The seek flag is ignored in this stub, while GSYVideoPlayer uses it to seek back to the
     * saved position on resume.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == STATE_PAUSE) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        releasePlayer();
        setState(STATE_NORMAL);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mThumbImageViewLayout != null) {
            boolean playing = state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_AUTO_COMPLETE;
            mThumbImageViewLayout.setVisibility(playing ? INVISIBLE : VISIBLE);
        }
    }

    /**
     * The TextureView stretches the picture to its own size; scale it back to the video's aspect
     * ratio, filling the view (cropped) for SCREEN_TYPE_FULL and fitting in it otherwise.
     */
    private void applyShowType() {
        int width = mTextureView.getWidth();
        int height = mTextureView.getHeight();
        if (mVideoWidth == 0 || mVideoHeight == 0 || width == 0 || height == 0) {
            return;
        }
        float scaleX = (float) width / mVideoWidth;
        float scaleY = (float) height / mVideoHeight;
        float scale = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL
                ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        Matrix matrix = new Matrix();
        matrix.setScale(mVideoWidth * scale / width, mVideoHeight * scale / height, width / 2f, height / 2f);
        mTextureView.setTransform(matrix);
    }

    /**
     * Empty in this stub, while in GSYVideoPlayer a double tap toggles play and pause.
     */
    protected void touchDoubleUp(MotionEvent e) {
    }

    /**
     * Empty in this stub, while in GSYVideoPlayer this decides from the drag whether it seeks,
     * changes volume or changes brightness.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
