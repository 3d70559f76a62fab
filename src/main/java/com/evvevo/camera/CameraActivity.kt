/*
 * Captures or picks a photo for a product flow, then routes it by productType to a palm upload and
 * analysis, a test-result request, a result screen, or a caller's callback. onCreate reads the
 * entry fields from the intent, initData copies productId, productType, faceCheckMark and
 * skipSubScribeMark from the bean that matches clickFlag, and initView sets up the layout and
 * starts the camera once CAMERA permission is held. The preview's init callback stores the
 * CameraProxy, adds the cover overlay and, when face checking applies, tracks whether a face sits
 * inside the frame. A shutter click saves the photo through CameraViewModel, and onPhotoFileSaved
 * picks the next step. The companion functions take the activity as a parameter to handle LiveData
 * results, and the static pageFirst and listener switch the flow to handing the path back to a
 * caller.
 */
package com.evvevo.camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.evvevo.R
import com.evvevo.databinding.ActivityCameraBinding
import com.evvevo.main.activity.MainActivity
import com.evvevo.otherImg.PicHandleResultActivity
import com.evvevo.subvip.SubVipActivity
import com.evvevo.test.PalmAnalyseActivity
import com.evvevo.test.TestActivity
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.PopupInfo
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.AdSubBean
import com.gallebex.baselibrary.beans.HomePageBean
import com.gallebex.baselibrary.beans.HomePageBean.DataDTO.BannerItemDTO
import com.gallebex.baselibrary.beans.HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO
import com.gallebex.baselibrary.beans.HomePageBean.DataDTO.RankItemDTO
import com.gallebex.baselibrary.beans.TestRetBean
import com.gallebex.baselibrary.camera.CameraProxy
import com.gallebex.baselibrary.imgutils.ImageLoadUtil
import com.gallebex.baselibrary.imgutils.ImageUtil
import com.gallebex.baselibrary.mobAd.GoogleAdMobHelper
import com.gallebex.baselibrary.mobAd.OnShowInterstitialAdListener
import com.gallebex.baselibrary.permission.PermissionInterceptor
import com.gallebex.baselibrary.utils.Base64Util
import com.gallebex.baselibrary.utils.ClickEnableTime
import com.gallebex.baselibrary.utils.DeviceUtils
import com.gallebex.baselibrary.utils.LogPrint
import com.gallebex.baselibrary.utils.PrefShare
import com.gallebex.baselibrary.utils.ToastMsg

import java.io.File
import java.lang.ref.WeakReference

/**
 * 拍照界面
 */
