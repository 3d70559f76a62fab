/*
 * Binds each product entry into a main_list_item cell: an optional mark badge, an optional
 * description and an image loaded from a URL. Cells are recycled, so each bind sets visibility in
 * both directions.
 */
package com.evvevo.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.evvevo.R
import com.gallebex.baselibrary.beans.HomePageBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil

class MainListAdapter: BaseQuickAdapter<HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO?
    ) {
        // With a null item, productMark is null; TextUtils.isEmpty is true for null and "", so the
        // badge is hidden.
        val productMark = item?.productMark
        // Both branches set visibility, so a recycled cell never keeps the previous entry's badge.
        if(!TextUtils.isEmpty(productMark)){
            holder.setVisible(R.id.rl_mark,true)
            holder.setText(R.id.tv_mark,productMark)
        }else{
            holder.setVisible(R.id.rl_mark,false)
        }
        val productDesc = item?.productDesc
        if(!TextUtils.isEmpty(productDesc)){
            holder.setVisible(R.id.tv_desc,true)
            holder.setText(R.id.tv_desc,productDesc)
        }else{
            holder.setVisible(R.id.tv_desc,false)
        }
        val imgUrl = item?.imgUrl
        // The image request is made on every bind, so a recycled cell is given the current entry's
        // URL.
        ImageLoadUtil.loadImage(context, imgUrl,holder.getView<ImageView>(R.id.main_img_item_gif))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.main_list_item,parent)
    }
}
