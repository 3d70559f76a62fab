/*
 * Binds banner pages so that every page shows its cover image, but only the page at mPosition gets
 * a video player built and started. setPlayer moves that current index and rebinds all pages. Each
 * started player is stored in videoMaps under its position, and the pause, resume and release
 * methods act on the entry at mPosition. When a video ends, the listener is told the current
 * index, and a second after a video is prepared its cover is hidden.
 */
package com.evvevo.subvip;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.evvevo.MApplication;
import com.evvevo.R;
import com.evvevo.video.BannerVideoView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.gallebex.baselibrary.beans.SubscribeDetailBean;
import com.gallebex.baselibrary.imgutils.ImageLoadUtil;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.LinkedHashMap;
import java.util.List;

class BannerVideoAdapter extends BannerAdapter<SubscribeDetailBean.DataDTO.ImgItemDTO, BannerRvHolder> {
    String TAG = "BannerVideoAdapter";

    public final BannerRvHolder.CallBackListener callBackListener;
    public LinkedHashMap<Integer, BannerVideoView> videoMaps = new LinkedHashMap<>();
    private final Context context;
    private int mPosition = 0;

    public BannerVideoAdapter(Context context, List<SubscribeDetailBean.DataDTO.ImgItemDTO> datas, BannerRvHolder.CallBackListener callBackListener) {
        super(datas);
        this.context = context;
        this.callBackListener = callBackListener;
    }

    public void setPlayer(int mPosition) {
        this.mPosition = mPosition;
        // Rebinding every page is what moves playback. For example, after setPlayer(2) only the
        // page bound at position 2 matches mPosition, so only that page starts a player.
        notifyDataSetChanged();
    }

    public void setRelease() {
        if (videoMaps != null && videoMaps.size() > 0) {
            if (videoMaps.get(mPosition) != null) {
                videoMaps.get(mPosition).release();
            }
            videoMaps.clear();
        }
        // Once the map is null, the pause and resume methods see the null and do nothing.
        videoMaps = null;
    }

    public void setVideoPause() {
        if (videoMaps != null && videoMaps.size() > 0) {
            videoMaps.get(mPosition).setonVideoPause();
        }
    }

    public void setVideoResume() {
        if (videoMaps != null && videoMaps.size() > 0) {
            videoMaps.get(mPosition).setonVideoResume();
        }
    }

    @Override
    public void onBindView(BannerRvHolder holder, SubscribeDetailBean.DataDTO.ImgItemDTO data, int position, int size) {
        String video = data.getVideoUrl();
        String imgUrl = data.getImgUrl();
        String proxyUrl = MApplication.getCacheServer().getProxyUrl(video);
        // The cover is made visible on every bind, so a reused holder shows its image again before
        // any new video is prepared.
        holder.imageView.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImage(holder.itemView.getContext(), imgUrl, holder.imageView, R.drawable.advertise_payment_function_video_bg_icon);
        if (mPosition == position) {
            // The show type is set through a static method, so full-screen scaling applies to
            // every player of this library in the process, not only to this one.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            holder.gsyVideoPlayer.initUIState();
            holder.gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(proxyUrl)
                    .setLooping(false)
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false).setPlayPosition(position)
                    .build(holder.gsyVideoPlayer);
            holder.gsyVideoPlayer.startPlayLogic();
            holder.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    if (callBackListener != null) {
                        // mPosition is read when the video ends, not when the page was bound, so a
                        // setPlayer call made in between changes the index reported.
                        callBackListener.onAutoComplete(mPosition);
                    }
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // INVISIBLE keeps the image's space in the layout while letting the
                            // playing video show through. The one-second delay leaves the cover up
                            // briefly after preparation.
                            holder.imageView.setVisibility(View.INVISIBLE);
                        }
                    }, 1000);
                }
            });

            videoMaps.put(position, holder.gsyVideoPlayer);
        }
    }


    @Override
    public BannerRvHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerRvHolder(parent.getContext(), BannerUtils.getView(parent, R.layout.banner_video));
    }
}
