/*
 * Binds banner pages that each show an image and, for the one page marked current, a looping
 * video. setPlayer picks that page and rebinds all of them. onBindView loads the image for every
 * page but builds and starts the player only when the position matches, then records it in the
 * static videoMaps by position. The pause, resume and release methods act on the map entry for the
 * current page, so they take effect only once that page has been bound.
 */
package com.evvevo.welcome;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.evvevo.MApplication;
import com.evvevo.R;
import com.evvevo.video.BannerVideoView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.gallebex.baselibrary.beans.InItInfoBean;
import com.gallebex.baselibrary.imgutils.ImageLoadUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.LinkedHashMap;
import java.util.List;

class AdVideoAdapter extends BannerAdapter<InItInfoBean.DataDTO.IssueItemDTO, AdRvHolder> {

    String TAG = "AdVideoAdapter";
    public final AdRvHolder.CallBackListener callBackListener;
    private final Context context;
    /**
     * Index of the page that plays video. It starts at 0, so the first page plays without a
     * setPlayer call.
     */
    private int mPosition = 0;
    /**
     * Static, so the map is shared by every adapter instance and outlives any one of them.
     * setRelease empties it.
     */
    public static LinkedHashMap<Integer, BannerVideoView> videoMaps = new LinkedHashMap<Integer, BannerVideoView>();

    public AdVideoAdapter(Context context, List<InItInfoBean.DataDTO.IssueItemDTO> datas, AdRvHolder.CallBackListener callBackListener) {
        super(datas);
        this.context = context;
        this.callBackListener = callBackListener;
    }

    public void setPlayer(int mPosition) {
        this.mPosition = mPosition;
        // Rebinding every page is what moves playback. For example, after setPlayer(2) only the
        // page bound at position 2 gets a player, which lands in videoMaps under key 2.
        notifyDataSetChanged();
    }

    public void setRelease() {
        if (videoMaps != null && videoMaps.size() > 0) {
            // Releases just the current page's player before clearing all entries, so players
            // stored under other keys are only dropped from the map.
            if (videoMaps.get(mPosition) != null) {
                videoMaps.get(mPosition).release();
            }
            videoMaps.clear();//其他Activity，如果Activity跳转时，把资源清
        }
    }

    public void setVideoPause() {
        if (videoMaps != null && videoMaps.size() > 0) {
            // The current page may not be bound yet, and then has no player in the map.
            if (videoMaps.get(mPosition) != null) {
                videoMaps.get(mPosition).setonVideoPause();
            }
        }
    }

    public void setVideoResume() {
        if (videoMaps != null && videoMaps.size() > 0) {
            if (videoMaps.get(mPosition) != null) {
                videoMaps.get(mPosition).setonVideoResume();
            }
        }
    }

    @Override
    public void onBindView(AdRvHolder holder, InItInfoBean.DataDTO.IssueItemDTO data, int position, int pageSize) {
        String videoUrl = data.getTransitionPageUrl();
        String imageUrl = data.getTransitionPageDefaultUrl();
        // Playback goes through the application cache server's proxy url. With setCacheWithPlay
        // below, the video is cached as it plays.
        String proxyUrl = MApplication.getCacheServer().getProxyUrl(videoUrl);
        // The image is made visible on every bind, so a reused holder covers its player again
        // until the next onPrepared hides it.
        holder.imageView.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImage(holder.itemView.getContext(), imageUrl, holder.imageView, R.drawable.ad_launch_payment_function_bg);
        if (mPosition == position) {
            //设置画面显示类型
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            holder.gsyVideoPlayer.initUIState();
            holder.gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(proxyUrl)
                    .setLooping(true)
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setPlayPosition(position)
                    .build(holder.gsyVideoPlayer);
            holder.gsyVideoPlayer.startPlayLogic();
            holder.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    if (callBackListener != null) {
                        // Reports mPosition, the current page, not the position this holder was
                        // bound at.
                        callBackListener.onAutoComplete(mPosition);
                    }
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // The image stays up for one second after the video is prepared before it is
                    // hidden. INVISIBLE keeps its space in the layout.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.imageView.setVisibility(View.INVISIBLE);
                        }
                    }, 1000);
                }
            });
            videoMaps.put(position, holder.gsyVideoPlayer);
        }
    }

    @Override
    public AdRvHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new AdRvHolder(
                parent.getContext(),
                BannerUtils.getView(parent, R.layout.banner_video));
    }
}
