/*
 * Binds the product buttons: each row shows its unit and description. The row at mPosition gets
 * the animated selected GIF and a transparent background. selected() changes that index and
 * redraws every row, so only one row looks selected at a time.
 */
package com.evvevo.subvip

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.evvevo.R
import com.gallebex.baselibrary.beans.SubscribeDetailBean.DataDTO.ProductItemDTO
import com.gallebex.baselibrary.imgutils.ImageLoadUtil

class VipBtnAdapter : BaseQuickAdapter<ProductItemDTO, QuickViewHolder>() {

    fun selected(mPosition: Int) {
        this.mPosition = mPosition
        notifyDataSetChanged()
    }

    /**
     * Starts at 0, so the first product looks selected before any tap.
     */
    private var mPosition = 0

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ProductItemDTO?) {
        if(mPosition==position){
            ImageLoadUtil.loadGif(context, R.drawable.pay_vip_product_cell_selected, holder.getView<ImageView>(R.id.iv_gif))
            holder.setBackgroundResource(R.id.ll_btn,R.color.transparent)
        }else{
            holder.setImageResource(R.id.iv_gif,R.color.transparent)
            holder.setBackgroundResource(R.id.ll_btn,R.drawable.btn__vip_bg)
        }
        holder.setText(R.id.tv_product_unit, item?.productUnit)
        holder.setText(R.id.tv_product_desc, item?.productDesc)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.vip_btn_item, parent)
    }
}
