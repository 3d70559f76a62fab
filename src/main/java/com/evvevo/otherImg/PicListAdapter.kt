/*
 * Binds product detail items into list rows that show an optional mark label and an image, and
 * highlights the one row whose position matches the selection stored through setBackground.
 */
package com.evvevo.otherImg

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.evvevo.R
import com.gallebex.baselibrary.beans.EditFunctionBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil

class PicListAdapter :
    BaseQuickAdapter<EditFunctionBean.DataDTO.ProductItemDTO.ProductDetailItemDTO, QuickViewHolder>() {

    /**
     * Selected row index; the starting value -1 matches no position, so no row is highlighted.
     */
    private var mPosition = -1

    //设置背景
    fun setBackground(mPosition: Int) {
        this.mPosition = mPosition
        // Rebinds every row so the old highlight is cleared as the new one is drawn.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: EditFunctionBean.DataDTO.ProductItemDTO.ProductDetailItemDTO?
    ) {
        val productMark = item?.productMark

        // The mark overlay is hidden for a null or empty productMark, which includes a null item.
        if (!TextUtils.isEmpty(productMark)) {
            holder.setVisible(R.id.rl_mark, true)
            holder.setText(R.id.tv_mark, productMark)
        } else {
            holder.setVisible(R.id.rl_mark, false)
        }

        val imgUrl: String? = item?.imgUrl

        ImageLoadUtil.loadImage(
            context,
            imgUrl,
            holder.getView(R.id.main_img_item_gif),
            R.drawable.common_placeholder_icon
        )

        // With mPosition 2, row 2 gets the shape drawable and every other row falls back to the
        // plain color.
        if (position == mPosition) {
            holder.setBackgroundResource(
                R.id.ll_bg,
                R.drawable.pic_list_bg_shape
            )
        } else {
            holder.setBackgroundResource(
                R.id.ll_bg,
                R.color.color_bg
            )
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.pic_list_item, parent)
    }
}
