/*
 * Shows stored result entries as images decoded from base64 strings, with overlays for the
 * processing, success and failure states, plus a selection mode driven by openChecked. Taps on the
 * selection dot, the status area and the download icon are forwarded as positions to one
 * OnClickSelListener, registered through setOnClickSelListener. setSelectedStatus changes the
 * mode, either rebinding the whole list or replacing one entry.
 */
package com.evvevo.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.evvevo.R
import com.gallebex.baselibrary.room.entity.ProductListEntity
import com.gallebex.baselibrary.utils.Base64Util

class ResultListAdapter: BaseQuickAdapter<ProductListEntity, QuickViewHolder>() {
    /**
     * While this is null, every tap is ignored.
     */
    private var listener: OnClickSelListener? = null
    /**
     * Only true turns on selection mode; null and false both count as off, since checks compare
     * with == true.
     */
    var openChecked: Boolean? = false
        private set
    /**
     * Set to true when the last position is bound; setLoadingImg can reset it.
     */
    private var loadingImg: Boolean? = false

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ProductListEntity?) {
        val status = item?.resultStatus
        val itemImageView = holder.getView<ImageView>(R.id.ret_img_item_gif)
        // Cleared first so that a recycled cell starts without the previous bitmap.
        itemImageView.setImageDrawable(null)
        val resultBase64 = item?.resultBase64
        // The result image is used only when resultBase64 is non-empty and the status is "1"; for
        // example, status "0" with a result string still shows localBase64.
        if (!TextUtils.isEmpty(resultBase64) && TextUtils.equals(status, "1")) {
            itemImageView.setImageBitmap(Base64Util.base64ToBitmap(resultBase64))
        } else {
            itemImageView.setImageBitmap(Base64Util.base64ToBitmap(item?.localBase64))
        }
        // With 5 items, binding position 4 sets the flag.
        if (position == items.size - 1) {
            loadingImg = true
        }
        // Selection mode shows the dot and hides download, and the entry's isChecked picks the
        // icon.
        if (openChecked == true) {  //选择模式
            holder.setVisible(R.id.iv_selected, true)
            holder.setVisible(R.id.iv_download, false)
            if (item?.isChecked == true) {
                holder.setImageResource(R.id.iv_selected, R.mipmap.selected)
            } else {
                holder.setImageResource(R.id.iv_selected, R.mipmap.unchecked)
            }
        } else { //取消选择模式
            holder.setVisible(R.id.iv_selected, false)
            holder.setVisible(R.id.iv_download, true)
        }
        //小圆点选择
        holder.getView<ImageView>(R.id.iv_selected).setOnClickListener{
            listener?.OnClickItem(position)
        }
        //图片点击
        holder.getView<LinearLayout>(R.id.ll_failed).setOnClickListener{
            if (openChecked == true) { //选择模式
                listener?.OnClickItem(position)
            }
        }
        //下载点击
        holder.getView<ImageView>(R.id.iv_download).setOnClickListener{
            listener?.OnClickDownload(position)
        }
        //成功、 0处理中  2失败   1成功
        if (status != null) {
            when (status) {
                "0" -> { //处理中
                    holder.setVisible(R.id.ll_failed, true)
                    holder.setVisible(R.id.iv_download, false)
                    holder.setText(R.id.tv_failed, "Processing...")
                    holder.setImageResource(R.id.iv_failed, R.mipmap.hourglass)
                }
                "1" -> { //成功
                    holder.setVisible(R.id.ll_failed, false)
                    if (openChecked == true) { //选择模式
                        holder.setVisible(R.id.iv_download, false)
                    } else { //取消选择模式
                        holder.setVisible(R.id.iv_download, true)
                    }
                }
                "2" -> { //失败
                    holder.setVisible(R.id.ll_failed, true)
                    holder.setVisible(R.id.iv_download, false)
                    holder.setText(R.id.tv_failed, "Failed")
                    holder.setImageResource(R.id.iv_failed, R.mipmap.exclamation_mark)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.result_list_item,parent)
    }
    fun setLoadingImg(loadingImg: Boolean?) {
        this.loadingImg = loadingImg
    }
    fun setOnClickSelListener(listener: OnClickSelListener?) {
        this.listener = listener
    }
    fun setSelectedStatus(openChecked: Boolean?,
                          data: List<ProductListEntity>) {
        // The mode is set before submitting, so the rebound rows use it; submitting null first
        // makes every row rebind, even when data is the list already shown.
        this.openChecked = openChecked
        submitList(null)
        submitList(data)
    }
    /**
     * Replaces a single entry through set, which rebinds only that row; both position and entry
     * must be non-null.
     */
    fun setSelectedStatus(openChecked: Boolean?, position: Int?, productListEntity: ProductListEntity?) {
        this.openChecked = openChecked
        set(position!!,productListEntity!!)
    }

    /**
     * Both callbacks receive the position captured when the row was last bound.
     */
    interface OnClickSelListener {
        // 点击图片
        fun OnClickItem(position: Int)

        // 点击下载
        fun OnClickDownload(position: Int)
    }
}
