/*
 * Lists the subscribe texts, one vip_title_item row per SubScribeItemDTO showing its contentDesc.
 * A null item binds null text.
 */
package com.evvevo.subvip

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.evvevo.R
import com.gallebex.baselibrary.beans.SubscribeDetailBean.DataDTO.SubScribeItemDTO

class VipTitleAdapter : BaseQuickAdapter<SubScribeItemDTO, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SubScribeItemDTO?) {
        holder.setText(R.id.tv_content, item?.contentDesc)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.vip_title_item, parent)
    }
}
