/*
 * Shows a photo that was taken or picked earlier and lets the user confirm it, choose another one,
 * or go back to the camera. onCreate reads the intent extras. initData then fills productId,
 * productType, faceCheckMark and skipSubScribeMark from whichever source clickFlag selects, and
 * loadImg sets realPath and displays the image. On confirm, a faceCheckMark of "1" hands realPath
 * and the handler to ImageUtil.getFindFaceTask; the handler moves on to startJump on message 1.
 * Otherwise startJump runs at once. startJump either uploads the image as Base64 for a server
 * result (type "2", sometimes after a subscription screen) or forwards the path to
 * PicHandleResultActivity (types "3" and "4").
 */
package com.evvevo.camera

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evvevo.R
import com.evvevo.databinding.ActivityPicPreviewBinding
import com.evvevo.otherImg.PicHandleResultActivity
import com.evvevo.subvip.SubVipActivity
import com.evvevo.test.TestActivity
import com.luck.picture.lib.entity.LocalMedia
import com.google.gson.Gson
import com.lxj.xpopup.core.PopupInfo
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.AdSubBean
import com.gallebex.baselibrary.beans.HomePageBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil
import com.gallebex.baselibrary.imgutils.ImageUtil
import com.gallebex.baselibrary.mobAd.GoogleAdMobHelper
import com.gallebex.baselibrary.mobAd.OnShowInterstitialAdListener
import com.gallebex.baselibrary.utils.Base64Util
import com.gallebex.baselibrary.utils.PrefShare
import com.gallebex.baselibrary.utils.ToastMsg

/**
 * 拍照后预览界面，可确定照片，也可重新选择其他图片
 * 点确定时需先检查是否需要检查面部
 * 确定后 如果是付费项目 则先进行订阅(已订阅的跳过) 成功后请求测试接口 实时测试
 * 其他类型 直接跳转去测试结果界面并且带着productId
 */
