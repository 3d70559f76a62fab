/*
 * Shows the captured palm photo, lays a PalmAnalyseView over it that animates heart, life and
 * wisdom progress bars, and then opens PalmAnalyseResultActivity. onCreate reads the intent extras
 * and decodes the photo, and initData takes product fields from whichever serialized item
 * clickFlag selects. On the first window focus, the overlay is built at the image view's measured
 * size. It is then fed either the result passed in the intent or the answer from a fresh analysis
 * request. drawLine starts the animation and the palm-detail request together; each sets its own
 * flag and posts a handler message, and the page moves on only when both are done.
 */
package com.evvevo.test

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.evvevo.R
import com.evvevo.databinding.ActivityPalmAnalyseBinding
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.TestRetBean
import com.gallebex.baselibrary.imgutils.ImageUtil
import com.gallebex.baselibrary.utils.AppManager
import com.gallebex.baselibrary.utils.FileUtils
import com.gallebex.baselibrary.utils.LogPrint
import com.gallebex.baselibrary.utils.PrefShare
import com.gallebex.baselibrary.utils.ToastMsg

import java.lang.ref.WeakReference

class PalmAnalyseActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPalmAnalyseBinding
    private lateinit var viewModel: PalmAnalyseModel
    /**
     * Starts as the "testRet" extra or the analysis response; onDrawLineResult replaces it with
     * the accepted detail response, which is what jump forwards.
     */
    private var result: TestRetBean? = null
    private var filePath: String? = ""
    private var mPosition = 0
    private var tabTitle: String? = ""
    private var palmBitmap: Bitmap? = null
    /**
     * Values 1, 2 and 3 pick the banner, rank or product-detail extra in initData; any other value
     * leaves the product fields at their defaults.
     */
    private var clickFlag: Int? = 0
    private var bannerItem:com.gallebex.baselibrary.beans.HomePageBean.DataDTO.BannerItemDTO? = null
    private var rankItemData:com.gallebex.baselibrary.beans.HomePageBean.DataDTO.RankItemDTO? = null
    private var productDetail: com.gallebex.baselibrary.beans.HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO? = null
    private var operationType: String? = ""
    private var productType: String? = null
    private var productId: String? = ""
    private var faceCheckMark: String? = null
    private var skipSubScribeMark: String? = null
    private var textureImgUrl: String? = null
    /**
     * Set only when the heart progress callback reaches 100.
     */
    private var loading: Boolean = false //转圈已结束
    /**
     * Set only by onDrawLineResult after a detail response with result "0".
     */
    private var jumping: Boolean = false //正在跳转
    /**
     * Set at the start of jump, so that a later message cannot start the result screen a second
     * time.
     */
    private var jumped: Boolean = false  //已经跳转
    private lateinit var mPalmAnalyseView: PalmAnalyseView
    /**
     * Focus can change many times, so this keeps the overlay from being created and added more
     * than once.
     */
    private var viewLoadFinish: Boolean = false

    /**
     * Both message codes run the same check, so the jump happens on whichever completion comes
     * second. For example, if the detail response arrives first, message 1 finds loading false and
     * does nothing; when the heart line later reaches 100, message 0 passes the check and jumps.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            when(msg.what){
                0 -> {
                    if (loading && jumping && !jumped) {
                        LogPrint.logE("jumpit111", result)
                        jump()
                    }
                }
                1 -> {
                    if (loading && jumping && !jumped) {
                        LogPrint.logE("jumpit11222222222222222221", result)
                        jump()
                    }
                }
            }

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_palm_analyse)
        viewModel = ViewModelProvider(this).get(PalmAnalyseModel::class.java)
        result = intent.getSerializableExtra("testRet") as TestRetBean?
        filePath = intent.getStringExtra("filePath")
        clickFlag = intent.getIntExtra("clickFlag", 0)
        tabTitle = intent.getStringExtra("tabTitle")
        mPosition = intent.getIntExtra("mPosition", 0)
        operationType = intent.getStringExtra("operationType")
        // Dismissed in getAnalysePalm when a result already exists, or in onAnalysePalmResult once
        // the request answers.
        showLoading()
        initView()
        initData()
    }
    private fun initView(){
        binding.btnBack.setOnClickListener(this)
        // The bitmap is kept in palmBitmap, and drawLine later reads its width and height.
        val weakBitmap = WeakReference(BitmapFactory.decodeFile(filePath))
        palmBitmap = weakBitmap.get()
        binding.palmIcon.setImageBitmap(palmBitmap)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        LogPrint.logE("LoadingLineView111=hasFocus==", hasFocus)
        // The image view has only been measured by the time of the first focus, so the overlay
        // gets real sizes here rather than in onCreate.
        if (!viewLoadFinish){
            LogPrint.logE("LoadingLineView111===", binding.palmIcon.measuredWidth)
            LogPrint.logE("LoadingLineView111===", binding.palmIcon.measuredHeight)
            mPalmAnalyseView = PalmAnalyseView(this, binding.palmIcon.measuredWidth, binding.palmIcon.measuredHeight)
            binding.frlFrame.addView(mPalmAnalyseView)
            // Must follow the view creation, because drawLine calls setData on mPalmAnalyseView.
            getAnalysePalm()
            viewLoadFinish = true
        }

    }

    private fun getAnalysePalm(){
        // A result passed in the intent skips the analysis request.
        if (result != null){
            drawLine(result!!)
            dismissLoading()
        }else {
            viewModel.getAnalysePalm().observe(this) { onAnalysePalmResult(this, it) }
        }
    }

    /**
     * Saves the photo to the palm path and marks the palm status "1" in preferences. It then
     * passes the bean and the decoded photo's pixel size to the overlay and requests the palm
     * detail in parallel. Needs palmBitmap to have decoded from filePath.
     */
    private  fun drawLine(bean: TestRetBean){
        val palmPath = ImageUtil.savePalmImgBitmap(palmBitmap, FileUtils.getPalmPath())
        PrefShare.getInstance().savePalmPath(palmPath)
        PrefShare.getInstance().savePalmStatus("1")
        LogPrint.logE("it", bean)
        mPalmAnalyseView.setData(bean, palmBitmap!!.width, palmBitmap!!.height, object : PalmAnalyseView.LoadingProgressLinstener{
            override fun heartProgress(value: Int) {
                // Progress below 100 is shown as given; 100 or more is drawn as 100 and marks the
                // line finished. Only the heart line sets loading and posts message 0, so life and
                // wisdom do not affect the jump.
                if (value < 100) {
                    binding.heartLine.setLoading(value)
                } else {
                    binding.heartLine.setLoading(100)
                    binding.heartIv.setImageDrawable(getDrawable(R.mipmap.palm_print_loading_finish))
                    loading = true
                    mHandler.sendEmptyMessage(0)
                }
            }

            override fun lifeProgress(value: Int) {
                if (value < 100) {
                    binding.lifeLine.setLoading(value)
                } else {
                    binding.lifeLine.setLoading(100)
                    binding.lifeIv.setImageResource(R.mipmap.palm_print_loading_finish)
                }
            }

            override fun wisdomProgress(value: Int) {
                if (value < 100) {
                    binding.wisdomLine.setLoading(value)
                } else {
                    binding.wisdomLine.setLoading(100)
                    binding.wisdomIv.setImageDrawable(getDrawable(R.mipmap.palm_print_loading_finish))
                }
            }

        })
        // The detail result reaches onDrawLineResult, which sets jumping and posts message 1.
        viewModel.getPalmDetail().observe(this) { onDrawLineResult(this, it) }

    }

    private fun initData(){
        if (clickFlag == 1){
            bannerItem = intent.getSerializableExtra("bannerData") as com.gallebex.baselibrary.beans.HomePageBean.DataDTO.BannerItemDTO
            // If productId is null, toString() gives the text "null" rather than a null value.
            productId = bannerItem?.productId.toString()
            productType = bannerItem?.productType
            faceCheckMark = bannerItem?.faceCheckMark
            skipSubScribeMark = bannerItem?.skipSubScribeMark
        }else if (clickFlag == 2){
            rankItemData  = intent.getSerializableExtra("rankItemData") as com.gallebex.baselibrary.beans.HomePageBean.DataDTO.RankItemDTO?
            productId =  rankItemData?.productId.toString()
            productType = rankItemData?.productType
            faceCheckMark = rankItemData?.faceCheckMark
            skipSubScribeMark = rankItemData?.skipSubScribeMark
            textureImgUrl = rankItemData?.textureImgUrl
        }else if (clickFlag == 3){
            productDetail = intent.getSerializableExtra("productDetailData") as com.gallebex.baselibrary.beans.HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO?
            if (productDetail != null){
                // Runs only when the extra was present; otherwise productId keeps its empty-string
                // default.
                productId = "${productDetail?.productId}"
                productType = productDetail?.productType
                faceCheckMark = productDetail?.faceCheckMark
                skipSubScribeMark = productDetail?.skipSubScribeMark
                textureImgUrl = productDetail?.textureImgUrl
            }
        }
        // Sends operationType and the resolved productId with the fixed values "4", "" and "0".
        viewModel.setDataBury(operationType,  "4", productId, "", "0")
    }
    override fun onClick(view: View) {
        when(view.id){
            // Closes CameraActivity through AppManager before finishing this screen; any exception
            // from that call is only printed, so the back press still finishes this page.
            R.id.btn_back ->{
                try {
                    AppManager.finishSpecifyActivity("CameraActivity")
                }catch (e: java.lang.Exception){
                   e.printStackTrace()
                }
                finish()
            }
        }
    }

    /**
     * These functions take the activity as a parameter and reach its private state through it.
     */
    companion object{
        private fun onDrawLineResult(activity: PalmAnalyseActivity, bean: TestRetBean?){
            // Only result "0" counts as a palm found; anything else, including null, shows the
            // toast and leaves jumping false, so no jump happens.
            if (bean != null && bean.result == "0") {
                activity.result = bean
                activity.jumping = true
                activity.mHandler.sendEmptyMessage(1)
            }else {
                ToastMsg.show(activity, "Palm is not detected, please take a clear photo of complete palm.")
            }
        }

        private fun onAnalysePalmResult(activity: PalmAnalyseActivity, bean: TestRetBean?){
            // Dismisses the loading view whether or not a bean arrived.
            activity.dismissLoading()
            if (bean != null) {
                activity.drawLine(bean)
            }else {
                ToastMsg.show(activity, "Palm is not detected, please take a clear photo of complete palm.")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the photo held by the image view once the screen is gone.
        ImageUtil.releaseImageViewMemory(binding.palmIcon)
    }

    private fun jump(){
        // Set before anything else, so the flag check in mHandler stops any later message.
        jumped = true
        val bundle = Bundle()
        bundle.putSerializable("resultPalm", result)
        bundle.putString("filePath", filePath)
        bundle.putInt("clickFlag", clickFlag!!)
        bundle.putString("tabTitle", tabTitle)
        bundle.putInt("mPosition", mPosition)
        bundle.putSerializable("productDetailData", productDetail)
        bundle.putSerializable("bannerData", bannerItem)
        bundle.putSerializable("rankItemData", rankItemData)
        bundle.putSerializable("operationType", operationType)
        val intentPage = Intent(this, PalmAnalyseResultActivity::class.java)
        intentPage.putExtras(bundle)
        startActivity(intentPage)
        // Finishing here removes this screen from the back stack once the result screen opens.
        finish()
    }
}
