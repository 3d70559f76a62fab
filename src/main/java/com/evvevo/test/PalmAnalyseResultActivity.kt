/*
 * Palm-reading result screen. onCreate reads the launch extras and picks a product id by
 * clickFlag. It then shows the reading at once, or shows a loading state and waits for the model's
 * LiveData. showResult writes the header texts and routes each item to one of three rings by its
 * type. The back button finishes the screen, and retesting reopens the camera with the same
 * product extras. Saving captures the scroll content as an image and offers a share popup.
 * setDataBury records the visit, the save and the share, each with its own code.
 */
package com.evvevo.test

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.evvevo.R
import com.evvevo.camera.CameraActivity
import com.evvevo.databinding.ActivityPlamAnalyResultBinding
import com.evvevo.otherImg.SharePopup
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.HomePageBean
import com.gallebex.baselibrary.beans.TestRetBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil
import com.gallebex.baselibrary.utils.ToastMsg

/**
 * 手相结果页: the palm photo, the overall score and one ring with its text per palm line.
 * The analysis screen hands over its fresh reading; the home screen passes none, and the
 * reading then comes from the model (the saved palm JSON, else a PalmDetail request).
 */
class PalmAnalyseResultActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPlamAnalyResultBinding
    private lateinit var viewModel: PalmAnalyseResultModel
    /**
     * Starts as "" but becomes null when the intent has no filePath extra, and that value is still
     * passed to loadImage.
     */
    private var filePath: String? = ""
    private var clickFlag = 0
    private var tabTitle: String? = ""
    private var mPosition = 0
    private var bannerItem: HomePageBean.DataDTO.BannerItemDTO? = null
    private var rankItemData: HomePageBean.DataDTO.RankItemDTO? = null
    private var productDetail: HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO? = null
    private var operationType: String? = ""
    private var productId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plam_analy_result)
        viewModel = ViewModelProvider(this).get(PalmAnalyseResultModel::class.java)
        // This is null when the extra is absent. A value of another type would throw a
        // ClassCastException here.
        val result = intent.getSerializableExtra("resultPalm") as TestRetBean?
        filePath = intent.getStringExtra("filePath")
        clickFlag = intent.getIntExtra("clickFlag", 0)
        tabTitle = intent.getStringExtra("tabTitle")
        mPosition = intent.getIntExtra("mPosition", 0)
        operationType = intent.getStringExtra("operationType")
        // clickFlag 1 = banner, 2 = rank item, 3 = product detail, as in PalmAnalyseActivity
        bannerItem = intent.getSerializableExtra("bannerData") as HomePageBean.DataDTO.BannerItemDTO?
        rankItemData = intent.getSerializableExtra("rankItemData") as HomePageBean.DataDTO.RankItemDTO?
        productDetail = intent.getSerializableExtra("productDetailData") as HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO?
        productId = when (clickFlag) {
            1 -> bannerItem?.productId
            2 -> rankItemData?.productId
            3 -> productDetail?.productId
            else -> ""
        }
        // Must run after setContentView has set binding, and before showResult fills the same
        // views.
        initView()
        if (result != null) {
            showResult(result)
        } else {
            showLoading()
            // Each emission dismisses the loading state. A null emission shows a toast and leaves
            // the result views unfilled.
            viewModel.getPalmDetail().observe(this) {
                dismissLoading()
                if (it != null) {
                    showResult(it)
                } else {
                    ToastMsg.show(this, "Palm is not detected, please take a clear photo of complete palm.")
                }
            }
        }
        // Runs on every onCreate, whichever way the reading arrives, so the visit is recorded
        // again if the activity is recreated.
        viewModel.setDataBury(operationType, "5", productId, "", "0")
    }

    private fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.tvTestAgain.setOnClickListener(this)
        binding.saveTv.setOnClickListener(this)
        ImageLoadUtil.loadImage(this, filePath, binding.palmIcon)
    }

    private fun showResult(bean: TestRetBean) {
        // If the reading has no data, nothing is written and the views keep their layout defaults.
        val data = bean.data ?: return
        binding.tvTitle.text = data.titleDesc
        binding.tvScore.text = data.score
        binding.beatPercent.text = data.beatPercent
        binding.participateUserDesc.text = data.participateUserDesc
        // type 1是生命线，2是智慧线，其余是感情线 (see CricleView.setScore)
        data.item?.forEach {
            when (it.type) {
                "1" -> {
                    binding.lifeCv.setScore(it.star, it.type)
                    binding.lifeTv.text = it.contentDsc
                }
                "2" -> {
                    binding.wisdomCv.setScore(it.star, it.type)
                    binding.wisdomTv.text = it.contentDsc
                }
                else -> {
                    binding.heartCv.setScore(it.star, it.type)
                    binding.heartTv.text = it.contentDsc
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            // The bundle carries neither filePath nor resultPalm, so the camera starts a fresh
            // reading. finish then removes this screen, so returning from the camera skips it.
            R.id.tv_test_again -> {
                // 重新测试: the camera gets the same product extras the home screen gives it
                val bundle = Bundle()
                bundle.putInt("clickFlag", clickFlag)
                bundle.putString("tabTitle", tabTitle)
                bundle.putInt("mPosition", mPosition)
                bundle.putSerializable("productDetailData", productDetail)
                bundle.putSerializable("bannerData", bannerItem)
                bundle.putSerializable("rankItemData", rankItemData)
                bundle.putString("operationType", operationType)
                val intentCamera = Intent(this, CameraActivity::class.java)
                intentCamera.putExtras(bundle)
                startActivity(intentCamera)
                finish()
            }
            R.id.save_tv -> {
                // The share popup opens only when the capture yields a non-empty path.
                captureViewLong(binding.llNsv).observe(this) {
                    if (!TextUtils.isEmpty(it)) {
                        initShareTip(it!!)
                    }
                }
                // This is recorded as soon as save is tapped, before the capture has finished.
                viewModel.setDataBury(operationType, "12", productId, "", "0")
            }
        }
    }

    private fun initShareTip(path: String) {
        // This callback shares the captured image and records the share only when the popup
        // invokes it.
        val shareBottomPopup = SharePopup(this) {
            share(path)
            viewModel.setDataBury(operationType, "13", productId, "", "0")
        }
        // The dismiss and animation options of TestActivity's share popup
        val popupInfo = PopupInfo()
        // The popup ignores the back key and closes only on a tap outside it.
        popupInfo.isDismissOnBackPressed = false
        popupInfo.isDismissOnTouchOutside = true
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter
        shareBottomPopup.popupInfo = popupInfo
        shareBottomPopup.show()
    }
}