class PicPreviewActivity : BaseActivity(), View.OnClickListener,
    PreviewAlbumPopup.OnClickBtnListener {

    private lateinit var binding: ActivityPicPreviewBinding
    private lateinit var viewModel: CameraViewModel

    private var localMedia: LocalMedia? = null

    /**
     * Chooses the source initData reads product fields from; 0 when the extra is absent. Any other
     * value leaves productType null, so startJump then does nothing.
     */
    private var clickFlag = 0
    /**
     * Set by loadImg and used for display, Base64 upload and forwarding. It stays null if no
     * LocalMedia was passed.
     */
    private var realPath: String? = ""

    private var bannerItem: HomePageBean.DataDTO.BannerItemDTO? = null
    private var productType: String? = null
    private var faceCheckMark: String? = null
    private var skipSubScribeMark: String? = null
    /**
     * Overwritten in onCreate by getStringExtra, so it can become null even though it starts as an
     * empty string.
     */
    private var operationType: String? = ""
    private var tabTitle: String? = ""
    private var mPosition = 0
    private var productId = ""
    private var rankItemData: HomePageBean.DataDTO.RankItemDTO? = null
    private var textureImgUrl: String? = null
    private var productDetail: HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pic_preview)
        viewModel = ViewModelProvider(this)[CameraViewModel::class.java]
        clickFlag = intent.getIntExtra("clickFlag", 0)
        tabTitle = intent.getStringExtra("tabTitle")
        mPosition = intent.getIntExtra("mPosition", 0)
        localMedia = intent.getParcelableExtra("LocalMedia")
        operationType = intent.getStringExtra("operationType")
        initData()
        initView()
        loadImg(localMedia)
    }


    private fun initData() {
        //1 banner跳转 2 排行榜跳转 3 专题跳转
        when (clickFlag) {
            0 -> {  //闪屏广告位: the product CameraActivity reads for the campaign path
                val adSubDetail = PrefShare.getInstance().adSubDetail
                // An empty preference string gives no item. Otherwise the JSON is parsed and only
                // the first product is used, and an empty product list also yields null, leaving
                // every product field at its default.
                val item = if (TextUtils.isEmpty(adSubDetail)) null else Gson().fromJson(adSubDetail, AdSubBean::class.java).data.productInfoItem.firstOrNull()
                if (item != null) {
                    productId = "${item.productId}"
                    productType = item.productType
                    faceCheckMark = item.faceCheckMark
                    skipSubScribeMark = item.skipSubScribeMark
                }
            }
            1 -> {
                // For flag 1 the banner extra is read and its four product fields are copied.
                // startJump and onClick later read those fields.
                bannerItem = intent.getSerializableExtra("bannerData") as HomePageBean.DataDTO.BannerItemDTO
                productId = bannerItem!!.productId
                productType = bannerItem!!.productType
                faceCheckMark = bannerItem!!.faceCheckMark
                skipSubScribeMark = bannerItem!!.skipSubScribeMark
            }
            2 -> {
                rankItemData = intent.getSerializableExtra("rankItemData") as HomePageBean.DataDTO.RankItemDTO
                productId = rankItemData!!.productId
                productType = rankItemData!!.productType
                faceCheckMark = rankItemData!!.faceCheckMark
                skipSubScribeMark = rankItemData!!.skipSubScribeMark
                textureImgUrl = rankItemData!!.textureImgUrl
            }
            3 -> {
                // The cast here is nullable, so a missing extra for flag 3 leaves the product
                // fields at their defaults instead of failing.
                productDetail =
                    intent.getSerializableExtra("productDetailData") as HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO?
                if (productDetail != null) {
                    productId = productDetail!!.productId
                    productType = productDetail!!.productType
                    faceCheckMark = productDetail!!.faceCheckMark
                    skipSubScribeMark = productDetail!!.skipSubScribeMark
                    textureImgUrl = productDetail!!.textureImgUrl
                }
            }
        }
    }


    private fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.btnRetake.setOnClickListener(this)
        binding.btnSure.setOnClickListener(this)
    }

    /**
     * Encodes the image at realPath and asks the view model for a result, observing it with this
     * activity as owner. A non-null bean opens TestActivity with the result and path, and this
     * screen stays in the back stack. A null bean shows a toast, reveals reSure and reopens the
     * picker. Both outcomes finish the progress at 100 and dismiss the picture loading.
     */
    private fun getTestRet() {
        val imgBase64 = Base64Util.imageToBase64(realPath)
        viewModel.getTestResult(productId, imgBase64)
            .observe(this) { bean ->
                if (bean != null) {
                    val bundle = Bundle().apply {
                        putSerializable("testRet", bean)
                        putString("filePath", realPath)
                    }

                    val intent = Intent(this, TestActivity::class.java).apply {
                        putExtra("operationType", operationType)
                        putExtra("productId", productId)
                        putExtra("skipSubScribeMark", skipSubScribeMark)
                        putExtras(bundle)
                    }

                    startActivity(intent)
                } else {
                    ToastMsg.show(this, "Runtime Exception")
                    binding.reSure.visibility = View.VISIBLE
                    retakePic()
                }
                loadingPicPopupView.setProgress(100)
                dismissPicLoading()
            }
    }

    /**
     * Runs on the main looper so the toast and popup work happen on the UI thread. It always
     * closes the spinner shown in onClick first. Message 0 shows a toast, 1 continues the flow,
     * and any other value only dismisses the spinner.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            dismissLoading()
            when (msg.what) {
                0 -> ToastMsg.show(this@PicPreviewActivity, "No face detected")
                1 -> googleAdLoad()
            }
        }
    }

    private fun jumpPicRet() {
        // Forwards the path and all product context, including clickFlag. The finish call removes
        // this preview from the back stack.
        val intent = Intent(this, PicHandleResultActivity::class.java)
        intent.putExtra("filePath", realPath)
        intent.putExtra("productId", productId)
        intent.putExtra("textureImgUrl", textureImgUrl)
        intent.putExtra("tabTitle", tabTitle)
        intent.putExtra("mPosition", mPosition)
        intent.putExtra("skipSubScribeMark", skipSubScribeMark)
        intent.putExtra("operationType", operationType)
        //1 banner跳转 2 排行榜跳转 3 专题跳转
        intent.putExtra("clickFlag", clickFlag)
        startActivity(intent)
        finish()
    }

    /**
     * 加载图片
     */
    private fun loadImg(localMedia: LocalMedia?) {
        // Uses compressPath only when isCompressed is true. A null flag counts as not compressed
        // and keeps realPath. Any exception is only printed, so realPath may keep the value set
        // before the failure.
        try {
            val isCompress = localMedia?.isCompressed
            realPath = localMedia?.realPath
            if (isCompress == true) {
                realPath = localMedia!!.compressPath
            }
            ImageLoadUtil.loadImage(this, realPath, binding.ivRet)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 重新选取图片
     */
    private fun retakePic() {
        // Picks arrive through OnAlbumRet and OnOpenCamera. The listener is registered after show
        // is called.
        val popupView = PreviewAlbumPopup(this)
        val popinfo = PopupInfo()
        popinfo.i = false
        popinfo.r = true
        popinfo.q = true
        popupView.popupInfo = popinfo
        popupView.show()
        popupView.setOnClickBtnListener(this)
    }

    /**
     * 确定后直接执行跳转
     */
    private fun googleAdLoad() {
        // Only delegates to startJump; no ad is shown on this path.
        startJump()
    }

    /**
     * 插屏广告
     */
    private fun showGGInterstitialAd() {
        // Shows the interstitial first and then registers the listener. Success and failure both
        // call startJump, so the flow continues whether or not the ad appears.
        GoogleAdMobHelper.getInstance().showInterstitial(this)
        GoogleAdMobHelper.getInstance()
            .setShowInterstitialAd(object : OnShowInterstitialAdListener {
                override fun onShowSuccess() {
                    startJump()
                }

                override fun onShowFail() {
                    startJump()
                }
            })
    }

    /**
     * 跳转操作
     */
    private fun startJump() {
        // Only "2", "3" and "4" are handled; null or any other type does nothing. For "2", the
        // subscription page opens only when skipSubScribeMark is "1" and the stored vipMark is not
        // "0". For example, skip "1" with vipMark "1" goes to SubVipActivity, while skip "0"
        // uploads at once.
        when (productType) {
            "2" -> {
                val vipMarkStr = PrefShare.getInstance().vipMark
                if (TextUtils.equals(
                        skipSubScribeMark,
                        "1"
                    ) && !TextUtils.equals(vipMarkStr, "0")
                ) {
                    //跳转订阅页面
                    SubVipActivity.jumpActivity(this, productId,
                        operationType!!,
                        object : SubVipActivity.SubVipRetListener {
                            // Runs the same upload steps as the direct branch, but only after
                            // SubVipActivity reports a result.
                            override fun onSubRet() {
                                showPicLoading()
                                getTestRet()
                                binding.reSure.visibility = View.VISIBLE
                                // Records an event with the operation type and product after the
                                // upload has started.
                                viewModel.setDataBury(operationType, "4", productId, "", "0")
                            }
                        })
                } else {
                    //请求测试接口 到结果界面
                    showPicLoading()
                    getTestRet()
                    binding.reSure.visibility = View.VISIBLE
                    viewModel.setDataBury(operationType, "4", productId, "", "0")
                }
            }
            "3", "4" ->
                //直接跳转结果页面
                jumpPicRet()
        }
    }


    /**
     * 返回重新选取的图片资源
     */
    override fun OnAlbumRet(localMedia: LocalMedia?) {
        // Only replaces the image and realPath. The product fields from initData stay the same, so
        // the next confirm uses the new image with the same product.
        loadImg(localMedia)
    }

    /**
     * 回到拍照页面
     */
    override fun OnOpenCamera() {
        // Rebuilds the same extras under the same keys initData reads, so the camera restarts with
        // the same product source. Finishing keeps preview screens from piling up.
        val intent = Intent(this, CameraActivity::class.java)
        val bundle = Bundle()
        //1 banner跳转 2 排行榜跳转 3 专题跳转
        bundle.putInt("clickFlag", clickFlag)
        bundle.putString("tabTitle", tabTitle)
        bundle.putInt("mPosition", mPosition)
        bundle.putSerializable("productDetailData", productDetail)
        bundle.putSerializable("bannerData", bannerItem)
        bundle.putSerializable("rankItemData", rankItemData)
        bundle.putString("operationType", operationType)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back ->
                finish()
            R.id.btn_retake ->
                retakePic()
            R.id.btn_sure ->
                if (TextUtils.equals(faceCheckMark, "1")) {
                    showLoading()
                    ImageUtil.getFindFaceTask(realPath, handler)
                    return
                } else {
                    // With no face check, the confirm goes straight to startJump.
                    googleAdLoad()
                }
            else -> {}
        }
    }
}
