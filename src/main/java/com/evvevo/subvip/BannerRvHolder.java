/*
 * Holds the views of one banner page, a video player over a cover image, plus an option builder.
 * The adapter fills that builder and applies it to this holder's player when the page becomes the
 * current one.
 */
package com.evvevo.subvip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevo.R;
import com.evvevo.video.BannerVideoView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.LinkedHashMap;

class BannerRvHolder extends RecyclerView.ViewHolder {
    public static final String TAG = "BannerRvHolder";
    BannerVideoView gsyVideoPlayer;
    ImageView imageView;
    protected Context context;
    LinkedHashMap<Integer, BannerVideoView> maps = new LinkedHashMap<>();

    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public BannerRvHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        gsyVideoPlayer = itemView.findViewById(R.id.banner_video);
        imageView = itemView.findViewById(R.id.title_page_img);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Tagging the item view with its holder lets code that only has the view reach the player
        // and the image.
        itemView.setTag(this);
    }


    public interface CallBackListener {
        void onAutoComplete(int curPosition);
    }

}