class CameraActivity : BaseActivity(), View.OnClickListener {
    private var announcementId: String? = "0"
    private var operationType: String? = ""
    /**
     * Set only from a saved camera file (onPhotoFileSaved) or an album path (OnAlbumRet);
     * getTestRet, getUploadPalmPic and initReturnsData read it, so they must run after one of
     * those.
     */
    private lateinit var filePath: String
    private var textureImgUrl:String? = null
    private var productType: String? = null
    private var faceCheckMark: String? = null
    private var skipSubScribeMark: String? = null
    private var realPath: String? = ""
    /**
     * Filled through string templates in initData, so a null source id is stored as the text null
     * rather than staying empty, which goBack then treats as a real id.
     */
    private var productId = ""
    private var rankItemData: HomePageBean.DataDTO.RankItemDTO? = null
    private var bannerItem: HomePageBean.DataDTO.BannerItemDTO? = null
    private var productDetail: ProductDetailItemDTO? = null
    private var localMedia: LocalMedia? = null
    private var mPosition = 0
    private var tabTitle: String? = ""
    /**
     * Camera id passed to the preview's init; 1 by default, replaced with 0 for productType 1 in
     * initCamera.
     */
    private var rgbCameraId = 1
    /**
     * Chooses which source initData reads (0 saved ad data, 1 banner, 2 rank item, 3 tab product);
     * any other value leaves every product field at its default.
     */
    private var clickFlag = 0
    /**
     * realWidth and realHeight hold the preview's ratio size; width and height below hold the
     * screen size set in addView and feed the face matrix.
     */
    private var realHeight = 0
    private var realWidth = 0
    private var width = 0
    private var height = 0
    /**
     * True from the shutter click until onPhotoFileSaved receives a file; while true, an empty
     * face callback does not bring back the no-face hint.
     */
    private var takePicStatu: Boolean = false
    /**
     * Guards addView, since the camera init callback can run more than once, and the overlay must
     * be added to frlFrame only once.
     */
    private var isAddView = false
    /**
     * Zero means no usable face in the frame; the shutter refuses to capture in that state when
     * face checking applies.
     */
    private var faceSize = 0
    /**
     * The matrix and the rect are reused by every face callback: the matrix is prepared by
     * CameraUtils.prepareFaceMatrix, and the rect receives the mapped face bounds.
     */
    private val mFaceMatrix = Matrix()
    private val mFaceRectF = RectF()
    private lateinit var binding: ActivityCameraBinding
    private lateinit var viewModel : CameraViewModel
    /**
     * Intent extras must be read before initData, which switches on clickFlag, and initData must
     * run before initView, which checks productType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera)
        viewModel = ViewModelProvider(this).get(CameraViewModel::class.java)
        clickFlag = intent.getIntExtra("clickFlag", 0)
        tabTitle = intent.getStringExtra("tabTitle")
        mPosition = intent.getIntExtra("mPosition", 0)
        operationType = intent.getStringExtra("operationType")
        announcementId = intent.getStringExtra("announcementId")
        // Only an opening through jumpActivity keeps its page and callback; any other clears them.
        pageFirst = intent.getStringExtra("pageFirst")
        if (TextUtils.isEmpty(pageFirst)) listener = null
        initData()
        initView()
    }

    /**
     * Case 0 uses only the first product item in the saved ad JSON; an empty preference or an
     * empty item list leaves productId empty and the other fields null. Only cases 2 and 3 set
     * textureImgUrl.
     */
    private fun initData() {
        when (clickFlag) {
            0 -> {  //闪屏广告位
                val adSubDetail = PrefShare.getInstance().adSubDetail
                if (!TextUtils.isEmpty(adSubDetail)) {
                    val gson = Gson()
                    val adSubBean = gson.fromJson(adSubDetail, AdSubBean::class.java)
                    if (adSubBean.data.productInfoItem.size > 0) {
                        productId = "${adSubBean.data.productInfoItem[0]?.productId}"
                        productType = adSubBean.data.productInfoItem[0]?.productType
                        faceCheckMark = adSubBean.data.productInfoItem[0]?.faceCheckMark
                        skipSubScribeMark =
                            adSubBean.data.productInfoItem[0]?.skipSubScribeMark
                    }
                }
            }
            1 -> {   //banner广告位
                // The cast is to a non-null type, so this entry point needs a bannerData extra;
                // case 2 needs rankItemData in the same way.
                bannerItem = intent.getSerializableExtra("bannerData") as BannerItemDTO
                productId = "${bannerItem?.productId}"
                productType = bannerItem?.productType
                faceCheckMark = bannerItem?.faceCheckMark
                skipSubScribeMark = bannerItem?.skipSubScribeMark
            }

            2 -> {   //首页榜单
                rankItemData = intent.getSerializableExtra("rankItemData") as RankItemDTO
                productId = "${rankItemData?.productId}"
                productType = rankItemData?.productType
                faceCheckMark = rankItemData?.faceCheckMark
                skipSubScribeMark = rankItemData?.skipSubScribeMark
                textureImgUrl = rankItemData?.textureImgUrl
            }

            3 -> {   //中间滑动tab
                // The nullable cast lets a missing extra through; then no field changes and
                // productType stays null.
                productDetail =
                    intent.getSerializableExtra("productDetailData") as ProductDetailItemDTO?
                if (productDetail != null) {
                    productId = "${productDetail?.productId}"
                    productType = productDetail?.productType
                    faceCheckMark = productDetail?.faceCheckMark
                    skipSubScribeMark = productDetail?.skipSubScribeMark
                    textureImgUrl = productDetail?.textureImgUrl
                }
            }
        }
    }

