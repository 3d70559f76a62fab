/*
 * Holds one banner page's views: the video player and the image shown over it. It also keeps a
 * per-holder option builder that the adapter reuses each time it configures that player.
 */
package com.evvevo.welcome;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevo.R;
import com.evvevo.video.BannerVideoView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.LinkedHashMap;

class AdRvHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public static final String TAG = "BannerRvHolder";

    /**
     * 视频播放器
     */
    BannerVideoView gsyVideoPlayer;

    /**
     * 图片，视频准备好后隐藏
     */
    ImageView imageView;

    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    LinkedHashMap<Integer, BannerVideoView> maps = new LinkedHashMap<Integer, BannerVideoView>();

    public AdRvHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        /**
         * 初始化视频播放器
         */
        gsyVideoPlayer = itemView.findViewById(R.id.banner_video);
        imageView = itemView.findViewById(R.id.title_page_img);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Stores the holder on its item view, so code that has only the view can get back to the
        // holder.
        itemView.setTag(this);
    }

    /**
     * The adapter calls onAutoComplete with its current page index when that page's player reports
     * auto-completion.
     */
    public interface CallBackListener {
        void onAutoComplete(int position);
    }
}
