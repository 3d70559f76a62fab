/*
 * Lists saved generated results from the local Room store in a two-column grid and lets the user
 * view one full screen, or switch into selection mode to save, share or delete several. initData
 * loads the entities through RoomDataHelper.findProductItem and either passes them to the adapter
 * or shows the empty layout. Pull to refresh and each delete path call initData again. Selection
 * lives on each entity's isChecked flag: setCheckedSel rebuilds checkList from the adapter items,
 * and the delete and save buttons work only from checkList. Saving decodes a Base64 image to a
 * bitmap, saves it, and offers the first saved path to a single reused share popup.
 */
package com.evvevo.main.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evvevo.R
import com.evvevo.databinding.ActivityResultListBinding
import com.evvevo.main.DeletePopup
import com.evvevo.main.PicScreenPopup
import com.evvevo.main.adapter.ResultListAdapter
import com.evvevo.main.model.ResultListViewModel
import com.evvevo.otherImg.SharePopup
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.room.RoomDataHelper
import com.gallebex.baselibrary.room.entity.ProductListEntity
import com.gallebex.baselibrary.utils.Base64Util
import com.gallebex.baselibrary.utils.ClickEnableTime
import com.gallebex.baselibrary.utils.ToastMsg

/**
 * 用于展示生成后的结果列表
 */
class ResultListActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created in initView; every call goes through ?., so calls made before initView do nothing.
     */
    private  var resultListAdapter:ResultListAdapter? = null
    private lateinit var binding: ActivityResultListBinding
    private lateinit var viewModel: ResultListViewModel
    /**
     * Entities currently checked. setCheckedSel rebuilds it on each toggle, and the delete
     * confirmation clears it.
     */
    val checkList: MutableList<ProductListEntity> = ArrayList()
    private var sharePopup: SharePopup? = null
    /**
     * Read by the share popup's callback at tap time, not when the popup is built, so a reused
     * popup shares the path set by the latest call.
     */
    private var shareUri = ""

    /**
     * Only asks the view model to remove the entry remotely; removal from the adapter and the
     * database is done by the caller.
     */
    private fun deleteResultInfo(resultId: String) {
        viewModel.getDeleteResultInfo(resultId)
    }

    /**
     * A null list and an empty list lead to the same empty layout. A non-empty list resets the
     * button text to "Select" and turns adapter selection mode off, so any reload also leaves
     * selection mode.
     */
    private fun initData() {

        RoomDataHelper.findProductItem { list ->
            if (null != list) {
                resultListAdapter?.setLoadingImg(false)
                if (list.isNotEmpty()) {
                    binding.tvSelect.visibility = View.VISIBLE
                    binding.tvSelect.text = "Select"
                    resultListAdapter?.setSelectedStatus(false, list)

                } else {
                    binding.llTryNow.visibility = View.VISIBLE
                    binding.tvSelect.visibility = View.GONE
                    binding.llSaveDel.visibility = View.GONE
                    binding.llView.visibility = View.GONE
                }

            } else {
                binding.llTryNow.visibility = View.VISIBLE
                binding.tvSelect.visibility = View.GONE
                binding.llSaveDel.visibility = View.GONE
                binding.llView.visibility = View.GONE
            }
            // Runs in every branch, so the spinner started in initView or by a pull always stops
            // once the query answers.
            binding.swipeRf?.isRefreshing = false
        }
    }

    private fun initShareTip(uri: String) {
        // The popup is built once and reused, and shares the path of the latest request. If it is
        // already on screen, a second request does nothing.
        if (sharePopup?.isShow == true) return
        shareUri = uri
        if (sharePopup == null) {
            sharePopup = SharePopup(this) {
                // Observed with the activity as lifecycle owner. The result only decides whether a
                // failure toast is shown.
                share(shareUri).observe(this) { success ->
                    if (!success) {
                        ToastMsg.show(this, "Failed to share")
                    }
                    // Sent after every share attempt, whether it succeeded or not.
                    viewModel.setDataBury("15", "13", "", "", "0")
                }
            }
            // Popup options are set only when the popup is first created; later calls just show
            // the same instance again.
            val popupInfo = PopupInfo()
            popupInfo.r = true
            popupInfo.isDismissOnBackPressed = false
            popupInfo.isDismissOnTouchOutside = true
            popupInfo.i = false
            popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter
            sharePopup?.popupInfo = popupInfo
            sharePopup?.show()
        } else {
            sharePopup?.show()
        }

    }

    /**
     * Item taps act only on entries whose resultStatus is "1". An entry with any other status,
     * such as "0", ignores taps. In selection mode a tap toggles the entry; otherwise it opens the
     * full-screen popup.
     */
    private fun initView() {
        binding.rvRet.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        resultListAdapter = ResultListAdapter()
        resultListAdapter?.setOnItemClickListener { adapter, _, position ->
            val data = adapter.items[position]
            if (null != data) {
                if (TextUtils.equals(data.resultStatus, "1")) {
                    if (resultListAdapter?.openChecked == true) {
                        setCheckedSel(adapter.items, position)
                    } else {
                        showPicPop(data, position)
                        viewModel.setDataBury(
                            "15",
                            "18",
                            data.productId,
                            "",
                            "0"
                        )
                    }
                }
            }
        }
        // OnClickItem toggles exactly like a tap in selection mode. OnClickDownload decodes the
        // Base64 data of that one item and saves and shares it.
        resultListAdapter?.setOnClickSelListener(object : ResultListAdapter.OnClickSelListener {
            override fun OnClickItem(position: Int) {
                val mList = resultListAdapter?.items
                setCheckedSel(mList, position)
            }

            override fun OnClickDownload(position: Int) {
                val mList = resultListAdapter?.items
                // A new list for each click, so each download starts with no saved paths.
                val savedPath: MutableList<String> = ArrayList()
                mList?.let {
                    val imgBitmap = Base64Util.base64ToBitmap(it[position].resultBase64)
                    savePicAndShare(imgBitmap,savedPath)
                }
            }

        })
        binding.rvRet.adapter = resultListAdapter
        // Set before the first load so the spinner shows until initData's callback stops it.
        binding.swipeRf?.isRefreshing = true
        binding.swipeRf?.setOnRefreshListener {
            initData()
        }
        initData()
    }

    /**
     * Adds each path delivered by savePic's LiveData to savedPath. The share popup opens only if
     * savedPath already holds a path when the check runs, and only the first path is offered.
     */
    private fun savePicAndShare(originalBitmap: Bitmap?, savedPath: MutableList<String>) {
        savePic(originalBitmap)
            .observe(this) { path ->
                savedPath.add(path)
            }
        if (savedPath.isNotEmpty()){
            initShareTip(savedPath[0])
        }

    }

    /**
     * The entry is toggled only when position is in range, but checkList and the bars are rebuilt
     * either way. Example: items A (checked) and B; tapping position 1 checks B, giving checkList
     * [A, B].
     */
    private fun setCheckedSel(mList: List<ProductListEntity>?, position: Int) {
        if (null != mList) {
            if (mList.size > position) {
                mList[position].isChecked = !mList[position].isChecked
                resultListAdapter?.setSelectedStatus(true, mList)
            }

            val list = resultListAdapter?.items
            if (null != list) {
                checkList.clear()
                for (i in list.indices) {
                    if (list[i].isChecked) {
                        checkList.add(list[i])
                    }
                }
                // Save is enabled if any checked entry has status "1". Otherwise the bars still
                // show, but Save is disabled and greyed out.
                var isSelected = false
                for (i in checkList.indices) {
                    if (TextUtils.equals(checkList[i].resultStatus, "1")) {
                        isSelected = true
                    }
                }
                if (isSelected) {
                    binding.llSaveDel.visibility = View.VISIBLE
                    binding.llView.visibility = View.VISIBLE
                    binding.llSave.isEnabled = true
                    binding.llSave.setBackgroundResource(R.drawable.save_button_shape)
                    binding.ivSave.setImageResource(R.mipmap.cloud_download)
                    binding.tvSave.setTextColor(resources.getColor(R.color.white))
                } else {
                    binding.llSaveDel.visibility = View.VISIBLE
                    binding.llView.visibility = View.VISIBLE
                    binding.llSave.isEnabled = false
                    binding.llSave.setBackgroundResource(R.drawable.save_button_shape_1)
                    binding.ivSave.setImageResource(R.mipmap.cloud_download_a)
                    binding.tvSave.setTextColor(resources.getColor(R.color.gray_2))
                }

                // An empty selection hides both bars, whatever the branch above set.
                if (checkList.size == 0) {
                    binding.llSaveDel.visibility = View.GONE
                    binding.llView.visibility = View.GONE
                }
            } else {
                binding.llSaveDel.visibility = View.GONE
                binding.llView.visibility = View.GONE
            }
        }
    }


    /**
     * The popup reports an action type to the callback. Type 0 deletes the item; types 1 and 2
     * only send their event codes.
     */
    private fun showPicPop(data: ProductListEntity, position: Int) {
        val picScreenPopup = PicScreenPopup(
            this,
            data
        ) { type ->
            when (type) {
                // Type 0 removes the item from the adapter, the database and the backend, then
                // reloads so the empty state shows if it was the last one.
                0 -> {
                    // Removes locally, in Room and remotely before reloading, so the grid and the
                    // store stay in step.
                    resultListAdapter?.setLoadingImg(false)
                    resultListAdapter?.remove(data)
                    RoomDataHelper.deleteProductItem(data)
                    deleteResultInfo(data.productId)
                    initData()
                    viewModel.setDataBury("15", "19", data.productId, "", "0")
                }
                1 -> viewModel.setDataBury("15", "12", data.productId, "", "0")
                2 -> viewModel.setDataBury("15", "13", data.productId, "", "0")
            }
        }

        val popupInfo = PopupInfo()
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter
        popupInfo.o = 1
        popupInfo.n = R.color.black
        popupInfo.h = false
        picScreenPopup.popupInfo = popupInfo
        picScreenPopup.show()

    }

    /**
     * Clicks arriving too soon after the last one, as judged by ClickEnableTime.isFastClick, are
     * dropped. Back and the empty-state button both close the screen.
     */
    override fun onClick(v: View?) {
        if (ClickEnableTime.isFastClick()) return
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.rl_now -> finish()
            R.id.ll_del -> {
                //删除
                val deletePopup = DeletePopup(
                    this,
                    object : DeletePopup.OnClickListener {
                        override fun OnClickResult() {
                            try {
                                // Each checked entity leaves the adapter one by one. Any exception
                                // here or in the Room call is printed, and the cleanup below still
                                // runs.
                                checkList.let {
                                    for (i in checkList.indices) {
                                        //逐条删除
                                        resultListAdapter?.remove(checkList[i])
                                    }
                                }
                                // Passes a copy, so clearing checkList afterwards does not change
                                // the list handed to deleteProductList.
                                RoomDataHelper.deleteProductList(ArrayList(checkList))
                                //删除数据
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The deleted entries leave the selection, and the reload below leaves
                            // selection mode, so the bars go as on Cancel.
                            checkList.clear()
                            binding.llSaveDel.visibility = View.GONE
                            binding.llView.visibility = View.GONE

                            initData()
                        }
                    }
                )
                val popupInfo = PopupInfo()
                popupInfo.isDismissOnBackPressed = false
                popupInfo.isDismissOnTouchOutside = true
                popupInfo.i = false
                popupInfo.q = true
                popupInfo.o = 1
                popupInfo.n = R.color.black
                deletePopup.popupInfo = popupInfo
                deletePopup.show()

                /**
                 * 生成箱点击删除
                 */
                viewModel.setDataBury(
                    "15",
                    "19",
                    "",
                    "",
                    "0"
                )


            }
            R.id.ll_save -> {
                // Runs only when something is checked. Each checked entry is posted on llSave's
                // handler with a 300 ms delay, and entries whose status is not "1" are skipped
                // when their turn runs.
                if (checkList.size > 0) {
                    showLoading()
                    //按钮不可点击
                    binding.llSave.isEnabled = false
                    val savedPath: MutableList<String> = ArrayList()
                    for (i in checkList.indices) {
                        //逐条保存
                        binding.llSave.postDelayed(
                            {
                                if (TextUtils.equals(checkList[i].resultStatus, "1")) {
                                    savePicAndShare(
                                        Base64Util.base64ToBitmap(checkList[i].resultBase64),
                                        savedPath
                                    )
                                }
                            },
                            300
                        )
                    }
                    dismissLoading()
                    //按钮可以点击
                    binding.llSave.isEnabled = true
                }

                // Sent on every Save tap, even when checkList is empty.
                viewModel.setDataBury(
                    "15",
                    "12",
                    "",
                    "",
                    "0"
                )


            }
            R.id.tv_select -> {
                // Toggles selection mode. Both branches clear every isChecked flag; Cancel also
                // hides the bars, and Select switches the label to "Cancel".
                if (resultListAdapter?.openChecked == true) {
                    //取消
                    val list = resultListAdapter?.items
                    list?.let {
                        for (i in list.indices) {
                            //选中/取消 修改status状态
                            list[i].isChecked = false
                        }
                        binding.tvSelect.text = "Select"
                        resultListAdapter?.setSelectedStatus(false, list)
                        binding.llSaveDel.visibility = View.GONE
                        binding.llView.visibility = View.GONE
                    }
                } else {
                    //选择
                    val list = resultListAdapter?.items
                    list?.let {
                        for (i in list.indices) {
                            //选中/取消 修改status状态
                            list[i].isChecked = false
                        }
                        binding.tvSelect.text = "Cancel"
                        resultListAdapter?.setSelectedStatus(true, list)
                    }
                }
            }
        }
    }

    /**
     * binding and viewModel must be assigned before initView, because initView and the initData it
     * starts use both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_result_list)
        viewModel = ViewModelProvider(this).get(ResultListViewModel::class.java)

        initView()

        binding.btnBack.setOnClickListener(this)
        binding.tvSelect.setOnClickListener(this)
        binding.rlNow.setOnClickListener(this)
        binding.llDel.setOnClickListener(this)
        binding.llSave.setOnClickListener(this)

        /**
         * 结果列表页展示
         */
        viewModel.setDataBury(
            "15",
            "20",
            "",
            "",
            "0"
        )
    }


}
