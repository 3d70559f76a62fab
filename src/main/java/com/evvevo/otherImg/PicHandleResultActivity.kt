/*
 * Shows a picture after it is sent for remote processing. It also offers product tabs, a
 * subscription gate, and save, share and rating actions. onCreate reads the picture path and
 * product from the intent. initView then either shows a blurred, gated preview (loadingSub) or
 * goes through initData. initData may first re-encode the file into the cache on a disk thread,
 * and setPicHandleResult then sends it as Base64 through the view model. onPicHandleResult decodes
 * the returned Base64 into bitmapPic and picks the image view that suits its width. Picking an
 * item in a tab (onClickList) or finishing a subscription (resetAfterSub) reruns the same path
 * with the current productId. onDestroy deletes whatever file filePath points to by then.
 */
package com.evvevo.otherImg

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gallebex.baselibrary.imgutils.ImageUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evvevo.R
import com.evvevo.camera.ImageCompression
import com.evvevo.databinding.ActivityPicHandleResultBinding
import com.evvevo.main.RatingsPopupView
import com.evvevo.main.activity.MainActivity
import com.evvevo.subvip.SubVipActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.EditFunctionBean
import com.gallebex.baselibrary.beans.ResultPicBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil
import com.gallebex.baselibrary.mobAd.GoogleAdMobHelper
import com.gallebex.baselibrary.mobAd.OnShowInterstitialAdListener
import com.gallebex.baselibrary.utils.AppExecutors
import com.gallebex.baselibrary.utils.Base64Util
import com.gallebex.baselibrary.utils.ClickEnableTime
import com.gallebex.baselibrary.utils.DeviceUtils
import com.gallebex.baselibrary.utils.FileUtils
import com.gallebex.baselibrary.utils.PrefShare
import com.gallebex.baselibrary.utils.ToastMsg
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

class PicHandleResultActivity : BaseActivity(), View.OnClickListener, PicListFragment.FragmentInteraction {

    lateinit var viewModel: PicHandleResultViewMode
    lateinit var binding: ActivityPicHandleResultBinding

    /**
     * Product sent with each processing request and event log; onClickList replaces it with the
     * product that was picked.
     */
    private var productId = ""
    private var tabTitle: String? = ""
    private var filePath: String? = ""
    /**
     * 0 makes back open MainActivity; any other value lets back finish the activity or first show
     * the ratings popup.
     */
    private var clickFlag = 0
    /**
     * Item position handed to the fragment of the tab that matches tabTitle, one second after the
     * pager is set up.
     */
    private var mPosition = 0
    /**
     * "1" together with a vipMark other than "0" shows the blurred, gated preview instead of
     * processing the picture.
     */
    private var skipSubScribeMark = ""
    private var operationType: String? = ""

    private var watermarkBitmap: Bitmap? = null
    private var bitmapPic: Bitmap? = null
    /**
     * Screen width, compared in onPicHandleResult with the width of the returned bitmap to pick
     * the view that shows it.
     */
    private var width = 0
    private var height = 0

