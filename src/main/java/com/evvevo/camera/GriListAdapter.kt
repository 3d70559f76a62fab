/*
 * Binds picture-selector LocalMedia items into grid cells from gv_filter_image, each cell showing
 * the item's formatted duration and a centre-cropped Glide thumbnail.
 */
package com.evvevo.camera

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.evvevo.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils

class GriListAdapter(mData: MutableList<LocalMedia>) :
    BaseQuickAdapter<LocalMedia, QuickViewHolder>(mData) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LocalMedia?) {
        // Items are assumed non-null; a null item throws here.
        val itemData = item!!
        val path = itemData.path


        holder.setText(R.id.tv_duration, DateUtils.formatDurationTime(itemData.duration))

        context.let {
            Glide
                .with(it)
                .load(if (PictureMimeType.isContent(path)) Uri.parse(path) else path)
                .centerCrop()
                .placeholder(R.drawable.common_placeholder_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.getView<ImageView>(R.id.fiv))
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {

        // Every view type uses the same layout.
        return QuickViewHolder(R.layout.gv_filter_image, parent)
    }


}