    private fun initView() {
        // productType 1 swaps in the palm shutter and hides the normal shutter row; retakePalm
        // relies on these staying hidden.
        if (TextUtils.equals(productType, "1")) {
            binding.takCameraPalm.visibility = View.VISIBLE
            binding.relCamera.visibility = View.GONE
            binding.takCamera.visibility = View.GONE
            binding.tvTip.textSize = 16f
            binding.tvTip.typeface = Typeface.DEFAULT_BOLD
        }
        binding.takCameraPalm.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.takCamera.setOnClickListener(this)
        binding.pictureSelect.setOnClickListener(this)
        binding.changeCameras.setOnClickListener(this)
        binding.btnRetake.setOnClickListener(this)
        binding.btnSure.setOnClickListener(this)
        // Without permission the preview stays invisible; it is shown and the camera initialized
        // only if every requested permission is granted, so a denial leaves no camera running.
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            initCamera()
        } else {
            binding.cameraPreview.visibility = View.INVISIBLE
            val requester = XXPermissions.with(this)
            requester.permission(Manifest.permission.CAMERA)
            requester.interceptor(PermissionInterceptor())
            requester.request { _, allGranted -> if (allGranted) { initCamera()
                binding.cameraPreview.visibility = View.VISIBLE } }
        }
    }

    private fun initCamera() {
        // Kotlin's equals on a nullable String returns false for null, so an unknown product type
        // keeps id 1.
        if (productType.equals("1")) rgbCameraId = 0
        // The last argument is the ready callback; it hands control to onCameraInitialized, which
        // stores the CameraProxy used by every later camera call.
        binding.cameraPreview.init(
            this,
            rgbCameraId,
            { onCameraInitialized(this) }
        )
    }

    private fun openAlbumPic() {
        // Kept in previewAlbumPopup so the OnOpenCamera callback can dismiss it.
        val popupView = PreviewAlbumPopup(this)
        previewAlbumPopup = popupView
        val popupInfo = PopupInfo()
        popupInfo.i = false
        popupInfo.r = true
        popupInfo.q = true
        popupView.popupInfo = popupInfo
        popupView.show()
        popupView.setOnClickBtnListener(object : PreviewAlbumPopup.OnClickBtnListener {
            override fun OnOpenCamera() {
                try {
                    if (previewAlbumPopup != null) previewAlbumPopup?.dismiss()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Uses the compressed path when the media was compressed, then routes: palm uploads at
            // once; the pageFirst flow hands the path to the listener with code 0; faceCheckMark 1
            // runs a face search whose reply reaches handler; any other case goes straight to
            // startManufacture.
            override fun OnAlbumRet(media: LocalMedia?) {
                localMedia = media
                val isCompressed = media?.isCompressed
                realPath = media?.realPath
                if (isCompressed!!) {
                    realPath = media?.compressPath
                }
                if (TextUtils.equals(productType, "1")) {
                    filePath = realPath.toString()
                    showPicLoading()
                    getUploadPalmPic()
                } else {
                    if (!TextUtils.isEmpty(pageFirst)) { //预留首页点击
                        if (null != listener) {
                            listener?.onPictureRet(realPath, 0)
                        }
                    } else {
                        if (TextUtils.equals(faceCheckMark, "1")) {
                            showLoading()
                            // The task reports back through handler, whose message 0 shows the
                            // no-face toast and 1 opens PicPreviewActivity; handler also closes
                            // the loading shown just above.
                            ImageUtil.getFindFaceTask(realPath, handler)
                        } else {
                            filePath = realPath.toString()
                            startManufacture()
                        }
                    }
                }
            }

        })
    }

    private var previewAlbumPopup: PreviewAlbumPopup? =
        null
    private lateinit var mCameraCoverView: CameraCoverView
    private var mCameraProxy: CameraProxy? = null

    /**
     * The palm overlay is sized to the preview's ratio dimensions so its frame matches the visible
     * preview; other overlays use the full screen size. The width and height stored here are also
     * what the face matrix is built from.
     */
    private fun addView() {
        val display = DeviceUtils.getScreenSize(this)
        width = display.x
        height = display.y
        mCameraCoverView = if (productType.equals("1")) {      //显示为手掌区域
            CameraCoverView(this, binding.cameraPreview.getRatioWidth(), binding.cameraPreview.getRatioHeight(), true, productType,"")
        } else {
            CameraCoverView(this, width, height, true, productType,"")
        }
        binding.frlFrame.addView(mCameraCoverView)
        isAddView = true
    }

    private fun takePicture() {
        // The proxy only runs this callback when mCameraProxy is set, and only the raw image bytes
        // are used.
        mCameraProxy?.takePicture { data, _ ->
            setProcessPhotos(data)
        }
    }

    private fun setProcessPhotos(data: ByteArray) {
        val isFrontCamera = mCameraProxy?.isFrontCamera
        // The view model turns the bytes into a file, given the front-camera flag, and the
        // LiveData delivers that File, or null, to onPhotoFileSaved.
        viewModel.setFaceBasemap(data, isFrontCamera!!).observe(this) { onPhotoFileSaved(this, it) }
    }

    private fun getTestRet() {
        // The whole photo is sent as Base64 together with productId; the reply goes to
        // onTestResultReceived.
        val base64 = Base64Util.imageToBase64(filePath)
        viewModel.getTestResult(productId, base64).observe(this) { onTestResultReceived(this, it) }
    }

    private fun getAnalysePalm() {  //手掌结果解析
        // Each call observes the fresh LiveData of its own request, which is set once. A null
        // result counts as no palm and reopens the camera.
        viewModel.getAnalysePalm().observe(this) { testRetBean ->
            if (null != testRetBean) {
                // Forwards the palm result, the photo path, every source bean and the entry
                // fields, then finishes this screen, unlike the test path, which keeps it open.
                val bundle = Bundle()
                bundle.putSerializable("testRet", testRetBean)
                bundle.putString("filePath", filePath)
                bundle.putSerializable("productDetailData", productDetail)
                bundle.putSerializable("bannerData", bannerItem)
                bundle.putSerializable("rankItemData", rankItemData)
                bundle.putInt("clickFlag", clickFlag)
                bundle.putString("tabTitle", tabTitle)
                bundle.putInt("mPosition", mPosition)
                bundle.putString("operationType", operationType)
                val intent = Intent(this, PalmAnalyseActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                binding.ivRet.setImageBitmap(null)
                finish()
            } else {
                ToastMsg.show(this, "Palm is not detected, please take a clear photo of complete palm.")
                retakePalm()
            }
            // Progress is set to 100 and the popup closed in both branches, ending the loading
            // that the palm path started.
            loadingPicPopupView.setProgress(100)
            dismissPicLoading()
        }
    }

    private fun getUploadPalmPic() {
        // The bitmap is decoded only to read its width and height for imgInfo; a null result means
        // decodeFile could not read the file, and the camera is reopened without any upload.
        val bitmap = BitmapFactory.decodeFile(filePath)
        val weakReference = WeakReference(bitmap)
        val bitmapImg = weakReference.get()
        if (null == bitmapImg) {
            retakePalm()
        } else {
            val length = ImageUtil.getFileOrFilesSize(filePath)
            // For example, width 1080, height 1920 and a size value of 245760 give
            // scale{width:1080,height:1920,size:245760}.
            val imgInfo = "scale{width:" + bitmapImg.width + ",height:" + bitmapImg.height + ",size:" + length + "}"
            val base64 = Base64Util.imageToBase64(filePath)
            LogPrint.logE("imgInfo", imgInfo)
            viewModel.getUploadPalmPic(base64, imgInfo).observe(this) { onUploadPalmResult(this, it) }
        }
    }

    /**
     * Release, reopen and restart the preview against the same surface holder, because
     * onPhotoFileSaved released the camera after capture; then bring back the shutter row and hide
     * the confirm bar.
     */
    private fun retake() {
        if (null != mCameraProxy) {
            mCameraProxy?.releaseCamera()
            mCameraProxy?.openCamera()
            mCameraProxy?.startPreview(binding.cameraPreview.holder)
            binding.ivRet.setImageBitmap(null)
        }
        binding.relCamera.visibility = View.VISIBLE
        binding.takCamera.visibility = View.VISIBLE
        binding.reSure.visibility = View.GONE
    }

    /**
     * Only restarts the camera: in palm mode the shutter row is GONE and the confirm bar is never
     * shown, so no view state has to be restored.
     */
    private fun retakePalm() {
        if (null != mCameraProxy) {
            mCameraProxy?.releaseCamera()
            mCameraProxy?.openCamera()
            mCameraProxy?.startPreview(binding.cameraPreview.holder)
            binding.ivRet.setImageBitmap(null)
        }
    }

    override fun onClick(view: View) {
        // Every click is dropped during the fast-click window, with a toast instead.
        if (ClickEnableTime.isFastClick()) {
            ToastMsg.show(this, "Processing...")
            return
        }
        when (view.id) {
            R.id.btn_back -> {    //回退
                goBack()
            }
            R.id.btn_retake -> {    //取消发送，重新拍照
                retake()
            }
            R.id.btn_sure -> {     //发送
                // Confirming a captured photo leads on to startManufacture through googleAdLoad.
                googleAdLoad()
            }
            R.id.change_cameras -> {//切换摄像头
                if (null != mCameraProxy) {
                    mCameraProxy?.switchCamera()
                    // The preview is restarted after a switch so the newly selected camera draws
                    // into the same holder.
                    mCameraProxy?.startPreview(binding.cameraPreview.holder)
                }
            }
            R.id.picture_select -> openAlbumPic()    //相册
            R.id.tak_camera_palm, R.id.tak_camera -> {
                // Capture is refused only when face checking is active (not palm, no pageFirst,
                // faceCheckMark 1) and the last face callback left faceSize at 0.
                if (!productType.equals("1") && TextUtils.isEmpty(pageFirst) && TextUtils.equals(faceCheckMark,"1") && faceSize == 0) {
                    ToastMsg.show(this, "No face detected")
                    return
                }
                takePicture()
                takePicStatu = true
            }
        }
    }

    /**
     * Runs on the main looper so the UI work below happens on the main thread; every message first
     * closes the loading shown in OnAlbumRet, and values other than 0 and 1 only do that.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            dismissLoading()
            when (msg.what) {
                0 -> {   //人脸检测
                    ToastMsg.show(this@CameraActivity, "No face detected")
                }
                1 -> {   //预览图片
                    val bundle = Bundle()
                    bundle.putInt("clickFlag", clickFlag)
                    bundle.putString("tabTitle", tabTitle)
                    bundle.putInt("mPosition", mPosition)
                    bundle.putSerializable("productDetailData", productDetail)
                    bundle.putSerializable("bannerData", bannerItem)
                    bundle.putSerializable("rankItemData", rankItemData)
                    // The picked album media is passed on as a Parcelable, so the preview screen
                    // gets the LocalMedia itself rather than a path.
                    bundle.putParcelable("LocalMedia", localMedia)
                    bundle.putString("operationType", operationType)
                    val intent = Intent(this@CameraActivity, PicPreviewActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Closes any loading popup and moves straight on to startManufacture.
     */
    private fun googleAdLoad() {
        dismissLoading()
        startManufacture()
    }

    private fun showGGInterstitialAd() {
        val adMobHelper = GoogleAdMobHelper.getInstance()
        adMobHelper.showInterstitial(this)
        // Both a shown and a failed interstitial lead to startManufacture.
        adMobHelper.setShowInterstitialAd(object : OnShowInterstitialAdListener {
            override fun onShowSuccess() {
                startManufacture()
            }

            override fun onShowFail() {
                startManufacture()
            }

        })
    }

    /**
     * Type 2 first checks the subscription gate: with skipSubScribeMark 1 and a vipMark other than
     * 0 (say 1), SubVipActivity opens and the test starts only from onSubRet; with vipMark 0 the
     * test starts at once. Types 3 and 4 go to initReturnsData, and every other type, including
     * palm 1 and null, does nothing here.
     */
    private fun startManufacture() {
        when (productType) {
            "2" -> {
                val vipMark = PrefShare.getInstance().vipMark
                if (TextUtils.equals(skipSubScribeMark, "1") && !TextUtils.equals(vipMark, "0")) {
                    SubVipActivity.jumpActivity(this, productId, operationType,
                        object : SubVipActivity.SubVipRetListener {
                            override fun onSubRet() {
                                startTestRet()
                            }
                        })
                } else {
                    startTestRet()
                }
            }
            "3", "4" -> {
                initReturnsData()
            }
        }
    }

    private fun startTestRet() {
        // Starts the upload, returns the UI to the shutter state while it runs, and passes
        // operationType, productId and fixed values to setDataBury.
        showPicLoading()
        getTestRet()
        binding.relCamera.visibility = View.VISIBLE
        binding.takCamera.visibility = View.VISIBLE
        binding.reSure.visibility = View.GONE
        viewModel.setDataBury(operationType, "4", productId, "", "0")
    }

    private fun initReturnsData() {
        // In the pageFirst flow the caller gets filePath with code 0 and this screen stays open.
        // Otherwise PicHandleResultActivity starts, and 1000 ms later the image is cleared, the
        // shutter row restored and this activity finished.
        if (!TextUtils.isEmpty(pageFirst)) { //预留首页点击
            listener?.onPictureRet(filePath, 0)
        } else {
            val intent = Intent(this, PicHandleResultActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("productId", productId)
            intent.putExtra("textureImgUrl", textureImgUrl)
            intent.putExtra("tabTitle", tabTitle)
            intent.putExtra("mPosition", mPosition)
            intent.putExtra("clickFlag", clickFlag)
            intent.putExtra("skipSubScribeMark", skipSubScribeMark)
            intent.putExtra("operationType", operationType)
            startActivity(intent)
            binding.ivRet.postDelayed(Runnable {
                binding.ivRet.setImageBitmap(null)
                binding.relCamera.visibility = View.VISIBLE
                binding.takCamera.visibility = View.VISIBLE
                binding.reSure.visibility = View.GONE
                finish()
            },1000)
        }
    }

    /**
     * Only the clickFlag 0 entry with a non-empty productId reopens MainActivity before finishing;
     * for example, a saved ad item whose id is null gives the text null, which is not empty, so
     * MainActivity opens. Every other path just finishes.
     */
    private fun goBack() {
        if (!TextUtils.isEmpty(pageFirst)) {
            finish()
        } else {
            if (clickFlag == 0) {
                if (!TextUtils.isEmpty(productId)) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The overlay is lateinit and exists only if the camera was initialized, for example
            // not after a permission denial; reading it then throws
            // UninitializedPropertyAccessException, which this catch absorbs after the image view
            // has already been released.
            ImageUtil.releaseImageViewMemory(binding.ivRet)
            mCameraCoverView.recycle()
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back runs the back logic and is consumed; other keys go on to the system.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        goBack()
        return true
    }

    /**
     * Every call in this activity passes code 0, with the picked or captured file path.
     */
    interface CameraRetListener {
        fun onPictureRet(path: String?, code: Int)
    }

    companion object {
        /**
         * pageFirst and listener are static; jumpActivity sets them and passes pageFirst on in
         * the intent, and onCreate clears them for any other opening.
         */
        var listener: CameraRetListener? = null
        var pageFirst: String? = ""
        /**
         * Sets the statics before starting, so onCreate finds pageFirst both in the intent and in
         * the companion. No clickFlag is put, so initData reads 0 and takes the saved ad product;
         * an empty pageFirst argument makes onCreate clear the listener.
         */
        @JvmStatic
        fun jumpActivity(context: Context, pageFirst: String, operationType: String, listener: CameraRetListener) {
            this.pageFirst = pageFirst
            this.listener = listener
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("operationType",operationType)
            intent.putExtra("pageFirst", pageFirst)
            context.startActivity(intent)
        }

        /**
         * A null file does nothing, and takePicStatu stays true. Palm type uploads at once; types
         * 2, 3 and 4 show the confirm bar. All three release the camera. Any other type, null
         * included, only hands the path to the listener in the pageFirst flow and keeps the camera
         * running.
         */
        private fun onPhotoFileSaved(activity: CameraActivity, file: File?) {
            if (null != file) {
                activity.filePath = file.path
                if (!TextUtils.isEmpty(activity.filePath)) {
                    ImageLoadUtil.loadImage(activity, activity.filePath, activity.binding.ivRet)
                    when (activity.productType) {
                        "1" -> {
                            activity.showPicLoading()
                            activity.getUploadPalmPic()
                            activity.mCameraProxy?.releaseCamera()
                        }
                        "2" -> {
                            activity.binding.relCamera.visibility = View.INVISIBLE
                            activity.binding.takCamera.visibility = View.INVISIBLE
                            activity.binding.reSure.visibility = View.VISIBLE
                            activity.mCameraProxy?.releaseCamera()
                        }
                        "3", "4" -> {
                            activity.binding.relCamera.visibility = View.INVISIBLE
                            activity.binding.takCamera.visibility = View.INVISIBLE
                            activity.binding.reSure.visibility = View.VISIBLE
                            activity.mCameraProxy?.releaseCamera()
                        } else -> {
                            if (!TextUtils.isEmpty(pageFirst)) { //预留首页点击
                                if (null != listener) {
                                    listener?.onPictureRet(activity.filePath, 0)
                                }
                            }
                        }
                    }
                }
                activity.takePicStatu = false
            }
        }

        /**
         * Face tracking starts only for non-palm products outside the pageFirst flow, with a proxy
         * present and faceCheckMark 1; the no-face hint is shown up front until a callback reports
         * a face inside the frame.
         */
        private fun onCameraInitialized(activity: CameraActivity) {
            activity.mCameraProxy = activity.binding.cameraPreview.cameraProxy
            activity.realWidth = activity.binding.cameraPreview.getRatioWidth()
            activity.realHeight = activity.binding.cameraPreview.getRatioHeight()
            if (!activity.isAddView) activity.addView()  //添加遮罩
            if (!TextUtils.equals(activity.productType, "1") && TextUtils.isEmpty(pageFirst) && activity.mCameraProxy != null && TextUtils.equals(activity.faceCheckMark, "1")) {
                activity.binding.llFaceNo.visibility = View.VISIBLE
                activity.mCameraProxy?.startFace { faces, _ ->
                    if (faces.size > 0) {
                        val face = faces[0]
                        val faceRect = face.rect
                        // The current front flag and display orientation are read on each
                        // callback, so the mapping follows a camera switch made through
                        // change_cameras.
                        CameraUtils.prepareFaceMatrix(activity.mFaceMatrix, activity.mCameraProxy?.isFrontCamera!!, activity.mCameraProxy?.displayOrientation!!, activity.width, activity.height)
                        activity.mFaceRectF.set(faceRect)
                        activity.mFaceMatrix.mapRect(activity.mFaceRectF)
                        // The overlay's frame is compared in the same view coordinates the matrix
                        // maps into.
                        val screenRect = activity.mCameraCoverView.frame     //新Rect
                        val faceRectF = activity.mFaceRectF
                        // 人脸超出取景框（顶部留出200px）时视为未检测到
                        val outOfFrame = faceRectF.left < screenRect.left || faceRectF.right > screenRect.right ||
                                faceRectF.top - 200 < screenRect.top || faceRectF.bottom > screenRect.bottom
                        // For example, with a frame top of 300, a face top of 450 gives 250, which
                        // is above the frame, so the face counts as missing; a face top of 550
                        // gives 350 and passes that check.
                        if (outOfFrame) {
                            activity.faceSize = 0
                            activity.binding.llFaceNo.visibility = View.VISIBLE
                        } else {
                            activity.faceSize = faces.size
                            activity.binding.llFaceNo.visibility = View.INVISIBLE
                        }
                    } else {
                        // With no faces, faceSize becomes 0, and the hint is shown again unless a
                        // capture is in progress.
                        activity.faceSize = faces.size
                        if (!activity.takePicStatu) {
                            activity.binding.llFaceNo.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        /**
         * On success TestActivity opens while this screen stays open with its image cleared; a
         * null result shows a toast and restarts the camera. The loading popup closes either way.
         */
        private fun onTestResultReceived(activity: CameraActivity, testRetBean: TestRetBean?) {
            if (null != testRetBean) {
                val bundle = Bundle()
                bundle.putSerializable("testRet", testRetBean)
                bundle.putString("filePath", activity.filePath)
                val intent = Intent(activity, TestActivity::class.java)
                intent.putExtra("operationType",activity.operationType)
                intent.putExtra("productId",activity.productId)
                intent.putExtra("skipSubScribeMark",activity.skipSubScribeMark)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.binding.ivRet.setImageBitmap(null)
            }else {
                ToastMsg.show(activity,"Runtime Exception")
                activity.retake()
            }
            activity.loadingPicPopupView.setProgress(100)
            activity.dismissPicLoading()
        }

        private fun onUploadPalmResult(activity: CameraActivity, testRetBean: TestRetBean?) {
            // A null bean or any palmFlag other than 1 counts as no palm; on success the loading
            // stays open, because getAnalysePalm closes it once analysis returns.
            if (null!= testRetBean && "1" == testRetBean.data.palmFlag) {
                activity.getAnalysePalm()  //获取分析结果
            } else {
                ToastMsg.show(activity, "Palm is not detected, please take a clear photo of complete palm.")
                activity.retakePalm()
                activity.loadingPicPopupView.setProgress(100)
                activity.dismissPicLoading()
            }
        }
    }
}
