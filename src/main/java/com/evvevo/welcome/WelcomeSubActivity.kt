/*
 * Shows a subscription screen over a blurred background, plays a looping promo video and offers
 * two purchase paths: the main product area and an announcement image. Page data comes from a
 * cached JSON copy in PrefShare or, if that is empty, from the view model, and initView picks the
 * default product; the announcement observer separately stores its own product. Tapping either
 * path copies that path's product id and fee mark into defaultProductId and defaultProductFeeMark,
 * which startPlayer then hands to PlayerHelper. Purchase callbacks hop to the main thread to show
 * status and report events, then either open CameraActivity or reveal the announcement and close
 * button.
 */
package com.evvevo.welcome

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.evvevo.R
import com.evvevo.camera.CameraActivity
import com.evvevo.databinding.ActivityWelcomeSubBinding
import com.evvevo.main.activity.MainActivity
import com.evvevo.subvip.PlayerHelper
import com.evvevo.subvip.SubscribeBackListener
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.AdSubBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil
import com.gallebex.baselibrary.utils.AppExecutors
import com.gallebex.baselibrary.utils.PrefShare

/**
 * 订阅页面
 */
class WelcomeSubActivity: BaseActivity(),View.OnClickListener{

    private lateinit var binding: ActivityWelcomeSubBinding //布局管理对象
    private lateinit var viewModel: WelcomeModel //创建ViewModel对象
    private var adSubBean: AdSubBean? = null //订阅页面信息接口
    private var productIdBury = "" //上报埋点用的产品id
    private var defaultProductFeeMark: String? = "" //默认计费标志
    private var productFeeMarkPop: String? = "" //公告计费标志
    private var productIdPop: String? = "" //公告产品id
    private var productFeeMark = "" //计费标志
    /**
     * Set by the loop in initView; the rel_sub tap copies it into defaultProductId as the product
     * to buy.
     */
    private var productId = "" //产品id
    /**
     * Starts as the server default, then is overwritten by whichever path the user taps, just
     * before startPlayer reads it.
     */
    private var defaultProductId: String? = "" //默认产品id
    private var defaultSkipId: String? = "" //埋点所需id
    private var campaignSelect: String? = "" //广告标识
    /**
     * Announcement image URL, kept so toBackUI can reload it into ivAnn after a failed purchase;
     * stays empty until the announcement arrives.
     */
    private var imgUrlAnn = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //创建布局管理类对象
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome_sub)
        val realPath = intent.getStringExtra("realPath") //背景
        campaignSelect = intent.getStringExtra("campaignSelect")
        defaultSkipId = intent.getStringExtra("defaultSkipId")
        // 将图片转化为高斯模糊，回调不做处理
        ImageLoadUtil.loadImageBlur(this, realPath, binding.ivBg) { }
        //创建ViewModel
        viewModel = ViewModelProvider(this).get(WelcomeModel::class.java)

        //获取sp中的订阅页面信息
        val adSubJson = PrefShare.getInstance().adSubDetail
        // A non-empty cached JSON is used as is and no fetch runs; only an empty or missing value
        // triggers getSubscribeDetail.
        if (!TextUtils.isEmpty(adSubJson)) {
            val bean = Gson().fromJson(adSubJson, AdSubBean::class.java)
            adSubBean = bean
            initView(bean)
        } else {
            //获取订阅页面详细信息
            getSubscribeDetail()
        }

        binding.btnBack.setOnClickListener(this)
        binding.relSub.setOnClickListener(this)
        binding.btnCloseSub.setOnClickListener(this)
        binding.ivAnn.setOnClickListener(this)
        // The announcement loads alongside the page data; its product fields stay empty strings
        // until its observer fires.
        initAnnouncement()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key press is reported as handled, so the default back handling in onKeyDown never
        // runs; the screen is left only through btnBack or a purchase outcome.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁GSYVideoPlayer
        if (binding.subVideo != null) {
            // Frees the player started in initVideo when the screen is destroyed.
            binding.subVideo.release()
        }
    }

    /**
     * 获取公告数据
     */
    private fun initAnnouncement() {
        // The result only feeds ivAnn and the product used by the iv_ann purchase path.
        val liveData = viewModel.getAnnouncement("4", "2", campaignSelect)
        liveData.observe(this) { bean ->
            //广告公告
            bean?.let {
                imgUrlAnn = it.data.imageUrl
                ImageLoadUtil.loadImageProgress(
                    this,
                    imgUrlAnn, binding.ivAnn, R.color.black_70, null
                )
                productIdPop = it.data.productId
                productFeeMarkPop = it.data.productFeeMark
            }
        }
    }

    /**
     * 获取订阅页面详细信息
     */
    private fun getSubscribeDetail() {
        val liveData = viewModel.getAdSubscribeDetail(campaignSelect)
        // A null result leaves the page without products, so only the back button is shown to let
        // the user leave.
        liveData.observe(this) { bean ->
            if (bean != null) {
                //保存订阅页面详细信息
                adSubBean = bean
                //初始化view
                initView(bean)
            } else {
                //返回键出现
                binding.btnBack.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 初始化播放器
     */
    private fun initVideo(adSubBean: AdSubBean?) {
        // Only the first imgItem entry is used, for both the title image and the video.
        val imgUrl = adSubBean?.data?.imgItem?.get(0)?.imgUrl //标题图片url
        val videoUrl = adSubBean?.data?.imgItem?.get(0)?.videoUrl //视频背景url

        // The title image is shown first and stays visible while the video loads.
        binding.titlePageImg.visibility = View.VISIBLE
        ImageLoadUtil.loadImage(
            this, imgUrl, binding.titlePageImg,
            R.drawable.ad_launch_payment_function_bg
        )

        // 设置显示类型
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        //初始化UI状态
        binding.subVideo.initUIState()

        //设置视频源
        binding.subVideo.setUp(videoUrl, true, "")
        //设置循环
        binding.subVideo.isLooping = true
        //开始播放
        binding.subVideo.startPlayLogic()
        //播放回调
        binding.subVideo.setVideoAllCallBack(object : GSYSampleCallBack() {
            //视频播放完成
            override fun onAutoComplete(url: String, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
            }

            //视频准备完成
            override fun onPrepared(url: String, vararg objects: Any?) {
                // The hide is posted on the player view, so the title image disappears 1000 ms
                // after preparation rather than at once.
                super.onPrepared(url, *objects)

                //让标题图片消失
                binding.subVideo.postDelayed(
                    {
                        binding.titlePageImg.visibility = View.INVISIBLE
                    }, 1000L
                );
            }
        })
    }

    /**
     * 初始化view
     */
    private fun initView(adSubBean: AdSubBean?) {
        initVideo(adSubBean)
        binding.tvGuideTitleSub.text = adSubBean?.data?.buttonDesc
        binding.tvTitle.text = adSubBean?.data?.title
        // Seeded from the server default; the loop below looks for it in productItem and takes its
        // fee mark.
        defaultProductId =adSubBean?.data?.defaultProductId
        //算出默认产品id
        val productIndices = adSubBean?.data?.productItem!!.indices
        // Trace: default "b" with items a, b, c stops at i=1, so productId is b and both fee marks
        // come from b. With no match the loop runs out, productId ends as the last item's id and
        // the fee marks keep their earlier values.
        for (i in productIndices) {
            productId = adSubBean.data?.productItem!![i].productId //产品id
            if (TextUtils.equals(
                    defaultProductId,
                    productId
                )
            ) {
                defaultProductId = productId
                productFeeMark = adSubBean.data?.productItem!![i].productFeeMark
                defaultProductFeeMark = productFeeMark
                break
            }
        }

        // The page-view event uses the first productInfoItem entry, a different list from
        // productItem.
        productIdBury =adSubBean.data?.productInfoItem!![0].productId
        //上报埋点
        viewModel.setDataBury(
            "9",
            "6",
            defaultSkipId,
            productIdBury,
            "0"
        )
    }

    /**
     * 跳转到相机页面
     */
    internal fun jumpProduct() {
        // clickFlag 0 is passed to CameraActivity, and finish removes this screen so back does not
        // return to it.
        val bundle = Bundle()
        bundle.putInt("clickFlag", 0)
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    /**
     * 启动主页面
     */
    private fun startMain() {
        // Reached from btnBack; finish keeps this screen out of the back stack.
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * 启动google play
     */
    private fun startPlayer() {
        // Reads defaultProductId and defaultProductFeeMark with !!, so a tap handler must set them
        // first; this text is shown until a callback replaces or dismisses it.
        showSubLoading("Pulling Google Subscription ")
        PlayerHelper.getOrderCode(
            this,
            defaultProductId!!, defaultProductFeeMark!!,
            object : SubscribeBackListener {
                override fun onStartBuying(result: ProductDetails?) {
                    //显示购买中页面
                    AppExecutors.instance().mainThread().execute {
                        showSubLoading("Query Subscription Returns")
                    }
                }

                override fun onSuccessfulPurchase(purchases: List<Purchase?>?, extra: String?) {
                    //显示订阅成功界面
                    AppExecutors.instance().mainThread().execute {
                        showSubLoading("Subscription Succeed")
                        //购买成功上报埋点
                        if (!TextUtils.isEmpty(defaultProductFeeMark) &&
                            TextUtils.equals(defaultProductFeeMark, "0")) {
                            viewModel.setDataBury(
                                "9",
                                "8",
                                defaultSkipId,
                                defaultProductId,
                                "0"
                            )
                        } else {
                            viewModel.setDataBury(
                                "9",
                                "11",
                                defaultSkipId,
                                defaultProductId,
                                "0"
                            )
                        }
                        // The dismissal is delayed by 1000 ms while jumpProduct starts
                        // CameraActivity and finishes this screen right away.
                        dismissSubLoading(1000)
                        jumpProduct()
                    }
                    // release runs on the callback's own thread, outside the posted block, so it
                    // may run before the UI updates.
                    PlayerHelper.release()
                }

                override fun onFailureState(message: String?, code: Int) {
                    //显示订阅失败界面
                    AppExecutors.instance().mainThread().execute {
                        showSubLoading("Subscription Failed")
                        // The failure text stays for 2000 ms while toBackUI reveals the
                        // announcement path.
                        dismissSubLoading(2000)
                        toBackUI()
                    }
                    PlayerHelper.release()
                }

                override fun onInitializationFailed() {
                    //初始化失败
                    AppExecutors.instance().mainThread().execute {
                        showSubLoading("Service not connected ")
                        dismissSubLoading(2000)
                        toBackUI()
                    }
                    PlayerHelper.release()
                }

            })
    }

    /**
     * 显示公告及关闭按钮
     */
    internal fun toBackUI() {
        try {
            // Shows the announcement container and close button and reloads imgUrlAnn, then
            // reports the failure-return event.
            binding.llAnn.visibility = View.VISIBLE
            binding.btnCloseSub.visibility = View.VISIBLE
            ImageLoadUtil.loadImageProgress(this,imgUrlAnn,binding.ivAnn, R.color.black_70,null)
            //上报埋点
            viewModel.setDataBury(
                "9",
                "9",
                defaultSkipId,
                defaultProductId,
                "0"
            )
        } catch (e: Exception) {
            // Any exception here is printed and dropped, so the screen stays as it was.
            e.printStackTrace()
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        when(v.id){
            // btnBack opens MainActivity and closes this screen.
            R.id.btn_back->{startMain()}
            R.id.btn_close_sub->{
                // Close only hides the announcement; the main purchase area stays usable.
                binding.llAnn.visibility = View.GONE
                binding.btnCloseSub.visibility = View.GONE
            }
            R.id.iv_ann->{
                // Showing btnBack once a purchase starts gives a way out, since key presses are
                // swallowed.
                binding.btnBack.visibility = View.VISIBLE
                // Overwrites the default product with the announcement's, so both the purchase and
                // the event below use it.
                defaultProductId = productIdPop
                defaultProductFeeMark = productFeeMarkPop
                startPlayer()//启动google play
                //上报公告购买埋点
                viewModel.setDataBury(
                    "9",
                    "10",
                    defaultSkipId,
                    defaultProductId,
                    "0"
                )
            }
            R.id.rel_sub->{
                binding.btnBack.visibility = View.VISIBLE
                // Restores the product chosen in initView, replacing any value left by an earlier
                // iv_ann tap.
                defaultProductId = productId
                defaultProductFeeMark = productFeeMark
                startPlayer()//启动google play
                //上报广告购买埋点
                viewModel.setDataBury(
                    "9",
                    "7",
                    defaultSkipId,
                    defaultProductId,
                    "0"
                )
            }
        }
    }
}
