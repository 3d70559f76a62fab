/*
 * Supplies the banner widget with one page per banner item. Each page inflates the banner item
 * layout, is stretched to fill the banner, and gets its item's image URL loaded into its ImageView
 * by the shared image loader. updateData swaps the list contents in place and redraws.
 */
package com.evvevo.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevo.R;
import com.gallebex.baselibrary.beans.HomePageBean;
import com.gallebex.baselibrary.imgutils.ImageLoadUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<HomePageBean.DataDTO.BannerItemDTO, BannerImageAdapter.ImageHolder> {

    public BannerImageAdapter(List<HomePageBean.DataDTO.BannerItemDTO> mData) {
        super(mData);
    }

    /**
     * Clears and refills the adapter's existing list instead of replacing the reference, then asks
     * for a full redraw. The base class therefore keeps working on the same list object.
     */
    public void updateData(List<HomePageBean.DataDTO.BannerItemDTO> mData){
        this.mDatas.clear();
        this.mDatas.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(ImageHolder holder, HomePageBean.DataDTO.BannerItemDTO data, int position, int size) {


        String imgUrl = data.getImgUrl();
        ImageLoadUtil.loadImage(holder.itemView.getContext(),imgUrl,holder.imageView);

    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_page_banner_item, parent, false);
        // Overrides whatever layout params inflation set with match-parent on both axes, so each
        // page fills the banner's viewport.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageHolder(view);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        TextView tv_desc;

        public ImageView imageView;

        public LinearLayout banner_item;


        /**
         * Looks the views up once per holder, so binding only has to load the image.
         */
        public ImageHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.banner_img);
            banner_item = view.findViewById(R.id.banner_item);

        }

    }


}
