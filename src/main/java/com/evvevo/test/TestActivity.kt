/*
 * Shows an analysis result screen built from a TestRetBean and an image path passed in the intent.
 * From it the user can save and share a capture of the layout, go back, or open the VIP
 * subscription. onCreate binds the layout and gets the view model before initView and loadingImg,
 * since both rely on binding, and the intent extras fill the fields later sent with each
 * setDataBury call. Back, from the button or the hardware key, first offers a rating popup while
 * haveStar is empty and comentPop is "1". Otherwise it closes CameraActivity and
 * PicPreviewActivity by name and finishes.
 */
package com.evvevo.test

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evvevo.R
import com.evvevo.databinding.ActivityTestBinding
import com.evvevo.main.RatingsPopupView
import com.evvevo.otherImg.PicHandleResultViewMode
import com.evvevo.otherImg.SharePopup
import com.evvevo.subvip.SubVipActivity
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.TestRetBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil
import com.gallebex.baselibrary.utils.AppExecutors
import com.gallebex.baselibrary.utils.AppManager
import com.gallebex.baselibrary.utils.DeviceUtils
import com.gallebex.baselibrary.utils.PrefShare

class TestActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityTestBinding
    lateinit var viewModel: PicHandleResultViewMode
    /**
     * Set from the "testRet" extra in onCreate. The other string fields start as empty strings but
     * can become null if their extra is absent.
     */
    private var testBean: TestRetBean? = null
    private var productId : String? = ""
    private var operationType: String? = ""
    private var score: String? = ""
    private var titleDesc: String? = ""
    private var filePath: String? = ""

    /**
     * Shows a share popup for the captured image path. Tapping share passes the path to share and
     * logs an event with the current operationType and productId.
     */
    private fun initShareTip(path: String) {
        val shareBottomPopup = SharePopup(this) {
            share(path)
            viewModel.setDataBury(operationType,"13", productId,"","0")
        }
        shareBottomPopup.popupInfo  = PopupInfo().apply {
            r = true
            isDismissOnBackPressed = false
            isDismissOnTouchOutside = true
            i = false
            popupAnimation = PopupAnimation.ScaleAlphaFromCenter//设置弹窗的动画风格
            q = true
        }
        shareBottomPopup.show()
    }

    private fun initView() {
        // When testBean is null, the title and score views keep their layout text. tvTitleBak gets
        // the same title so the capture still shows it while relTitle is hidden.
        testBean?.let {
            titleDesc = it.data?.titleDesc
            binding.tvTitle.text = titleDesc
            score = it.data?.resultScore
            binding.tvScore.text = score

            binding.tvTitleBak.text = titleDesc
        }

        binding.btnBack.setOnClickListener(this)
        binding.btnAgain.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.ivLogoVip.setOnClickListener(this)

        // The VIP logo is shown for every vipMark other than exactly "0", so a null or empty mark
        // also shows it.
        val vipMark = PrefShare.getInstance().vipMark
        if (!TextUtils.equals(vipMark, "0")){
            binding.ivLogoVip.visibility = View.VISIBLE
        }else{
            binding.ivLogoVip.visibility = View.INVISIBLE
        }
    }

    /**
     * A failed image load is logged and the screen stays open without the picture.
     */
    private fun loadingImg() {
        try {
            ImageLoadUtil.loadImage(this, filePath, binding.ivRdRet)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> {
                val haveStar = PrefShare.getInstance().haveStar
                val comentPop = PrefShare.getInstance().comentPop
                // The popup is offered only when haveStar has never been saved and comentPop is
                // exactly "1". The return keeps this screen open. Both popup callbacks save
                // haveStar, so the next Back leaves.
                if (TextUtils.isEmpty(haveStar) && TextUtils.equals(comentPop, "1")){
                    showRatingsPopup()
                    return
                }

                try {
                    // A failure closing either screen is caught and logged, and finish still runs.
                    AppManager.finishSpecifyActivity("CameraActivity")
                    AppManager.finishSpecifyActivity("PicPreviewActivity")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()

            }
            R.id.btn_again -> {
                // Finishes only this screen, leaving CameraActivity and PicPreviewActivity in
                // place.
                finish()
            }
            R.id.btn_save -> {

                // Prepare the layout for the capture, then restore it once the image path arrives
                val vipMark = PrefShare.getInstance().vipMark
                binding.relTitle.visibility = View.INVISIBLE
                binding.tvTitleBak.visibility = View.VISIBLE
                if (!TextUtils.equals(vipMark, "0")){
                    binding.ivLogoVip.visibility = View.INVISIBLE
                    binding.ivMark.visibility = View.VISIBLE
                }else{
                    binding.ivLogoVip.visibility = View.INVISIBLE
                    binding.ivMark.visibility = View.INVISIBLE
                }

                // vipMark is read once and reused here, so the restore matches the earlier hide. A
                // null or empty path skips the share popup, but the layout is still restored.
                captureViewLong(binding.llAll).observe(this, Observer<String ?> {
                    if (!TextUtils.isEmpty(it)) {
                        initShareTip(it!!)
                    }

                    binding.relTitle.visibility = View.VISIBLE
                    binding.tvTitleBak.visibility = View.INVISIBLE
                    if (!TextUtils.equals(vipMark, "0")){
                        binding.ivLogoVip.visibility = View.VISIBLE
                        binding.ivMark.visibility = View.INVISIBLE
                    }else{
                        binding.ivLogoVip.visibility = View.INVISIBLE
                        binding.ivMark.visibility = View.INVISIBLE
                    }
                })

                // Logged as soon as save is tapped, before the capture path arrives.
                viewModel.setDataBury(operationType, "12", productId,"","0")
            }
            R.id.iv_logo_vip -> {
                viewModel.setDataBury(operationType, "3", productId,"","0")

                SubVipActivity.jumpActivity(this, productId!!, operationType, object : SubVipActivity.SubVipRetListener{
                    override fun onSubRet() {
                        // Subscribed: hide the VIP logo and the mark
                        AppExecutors.instance().mainThread().execute {
                            binding.ivLogoVip.visibility = View.INVISIBLE
                            binding.ivMark.visibility = View.INVISIBLE
                        }
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test)
        viewModel = ViewModelProvider(this).get(PicHandleResultViewMode::class.java)

        testBean = intent.getSerializableExtra("testRet") as TestRetBean
        filePath = intent.getStringExtra("filePath")
        operationType = intent.getStringExtra("operationType")
        productId = intent.getStringExtra("productId")

        initView()
        loadingImg()
        // Logged on every onCreate, including recreation of the activity.
        viewModel.setDataBury(operationType, "5",productId,"","0")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only Back offers the rating or leaves; other keys go on to the system.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        val haveStar = PrefShare.getInstance().haveStar
        val comentPop = PrefShare.getInstance().comentPop
        // Uses the same rule as the back button. Returning true in both branches consumes Back, so
        // the default handling does not finish the screen while the popup is showing.
        if (TextUtils.isEmpty(haveStar) && TextUtils.equals(comentPop, "1")){
            showRatingsPopup()
        }else{

            try {
                AppManager.finishSpecifyActivity("CameraActivity")
                AppManager.finishSpecifyActivity("PicPreviewActivity")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
        return true
    }

    private fun showRatingsPopup() {
        // startNum is parsed on each rating. For example, with "4" a rating of 5 calls rateNow and
        // a rating of 3 does not, while both send the comment. If startNum is not a number, toInt
        // throws and the catch skips both the comment and saveHaveStar.
        val startNum = PrefShare.getInstance().startNum
        val popupView = RatingsPopupView(this, object : RatingsPopupView.RatingsListener {
            override fun onFunctionComment(str: String?, rating: Int) {
                try {
                    if (rating >= startNum.toInt()) {
                        DeviceUtils.rateNow(this@TestActivity)
                    }

                    viewModel.getFunctionComment(rating.toString(), str)

                    PrefShare.getInstance().saveHaveStar("saveHaveStar")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onDismiss() {
                // Dismissing also marks the rating as done, so either outcome stops the popup from
                // being offered on later Back presses.
                PrefShare.getInstance().saveHaveStar("saveHaveStar")
            }
        })


        // Touching outside and pressing Back are both disabled, so the popup closes only through
        // its own callbacks.
        popupView.popupInfo = PopupInfo().apply {
            l = false
            n = R.color.transparent
            q = true
            p = false
            isDismissOnTouchOutside = false
            isDismissOnBackPressed = false
            h = false
        }
        popupView.show()
    }
}
