/*
 * Binds ranked products into main_rank_item cells. Each cell gets an image with a placeholder, a
 * description, a flag background chosen by rank and a "TOP" label built from the rank.
 */
package com.evvevo.main.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.evvevo.R
import com.gallebex.baselibrary.beans.HomePageBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil

class RankItemAdapter: BaseQuickAdapter<HomePageBean.DataDTO.RankItemDTO, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: HomePageBean.DataDTO.RankItemDTO?
    ) {
        // The non-null assertion throws for a null entry, so the list must hold no nulls.
        val imgUrl = item!!.imgUrl
        // The placeholder drawable is passed as the fourth argument.
        ImageLoadUtil.loadImage(context, imgUrl,holder.getView<ImageView>(R.id.home_img_gif),R.drawable.common_placeholder_icon)
        holder.setText(R.id.tv_desc,item.productDesc)
        val productRank = item.productRank
        // Ranks 1, 2 and 3 each get their own shape; any other value, such as 0 or 7, gets the
        // shared "other" shape.
        when(productRank){
            1->{
                holder.setBackgroundResource(R.id.ll_flag,R.drawable.main_rank_flag_shape_1)
            }
            2->{

                             holder.setBackgroundResource(R.id.ll_flag,R.drawable.main_rank_flag_shape_2)
            }
            3->{
                holder.setBackgroundResource(R.id.ll_flag,R.drawable.main_rank_flag_shape_3)
            }
            else->{
                holder.setBackgroundResource(R.id.ll_flag,R.drawable.main_rank_flag_shape_other)
            }
        }
        // The rank is appended directly to the text, so rank 7 shows "TOP7".
        holder.setText(R.id.tv_ranking, "TOP$productRank")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.main_rank_item,parent)
    }
}
