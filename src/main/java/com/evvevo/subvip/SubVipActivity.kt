/*
 * Shows a subscription page with a video banner, a list of subscribe texts and product buttons,
 * all filled from one getSubscribeDetail("1") result, and runs a Google Play purchase when a
 * product is tapped. onCreate builds the banner and both adapters before initData observes the
 * data, because the observer writes into those lateinit fields. A tap stores productId and
 * productFeeMark and then calls initPlay. PlayerHelper reports back through SubscribeBackListener,
 * and each callback posts its UI work to the main thread. After a successful purchase, jumpProduct
 * either notifies the static listener set by jumpActivity or goes back the same way as the back
 * button.
 */
package com.evvevo.subvip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.evvevo.R
import com.evvevo.databinding.ActivitySubVipBinding
import com.evvevo.main.activity.MainActivity
import com.evvevo.me.WebViewActivity
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.utils.AppExecutors
import com.gallebex.baselibrary.utils.PrefShare
import com.gallebex.baselibrary.utils.TextViewSpannableUtils
import com.youth.banner.listener.OnPageChangeListener

class SubVipActivity : BaseActivity(), View.OnClickListener {
    /**
     * These three adapters are created in initBanner and initView. They must exist before
     * initData's observer runs and before onDestroy calls setRelease, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoAdapter: BannerVideoAdapter
    private lateinit var mVipTitleAdapter: VipTitleAdapter
    private lateinit var mVipBtnAdapter: VipBtnAdapter

    /**
     * TextUtils.isEmpty treats null as empty, so a missing "enterPage" extra only finishes the
     * page. A non-empty one opens MainActivity first.
     */
    private fun backOnClick() {
        if (!TextUtils.isEmpty(enterPage)) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    internal lateinit var binding: ActivitySubVipBinding
    /**
     * Set only by the video completion callback, as the banner index to move to.
     */
    internal var playPosition: Int = 0
    internal lateinit var viewModel: SubVipViewModel
    /**
     * productIdBury and operationType come from intent extras and are passed unchanged to every
     * setDataBury call below.
     */
    internal var productIdBury: String? =""
    internal var operationType: String? =""
    /**
     * jumpActivity puts no "enterPage" extra, so on that path this stays null.
     */
    private var enterPage: String? = ""
    /**
     * initPlay force-unwraps productId and productFeeMark, so both must be filled from a tapped
     * product item before it runs.
     */
    internal var productId: String? = ""
    private var productFeeMark: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_vip)
        viewModel = ViewModelProvider(this)[SubVipViewModel::class.java]
        enterPage = intent.getStringExtra("enterPage")
        operationType = intent.getStringExtra("operationType")
        productIdBury = intent.getStringExtra("productIdBury")
        // This order matters: initData's observer uses videoAdapter and both list adapters, so
        // they are built first.
        initBanner()
        initView()
        initData()
        if (!TextUtils.isEmpty(enterPage)) viewModel.pullHomePage(true)
        // Records code "6" when the page opens. The product id is empty because nothing is chosen
        // yet.
        viewModel.setDataBury(operationType, "6", productIdBury, "", "0")
    }

    private fun initBanner() {
        binding.videoBanner.apply {
            // With auto-looping off, pages move only by swiping or through the completion callback
            // below. The 10 * 1000 = 10 000 ms loop time has no effect while looping stays off.
            isAutoLoop(false)
            this.setLoopTime((10 * 1000).toLong())
        }
        // Starts with null data; initData supplies the items with setDatas.
        videoAdapter = BannerVideoAdapter(this, null, object : BannerRvHolder.CallBackListener {
            override fun onAutoComplete(position: Int) {
                // The completion callback may arrive off the UI thread, so setCurrentItem is
                // posted with runOnUiThread.
                runOnUiThread {
                    // 播放完成后跳到下一页
                    playPosition = position + 2
                    binding.videoBanner.setCurrentItem(playPosition)
                }
            }
        })
        binding.videoBanner.setAdapter(videoAdapter)
        binding.videoBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Every page change, by swipe or by setCurrentItem, hands playback to the newly
                // selected page.
                videoAdapter.setPlayer(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun initData() {
        // The observer is bound to this activity's lifecycle, so updates stop once the page is
        // destroyed.
        viewModel.getSubscribeDetail("1").observe(this, { data ->
            if (data != null) {
                // If data.data or imgItem is null, nothing is filled: the banner, both lists and
                // the fee text all stay empty, even when the product and subscribe lists are
                // present.
                if (data.data != null && data.data.imgItem != null) {
                    binding.videoBanner?.setDatas(data.data.imgItem)
                    mVipTitleAdapter.submitList(data.data.subScribeItem)
                    mVipBtnAdapter.submitList(data.data.productItem)
                    // callService wires two clickable spans in feeContent: onClick opens the
                    // service protocol, onClick1 the privacy protocol.
                    TextViewSpannableUtils.callService(data.data.feeContent, binding.tvFeeContent,
                        object : TextViewSpannableUtils.ClickableSpanCallBack {
                            // Both protocol URLs are read from the captured data at click time.
                            override fun onClick() {
                                val intent = Intent(this@SubVipActivity, WebViewActivity::class.java)
                                intent.putExtra("title", "Terms of Service")
                                intent.putExtra("url", data.data.serviceProtocol)
                                this@SubVipActivity.startActivity(intent)
                            }

                            override fun onClick1() {
                                val intent = Intent(this@SubVipActivity, WebViewActivity::class.java)
                                intent.putExtra("title", "Privacy Policy")
                                intent.putExtra("url", data.data.privateProtocol)
                                this@SubVipActivity.startActivity(intent)
                            }
                        })
                }
            }
        })
    }

    private fun initPlay() {
        // The loading text set here is replaced by each callback as the purchase moves on.
        showSubLoading("Pulling Google Subscription ")
        PlayerHelper.getOrderCode(this, productId!!, productFeeMark!!, object : SubscribeBackListener {
            override fun onInitializationFailed() {
                // Billing callbacks can come from another thread, so all loading-dialog work is
                // posted to the main thread.
                AppExecutors.instance().mainThread().execute {
                    showSubLoading("Service not connected ")
                    dismissSubLoading(2000)
                    // PlayerHelper is released after init failure, success and purchase failure,
                    // but not in onStartBuying, where the purchase is still under way.
                    PlayerHelper.release()
                }
            }

            override fun onStartBuying(details: ProductDetails?) {
                AppExecutors.instance().mainThread().execute {
                    showSubLoading("Query Subscription Returns")
                }
            }

            override fun onSuccessfulPurchase(purchases: List<Purchase?>?, orderCode: String?) {
                AppExecutors.instance().mainThread().execute {
                    showSubLoading("Subscription Succeed")
                    // Records code "8" with the chosen productId once the purchase succeeds.
                    viewModel.setDataBury(operationType, "8", productIdBury, productId, "0")
                    dismissSubLoading(1000)
                    jumpProduct()
                }
                // This release runs on the callback thread right away, so it can happen before the
                // posted UI block.
                PlayerHelper.release()
            }

            override fun onFailureState(message: String?, errorCode: Int) {
                AppExecutors.instance().mainThread().execute {
                showSubLoading("Subscription Failed")
                dismissSubLoading(2000)
                }
                PlayerHelper.release()
            }
        })
    }

    private fun initView() {
        binding.btnBack.setOnClickListener(this)
        mVipTitleAdapter = VipTitleAdapter()
        binding.rvSub.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvSub.adapter = mVipTitleAdapter
        binding.rvPlayBtn.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mVipBtnAdapter = VipBtnAdapter()
        // A tap highlights the row, copies its ids, starts the purchase, and only then records
        // code "7".
        mVipBtnAdapter.setOnItemClickListener { _, _, position ->
                mVipBtnAdapter.selected(position)
            val productItem = mVipBtnAdapter.items[position]
                productId = productItem.productId
                productFeeMark = productItem.productFeeMark
                this@SubVipActivity.initPlay()
            viewModel.setDataBury(operationType, "7", productIdBury, productId, "0")
        }
        binding.rvPlayBtn.adapter = mVipBtnAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner's video players and stops the banner after the base teardown.
        videoAdapter.setRelease()
        binding.videoBanner?.stop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back runs backOnClick, and the key event is still passed on to super.onKeyDown.
            KeyEvent.KEYCODE_BACK -> backOnClick()
            else -> {}
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> backOnClick()
            else -> {}
        }
    }

    /**
     * With a listener set, saves vip mark "0", notifies the caller and closes. Without one, it
     * behaves like the back button.
     */
    internal fun jumpProduct() {
        if (listener != null) {
            PrefShare.getInstance().saveVipMark("0")
            listener?.onSubRet()
            finish()
        } else {
            backOnClick()
        }
    }

    interface SubVipRetListener {
        fun onSubRet()
    }

    companion object {
        /**
         * Held in the companion object, so it outlives any one activity instance and stays set
         * until jumpActivity replaces it.
         */
        var listener: SubVipRetListener? = null
        var pageFirst: String?=""
        @JvmStatic
        fun jumpActivity(context: Context, productIdBury: String?, operationType: String?, listener: SubVipRetListener) {
            this.pageFirst = this.pageFirst
            this.listener = listener
            val intent = Intent(context, SubVipActivity::class.java)
            intent.putExtra("productIdBury", productIdBury)
            intent.putExtra("operationType", operationType)
            context.startActivity(intent)
        }
    }
}
