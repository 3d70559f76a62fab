/*
 * Plays a full-screen looping promo video over a cover image, taken from one entry of the init
 * data passed in the launching intent, and sells a subscription from it. onCreate reads the entry
 * at the intent's index into the product, fee-mark and skipId fields, then asks WelcomeModel for
 * an announcement and for subscription detail. Tapping the main button or the announcement image
 * copies that source's product pair into defaultProductId and defaultProductFeeMark, then
 * startPlayer runs the purchase through PlayerHelper. Its callbacks move to the main thread to
 * update the loading dialog. Success opens MainActivity, while failure reveals the announcement
 * panel as a second offer, and each stage reports an event through setDataBury.
 */
package com.evvevo.welcome

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.Purchase
import com.evvevo.R
import com.evvevo.databinding.ActivityWelcomeAdNewBinding
import com.evvevo.main.activity.MainActivity
import com.evvevo.subvip.PlayerHelper
import com.evvevo.subvip.SubscribeBackListener
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.AdSubBean
import com.gallebex.baselibrary.beans.AnnouncementBean
import com.gallebex.baselibrary.beans.InItInfoBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil
import com.gallebex.baselibrary.utils.AppExecutors
import com.gallebex.baselibrary.utils.LogPrint
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class WelcomeAdActivityNew : BaseActivity(), View.OnClickListener {
    private var videoAdapter: AdVideoAdapter? = null
    lateinit var binding: ActivityWelcomeAdNewBinding
    lateinit var viewModel: WelcomeModel
    /**
     * Read from the first imgItem of the chosen issue item and sent with every setDataBury call.
     */
    var skipId: String? = ""
    /**
     * The product being bought, overwritten in onClick just before startPlayer reads it, so it
     * holds whichever source the user tapped last.
     */
    var defaultProductFeeMark: String? = ""
    var defaultProductId: String? = ""
    /**
     * Product pair from the intent's issue item, used when rel_btn is tapped.
     */
    private var payProductIdFeeMark: String? = ""
    private var payProductId: String? = ""
    /**
     * Product pair from the announcement, used when iv_ann is tapped; it stays "" until the
     * announcement arrives.
     */
    private var productFeeMarkPop: String? = ""
    private var productIdPop: String? = ""
    private var imgUrlAnn: String? = ""
    /**
     * Position in issueItem, from the "index" extra, defaulting to 0.
     */
    private var index = 0
    private var playPosition = 0
    private var dataBean: InItInfoBean.DataDTO? = null
    /**
     * Replaced only by a non-null response, so a null one keeps the earlier value.
     */
    private var adSubBean: AdSubBean? = null
    private var campaignSelect: String? = ""
    private var imgUrl: String? = ""
    private var videoUrl: String? = ""

    private fun getSubscribeDetail() {
        // The observer is bound to this activity's lifecycle, and pullHomePage(true) is sent right
        // after registering it without waiting for the detail.
        viewModel.getAdSubscribeDetail(campaignSelect)
            .observe(
                this
            ) { handleSubscribeDetail(it) }

        viewModel.pullHomePage(true)
    }

    private fun handleSubscribeDetail(bean: AdSubBean?) {
        if (bean != null) {
            adSubBean = bean
        }
    }

    private fun initAnnouncement() {
        viewModel.getAnnouncement("4", "2", campaignSelect)
            .observe(
                this
            ) { handleAnnouncement(it) }
    }

    private fun handleAnnouncement(bean: AnnouncementBean?) {
        if (bean != null) {
            // The image loads into ivAnn now, although its panel llAnn is only shown by toBackUI,
            // which loads the same URL again.
            imgUrlAnn = bean.data.imageUrl
            ImageLoadUtil.loadImageProgress(
                this,
                imgUrlAnn, binding.ivAnn, R.color.black_70, null
            )
            productIdPop = bean.data.productId
            productFeeMarkPop = bean.data.productFeeMark
        }
    }

    private fun initBanner() {
        binding.titlePageImg.visibility = View.VISIBLE
        ImageLoadUtil.loadImage(
            this,
            imgUrl,
            binding.titlePageImg, R.drawable.ad_launch_payment_function_bg
        )
        // The empty string is the title.
        binding.bannerVideo.setUp(videoUrl, true, "")
        // GSYVideoType holds this as a static setting, so the full-screen show type applies
        // process-wide, not just to this player.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        binding.bannerVideo.setLooping(true)
        binding.bannerVideo.startPlayLogic()
        // Hide the cover image a second after the video starts preparing
        binding.bannerVideo.setVideoAllCallBack(object : GSYSampleCallBack() {
            // Errors are only logged, so the cover image stays visible because only the prepare
            // callbacks hide it.
            override fun onPlayError(url: String, vararg objects: Any) {
                super.onPlayError(url, *objects)
                LogPrint.logD("TAG","----onPlayError -==$objects")
            }
            override fun onPrepared(url: String, vararg objects: Any) {
                super.onPrepared(url, *objects)
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.titlePageImg.visibility = View.INVISIBLE
                }, 1000)
            }

            // Both prepare callbacks post the same hide, so the cover disappears 1000 ms after
            // whichever fires first and the later post sets the same value again.
            override fun onStartPrepared(url: String, vararg objects: Any) {
                super.onStartPrepared(url, *objects)
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.titlePageImg.visibility = View.INVISIBLE
                }, 1000)
            }
        })
    }

    fun startMain() {
        // finish() removes this screen, so going back from MainActivity does not return here.
        val intent = Intent(this@WelcomeAdActivityNew, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun startPlayer() {
        // The dialog appears before billing starts, and each callback below replaces its text.
        showSubLoading("Pulling Google Subscription ")
        PlayerHelper.getOrderCode(
            this,
            defaultProductId!!,
            defaultProductFeeMark!!,
            object : SubscribeBackListener {
                override fun onFailureState(message: String?, responseCode: Int) {
                    // Billing callbacks can arrive off the main thread, so UI changes are posted
                    // to it, while PlayerHelper.release runs on the callback's thread.
                    AppExecutors.instance().mainThread().execute {

                        showFailureUi()
                    }
                    PlayerHelper.release()
                }

                // Unlike the other outcomes, here the helper is released inside showInitFailureUi
                // on the main thread.
                override fun onInitializationFailed() {
                    AppExecutors.instance().mainThread().execute {
                        showInitFailureUi()
                    }
                }

                override fun onStartBuying(result: com.android.billingclient.api.ProductDetails?) {
                    AppExecutors.instance().mainThread().execute {
                        showBuyingUi()
                    }
                }

                override fun onSuccessfulPurchase(purchaseList: List<Purchase?>?, orderid: String?) {
                    AppExecutors.instance().mainThread().execute {
                        showSuccessUi()
                    }
                    PlayerHelper.release()
                }
            }
        )
    }

    private fun showFailureUi() {
        showSubLoading("Subscription Failed")
        // After the failure message, toBackUI falls back to the announcement offer.
        dismissSubLoading(2000)
        toBackUI()
    }

    private fun showInitFailureUi() {
        showSubLoading("Service not connected ")
        dismissSubLoading(2000)
        toBackUI()
        PlayerHelper.release()
    }

    private fun showBuyingUi() {
        showSubLoading("Query Subscription Returns")
    }

    private fun showSuccessUi() {
        showSubLoading("Subscription Succeed")
        // A fee mark of "0" reports event "8", and any other value, including empty or null,
        // reports "11".
        if (!TextUtils.isEmpty(defaultProductFeeMark) && TextUtils.equals(
                defaultProductFeeMark,
                "0"
            )
        ) {
            viewModel.setDataBury("9", "8", skipId, defaultProductId, "0")
        } else {
            viewModel.setDataBury("9", "11", skipId, defaultProductId, "0")
        }
        dismissSubLoading(1000)
        // The activity finishes right after the delayed dismiss is requested.
        startMain()
    }

    fun toBackUI() {
        // The catch keeps a problem in this fallback from throwing out of the failure handlers.
        try {
            viewModel.setDataBury("9", "9", skipId, defaultProductId, "0")
            binding.llAnn.visibility = View.VISIBLE
            binding.btnCloseSub.visibility = View.VISIBLE

            ImageLoadUtil.loadImageProgress(
                this,
                imgUrlAnn, binding.ivAnn, R.color.black_70, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> startMain()
            // GONE collapses the panel's space, and the next failed purchase shows it again.
            R.id.btn_close_sub -> {
                binding.llAnn.visibility = View.GONE
                binding.btnCloseSub.visibility = View.GONE
            }

            R.id.rel_btn -> {
                // The back button appears only once a purchase attempt starts, letting the user
                // skip to MainActivity.
                binding.btnBack.visibility=View.VISIBLE
                // The copy must come first because startPlayer reads the default fields.
                defaultProductId = payProductId
                defaultProductFeeMark = payProductIdFeeMark
                startPlayer()
                // The event is sent after startPlayer, with the product id just copied.
                viewModel.setDataBury("9", "7", skipId, defaultProductId, "0")
            }

            R.id.iv_ann -> {
                binding.btnBack.visibility=View.VISIBLE
                defaultProductId = productIdPop
                defaultProductFeeMark = productFeeMarkPop
                startPlayer()
                viewModel.setDataBury("9", "10", skipId, defaultProductId, "0")
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this@WelcomeAdActivityNew, R.layout.activity_welcome_ad_new)
        viewModel =
            ViewModelProvider(this@WelcomeAdActivityNew).get<WelcomeModel>(WelcomeModel::class.java)
        try {
            index = intent.getIntExtra("index", 0)
            // If dataBean is null, the safe calls leave every field below null, while an index
            // past either list throws and the catch skips the rest, including initBanner.
            dataBean = intent.getSerializableExtra("InItInfoBean") as InItInfoBean.DataDTO?
            //活动投放码
            campaignSelect = intent.getStringExtra("campaignSelect")
            // Every field reads the same issueItem[index] and its first imgItem.
            val buttonDesc = dataBean?.issueItem?.get(index)?.buttonDesc
            binding.tvGuideTitle.text = buttonDesc
            videoUrl = dataBean?.issueItem?.get(index)?.imgItem?.get(0)?.videoUrl
            imgUrl = dataBean?.issueItem?.get(index)?.imgItem?.get(0)?.imgUrl
            payProductId = dataBean?.issueItem?.get(index)?.payProductId
            payProductIdFeeMark = dataBean?.issueItem?.get(index)?.payProductIdFeeMark
            skipId = dataBean?.issueItem?.get(index)?.imgItem?.get(0)?.skipId

            initBanner()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs outside the try, so the announcement, listeners and detail request are set up
        // even when intent parsing fails.
        initAnnouncement()
        binding.relBtn.setOnClickListener(this)
        getSubscribeDetail()
        // The product id is empty here because no product has been chosen yet.
        viewModel.setDataBury("9", "6", skipId, "", "0")
        binding.btnBack.setOnClickListener(this)
        binding.btnCloseSub.setOnClickListener(this)
        binding.ivAnn.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (binding.bannerVideo != null) {
            // Frees the video player's resources when the screen goes away.
            binding.bannerVideo.release()
        }
    }

    // Consumes every key, so back cannot leave this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun onRestart() {
        super.onRestart()
        // Playback restarts with the URL set by initBanner when the user returns to this screen.
        binding.bannerVideo.startPlayLogic()
    }

}