    private val changeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            //0 == ViewPager.SCROLL_STATE_IDLE
            //1 == ViewPager.SCROLL_STATE_DRAGGING
            //2 == ViewPager.SCROLL_STATE_SETTLING
        }

        override fun onPageSelected(position: Int) {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pic_handle_result)
        viewModel = ViewModelProvider(this).get(PicHandleResultViewMode::class.java)
        filePath = intent.getStringExtra("filePath")
        // The cast and the !! below mean the intent must carry productId and skipSubScribeMark, or
        // onCreate throws.
        productId = intent.getStringExtra("productId") as String
        tabTitle = intent.getStringExtra("tabTitle")
        clickFlag = intent.getIntExtra("clickFlag", 0)
        mPosition = intent.getIntExtra("mPosition", 0);
        skipSubScribeMark = intent.getStringExtra("skipSubScribeMark")!!
        operationType = intent.getStringExtra("operationType")

        val point = DeviceUtils.getScreenSize(this)
        width = point.x
        height = point.y
        initView()
    }

    private fun initView() {
        showPicLoading()
        val vipMark = PrefShare.getInstance().vipMark

        // Only vipMark "0" hides the logo; any other value, including an empty one, shows it.
        if (TextUtils.equals(vipMark, "0")) {
            binding.ivLogoVip.visibility = View.GONE
        } else {
            binding.ivLogoVip.visibility = View.VISIBLE
        }

        // For example, skipSubScribeMark "1" with vipMark "2" takes the gated branch. "1" with
        // vipMark "0", "0" with any vipMark, or any other mark all load the original and start
        // processing.
        if (TextUtils.equals(skipSubScribeMark, "1") && !TextUtils.equals(vipMark, "0")) {
            ImageLoadUtil.loadImage(this, filePath, binding.ivImage)
            loadingSub()
        } else if (TextUtils.equals(skipSubScribeMark, "0") && !TextUtils.equals(vipMark, "0")) {
            ImageLoadUtil.loadImage(this, filePath, binding.ivImage)
            initData()
        } else {
            ImageLoadUtil.loadImage(this, filePath, binding.ivImage)
            initData()
        }

        binding.btnSave.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.relVip.setOnClickListener(this)
        binding.ivLogoVip.setOnClickListener(this)

        val productItem = PrefShare.getInstance().productItem

        // The product list is stored as JSON in preferences; a parse failure here is not caught by
        // the try below.
        val productItems: List<EditFunctionBean.DataDTO.ProductItemDTO> = Gson().fromJson(productItem, object : TypeToken<List<EditFunctionBean.DataDTO.ProductItemDTO?>?>() {}.type)
        titles.clear()
        fragments.clear()
        try {
            for (i in productItems.indices) {
                val t = productItems[i].titleDesc
                // Products without detail items get no tab, so titles and fragments stay the same
                // length and share indices. The index passed to newInstance is the product's place
                // in the stored list, which can differ from its tab index once an item is skipped.
                if (productItems[i].productDetailItem.size > 0) {
                    titles.add(t)
                    fragments.add(PicListFragment.newInstance(productItems[i], i))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        initPage()

        viewModel.setDataBury(operationType, "4", productId, "", "0")
        // Event "16" is logged only when at least one tab exists; event "4" is logged on every
        // open.
        if (fragments.size > 0) {
            viewModel.setDataBury(operationType, "16", productId, "", "0")
        }
    }

    private fun onSavedPath(path: String) {
        // An empty path means nothing was saved, so the share popup is not shown.
        if (!TextUtils.isEmpty(path)) {
            initShareTip(path)
        }
    }

    //share share
    private fun initShareTip(imagePath: String) {
        val popupView: BasePopupView =
            SharePopup(this) {
                // Event "13" is logged after each share attempt, whether or not it succeeded.
                share(imagePath).observe(this) { success ->
                    if (!success) {
                        ToastMsg.show(this, "Failed to share")
                    }
                    viewModel.setDataBury(operationType, "13", productId, "", "0")
                }
            }

        val popupInfo = PopupInfo()
        popupInfo.r = true
        popupInfo.isDismissOnBackPressed = false
        popupInfo.isDismissOnTouchOutside = true
        popupInfo.i = false
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter
        popupInfo.q = true
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    private fun loadingSub() {
        // Does nothing unless loadingPicPopupView is set; both callers call showPicLoading just
        // before.
        if (loadingPicPopupView != null) {
            binding.ivImage.visibility = View.VISIBLE
            ImageLoadUtil.loadImageBlur(this, filePath, binding.ivImage) {
                // The blur callback may arrive off the main thread, so the view changes are posted
                // to it, then delayed 500 ms. They end the loading, show the subscription panel
                // and hide the result view and logo.
                AppExecutors.instance().mainThread().execute {
                    binding.llVip.postDelayed({
                        loadingPicPopupView?.setProgress(100)
                        dismissPicLoading()
                        binding.llVip.visibility = View.VISIBLE
                        binding.ivImageRet.visibility = View.INVISIBLE
                        binding.ivLogoVip.visibility = View.INVISIBLE
                    }, 500)
                }
            }
        }
    }

    fun initData() {
        try {
            // Pictures that need compressing are re-encoded on the disk thread and reach
            // setPicHandleResult afterwards. The others are sent at once on the calling thread.
            if (ImageCompression.needCompress(200, filePath)) {
                // 子线程压缩图片
                AppExecutors.instance().diskIO().execute { compressFileToCache() }
            } else {
                setPicHandleResult()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Re-encodes the picture as JPEG into the cache "images" folder, then uploads it
    private fun compressFileToCache() {
        // The copy keeps the source's file name under cacheDir/images, so a second picture with
        // the same name overwrites it.
        val format = Bitmap.CompressFormat.JPEG
        val imagesDir = cacheDir.path + File.separator + "images"
        val file = File(filePath)
        val targetPath = imagesDir + File.separator + file.name
        val parentFile = File(targetPath).parentFile
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(targetPath)
            // The decoded, scaled-down bitmap is written as JPEG at quality 80.
            ImageUtil.getSmallBitmap(file.path).compress(format, 80, stream)
        } catch (e: Exception) {
            // A picture that can't be decoded or cached is uploaded as it was given.
            e.printStackTrace()
            AppExecutors.instance().mainThread().execute { setPicHandleResult() }
            return
        } finally {
            // Runs after the catch branch too, so the stream is closed even on the early return;
            // if opening the stream failed it is still null and this is skipped.
            stream?.flush()
            stream?.close()
        }
        // From here on filePath names the cached copy, so the Base64 upload and the delete in
        // onDestroy both use the copy.
        filePath = File(targetPath).absolutePath
        AppExecutors.instance().mainThread().execute { setPicHandleResult() }
    }

    /**
     * 设置Viewpage 页面
     */
    private fun initPage() {
        val recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        // With more than one tab every other page stays attached: for example, 4 tabs give a limit
        // of 3.
        binding.viewPager.offscreenPageLimit =
            if (fragments.size > 1) fragments.size - 1 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        binding.viewPager.registerOnPageChangeCallback(changeCallback)

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> tab.customView = getTabView(position) }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView
                // Tab views come from getTabView, which always contains txt_title, so the lookup
                // finds it.
                val textView = view!!.findViewById<TextView>(R.id.txt_title)
                textView.textSize = 16f
                textView.setTextColor(resources.getColor(R.color.white))
                textView.typeface = Typeface.DEFAULT_BOLD
                // false makes a tab tap jump straight to the page without a scroll animation.
                binding.viewPager.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                val textView = view!!.findViewById<TextView>(R.id.txt_title)
                textView.textSize = 14f
                textView.setTextColor(resources.getColor(R.color.white_60))
                textView.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The listener above is added after the mediator has already chosen the first tab. Moving
        // to page 1 and back to 0 makes it see a selection of tab 0, so that title gets the
        // selected style.
        binding.viewPager.setCurrentItem(1, false)
        binding.viewPager.setCurrentItem(0, false)
        for (i in titles.indices) {
            val title = titles[i]
            // If several titles match tabTitle, the last match ends up as the current page and
            // receives mPosition.
            if (title == tabTitle) {
                binding.viewPager.currentItem = i
                try {
                    // The one-second delay gives the selected page time to create its fragment
                    // before setPosition is applied to it.
                    binding.viewPager.postDelayed({ fragment = fragments[i] as PicListFragment
                        fragment!!.setPosition(mPosition)
                    }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private var fragment: PicListFragment? = null

    fun getTabView(currentPosition: Int): View {
        // Inflated without a parent; the mediator places the view in its tab.
        val v = LayoutInflater.from(this).inflate(R.layout.pic_fragment_tab, null)
        val tv_title = v.findViewById<TextView>(R.id.txt_title)
        tv_title.text = titles[currentPosition]
        tv_title.visibility = View.VISIBLE
        return v
    }

    val titles: MutableList<String> = ArrayList()
    val fragments: MutableList<Fragment> = ArrayList()

    override fun onClick(v: View) {
        when (v.id) {
            // With clickFlag 0 MainActivity is started on top and this activity stays in the back
            // stack.
            R.id.btn_back -> if (clickFlag == 0) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                //  RatingsPopupView
                val haveStar = PrefShare.getInstance().haveStar
                val comentPop = PrefShare.getInstance().comentPop
                // The ratings popup needs no rating stored yet, the comment popup set to "1", and
                // a processed picture on screen; otherwise the activity finishes.
                if (TextUtils.isEmpty(haveStar) && TextUtils.equals(comentPop, "1") && bitmapPic != null) {
                    showRatingsPopup()
                } else {
                    finish()
                }
            }
            R.id.btn_save -> {
                // A second tap within the fast-click window is ignored, so one save runs per tap.
                if (ClickEnableTime.isFastClick()) {
                    return;
                }
                // save start
                googleAdLoad()
            }
            R.id.rel_vip, R.id.iv_logo_vip -> {
                // Logs event "3" with "8" in place of operationType, then opens the subscription
                // screen for the current product.
                viewModel.setDataBury("8", "3", productId, "", "0")
                SubVipActivity.jumpActivity(this,productId,operationType,object: SubVipActivity.SubVipRetListener{
                    override fun onSubRet() {
                        try {
                            // The subscription result is posted to the main thread because
                            // resetAfterSub changes views.
                            AppExecutors.instance().mainThread().execute { resetAfterSub() }
                        }catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                })

            }
        }
    }

    private fun googleAdLoad() {
        // Saves straight away; no ad is shown first.
        saveImg()
    }

    private fun resetAfterSub() {
        // Hides the subscription panel and logo, reloads the original picture and runs processing
        // again, as a new open would.
        if(binding.llVip!=null) binding.llVip.visibility = View.GONE
        if(binding.ivLogoVip != null) binding.ivLogoVip.visibility = View.GONE
        ImageLoadUtil.loadImage(this, filePath, binding.ivImage)
        showPicLoading()
        initData()
    }

    //Google AD
    private fun showGGInterstitialAd() {
        val mGoogleAdMobHelper = GoogleAdMobHelper.getInstance()
        mGoogleAdMobHelper.showInterstitial(this)
        // The listener is set after showInterstitial is called; both outcomes lead to the same
        // save.
        mGoogleAdMobHelper.setShowInterstitialAd(object : OnShowInterstitialAdListener {
            override fun onShowSuccess() {
                saveImg()
            }

            override fun onShowFail() {
                saveImg()
            }
        })
    }

    private fun saveImg() {
        val vipMark = PrefShare.getInstance().vipMark
        TextUtils.equals(vipMark, "0")
        //Save the picture
        savePic(bitmapPic).observe(this) { onSavedPath(it) }
        // Event "12" is logged when saving starts, before the save result arrives.
        viewModel.setDataBury(operationType, "12", productId, "", "0")
    }

    private fun showRatingsPopup() {
        val starNum = PrefShare.getInstance().startNum
        val popupView: BasePopupView =
            RatingsPopupView(this, object : RatingsPopupView.RatingsListener {
                override fun onDismiss() {
                    // Any non-empty stored value stops the popup from showing again, so closing it
                    // counts the same as rating.
                    PrefShare.getInstance().saveHaveStar("saveHaveStar")
                }

                override fun onFunctionComment(content: String, rating: Int) {
                    try {
                        // startNum is a preference string. For example, with "4", a rating of 5 or
                        // 4 opens store rating and 3 does not. A value that is not a number
                        // throws, and the catch then skips the comment and the stored flag as
                        // well.
                        if (rating >= starNum.toInt()) {
                            // rate start
                            DeviceUtils.rateNow(this@PicHandleResultActivity)
                        }
                        // The comment is sent and the flag stored for every rating that passes the
                        // parse above, high or low.
                        viewModel.getFunctionComment(rating.toString(), content)
                        PrefShare.getInstance().saveHaveStar("saveHaveStar")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })

        val popupInfo = PopupInfo()
        popupInfo.l = false
        popupInfo.n = R.color.transparent
        popupInfo.q = true
        popupInfo.p = false
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        popupInfo.h = false

        popupView.popupInfo = popupInfo
        popupView.show()
    }

    private fun setPicHandleResult(){
        // The request carries the whole picture as Base64; an empty encoding sends nothing and
        // only shows a toast.
        val base64 = Base64Util.imageToBase64(filePath)
        if (!TextUtils.isEmpty(base64)) {
            viewModel.getPicHandleResult(productId, base64, "")
                .observe(this) { onPicHandleResult(it) }
        } else {
            ToastMsg.show(this, "Runtime Exception")
        }
    }

    // Shows the processed picture in the view that fits its width
    private fun onPicHandleResult(bean: ResultPicBean?) {
        if (bean != null) {
            // Any result other than "0" is a server refusal: its message is shown and the save
            // button hidden. The loading is ended here because of the early return.
            if (!TextUtils.equals(bean.result, "0")) {
                ToastMsg.show(this, bean.message)
                binding.btnSave.visibility = View.INVISIBLE
                loadingPicPopupView?.setProgress(100)
                startDownTimer()
                return
            }
            val data = bean.data
            if (data != null) {
                val imgBase64 = data.imgBase64
                if (!TextUtils.isEmpty(imgBase64)) {
                    val bitmap = Base64Util.base64ToBitmap(imgBase64)
                    if (bitmap != null) {
                        bitmapPic = WeakReference(bitmap).get()
                        // With a 1080-pixel-wide screen, a 1200-pixel result goes to ivImage and a
                        // 720-pixel one to ivImageRet. The other view is hidden and cleared so
                        // only one image shows.
                        if ((bitmapPic?.width ?: 0) >= width) {
                            binding.ivImageRet.visibility = View.INVISIBLE
                            binding.ivImageRet.setImageBitmap(null)
                            binding.ivImage.visibility = View.VISIBLE
                            ImageLoadUtil.loadBitmap(this, bitmapPic, binding.ivImage)
                        } else {
                            binding.ivImage.visibility = View.INVISIBLE
                            binding.ivImage.setImageBitmap(null)
                            binding.ivImageRet.visibility = View.VISIBLE
                            ImageLoadUtil.loadBitmap(this, bitmapPic, binding.ivImageRet)
                        }
                        // Save is shown only after a bitmap was decoded; every failure branch
                        // below hides it.
                        binding.btnSave.visibility = View.VISIBLE
                    } else {
                        ToastMsg.show(this, "Runtime Exception")
                        binding.btnSave.visibility = View.INVISIBLE
                    }
                } else {
                    ToastMsg.show(this, "Runtime Exception")
                    binding.btnSave.visibility = View.INVISIBLE
                }
            } else {
                ToastMsg.show(this, "Runtime Exception")
                binding.btnSave.visibility = View.INVISIBLE
            }
        } else {
            ToastMsg.show(this, "Runtime Exception")
            binding.btnSave.visibility = View.INVISIBLE
        }
        // Reached by every path except the refusal above, so the loading ends even when decoding
        // fails.
        loadingPicPopupView?.setProgress(100)
        startDownTimer()
    }

    override fun onClickList(
        dataDTO: EditFunctionBean.DataDTO.ProductItemDTO.ProductDetailItemDTO,
        position: Int,
        contentPosition: Int
    ) {
        // The picked item sets the product and gate mark used by the rest of the flow.
        productId = dataDTO.productId
        skipSubScribeMark = dataDTO.skipSubScribeMark

        val vipMark = PrefShare.getInstance().vipMark
        if (TextUtils.equals(skipSubScribeMark, "1") && !TextUtils.equals(vipMark, "0")) {
            showPicLoading()
            // Clearing bitmapPic on the gated path means back will not offer the ratings popup
            // until a new result arrives.
            bitmapPic = null
            loadingSub()
        } else {
            binding.llVip.visibility = View.GONE
            showPicLoading()
            ImageLoadUtil.loadImage(this, filePath, binding.ivImage)
            initData()
        }

        // Every other tab gets setBackground(-1), so only the tab of the picked item keeps its
        // marking.
        for (i in fragments.indices) {
            if (i != position) {
                val picListFragment = fragments[i] as PicListFragment
                picListFragment.setBackground(-1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Recycled after super.onDestroy; bitmapPic may still be shown in a view until the views
        // go away.
        if (watermarkBitmap != null) {
            watermarkBitmap!!.recycle()
        }

        if (bitmapPic != null) {
            bitmapPic!!.recycle()
        }

        try {
            // Deletes the current filePath, which is the cached copy when compression ran and the
            // file from the intent otherwise.
            FileUtils.deleteFileName(filePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        // Mirrors the back button in onClick, so the hardware key and the on-screen button behave
        // alike.
        if (clickFlag == 0) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            //  RatingsPopupView
            val haveStar = PrefShare.getInstance().haveStar
            val comentPop = PrefShare.getInstance().comentPop
            if (TextUtils.isEmpty(haveStar) && TextUtils.equals(comentPop, "1") && bitmapPic != null) {
                showRatingsPopup()
            } else {
                finish()
            }
        }
        // Back is consumed here; other keys went on to the system above.
        return true
    }

} // end of class
