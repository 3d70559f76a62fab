/*
 * Drives the launch screen: a looping launch video plays while the advertising id is fetched on a
 * background thread, and then the server's init data decides where to go next. Without a network,
 * cached init and home data let the screen go straight to MainActivity. The init reply is copied
 * into fields (issue mark, enter page, default attribution data, issue items) that the later
 * routing steps read, so InitInfoObserver must run before startJump, defaultAfJump or startAd.
 * Attribution data, either cached or obtained through an AppsFlyer listener, is matched against
 * issue item campaigns to open an ad screen. Otherwise the flow ends in the subscription screen or
 * in MainActivity, via the home page request.
 */
package com.evvevo.welcome

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.gson.JsonParser
import com.evvevo.R
import com.evvevo.databinding.ActivityWelcomeBinding
import com.evvevo.main.activity.MainActivity
import com.evvevo.subvip.SubVipActivity
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.HomePageBean
import com.gallebex.baselibrary.beans.InItInfoBean
import com.gallebex.baselibrary.beans.SubscribeDetailBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil
import com.gallebex.baselibrary.utils.AdvertisingIdClientHelper
import com.gallebex.baselibrary.utils.AppExecutors
import com.gallebex.baselibrary.utils.NetworkUtils
import com.gallebex.baselibrary.utils.PrefShare
import com.gallebex.baselibrary.utils.LogPrint
import com.gallebex.baselibrary.utils.ToastMsg

/**
 * Routing steps run on the main thread: background results are posted back through the
 * AppExecutors main thread executor, and LiveData observers deliver there, before any field is
 * touched or any activity is started.
 */
class WelcomeActivity : BaseActivity() {
    private lateinit var viewModel : WelcomeModel
    private lateinit var binding : ActivityWelcomeBinding
    /**
     * Attribution JSON read from PrefShare, either cached from an earlier launch or read after the
     * AppsFlyer request succeeds; startJump reads its "campaign" key.
     */
    var afData : String = ""
    /**
     * Fallback attribution JSON from the init reply, used by defaultAfJump when afData gives no
     * match.
     */
    private var defaultAf : String = ""
    /**
     * Stays empty when the ad id lookup throws; it is still passed to Init.
     */
    private var adid : String = ""
     private var enterPage : String  =""
    /**
     * Assigned only in InitInfoObserver; startAd and the matching loops read it, so they must not
     * run before a non-null init reply arrives.
     */
    private lateinit var initInfo : InItInfoBean
    private var issueMark : String = ""; // 1:调广告 0：不执行广告
    private var isIntegrateAFSDK : String = "1"; // 1:集成了 0：没有集成
    /**
     * Candidate ad entries; the position of the matched entry is what startAd passes on as
     * "index".
     */
    private var issueItem: List<InItInfoBean.DataDTO.IssueItemDTO>? = null

    /**
     * Holds the campaign of the item a matching loop examined last; when a match is found, this is
     * the matched campaign that startAd puts into the bundle.
     */
    private var campaignSelect = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
        viewModel = ViewModelProvider(this).get(WelcomeModel::class.java)
        // The video starts before any network work, so the screen shows something while the id and
        // init requests run.
        startVideo()
     getAdId()

    }

    override fun onDestroy() {
        super.onDestroy()
        binding.vvWelcome?.release()
    }

    override fun onRestart() {
        super.onRestart()
        // startAd opens the ad screen without finishing this activity, so coming back here goes
        // through the home page request, which then leads to MainActivity.
        getHome()
    }


    private fun startAf(){
        // Shared by the listener callbacks and the catch path, so startJump runs at most once per
        // startAf call, whichever of success, error or exception comes first.
        var jumpStarted =false
        afData = PrefShare.getInstance().afData;
        if (!TextUtils.isEmpty(afData)){
            // Cached data skips the AppsFlyer request entirely, and nothing is uploaded in this
            // case.
            startJump()
        }else{
            var listener: AppsFlyerRequestListener =  object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    AppExecutors.instance().mainThread().execute(Runnable {
                        // The callback carries no payload, so the attribution JSON is read back
                        // from PrefShare.
                        afData =  PrefShare.getInstance().getAfData();
                        if (!TextUtils.isEmpty(afData) && !jumpStarted){
                            jumpStarted = true
                            startJump()
                            viewModel.setUploadAfData(afData)
                        } else if (!jumpStarted){
                            jumpStarted =true
                            startJump()
                        }
                    })
                }
                // An error proceeds the same way, with afData still empty.
                override fun onError(i: Int, s: String) {
                    AppExecutors.instance().mainThread().execute(Runnable {
                        if (!jumpStarted) {
                            jumpStarted = true
                            startJump()
                        }
                    })  }
            }
            try {
                appsFlyer(listener)
            }catch (e : Exception){
                e.printStackTrace()
                // If starting the request throws, the flow still moves on, posted to the main
                // thread.
                AppExecutors.instance().mainThread().execute(Runnable {
                    if (!jumpStarted){
                        jumpStarted =true
                        startJump()
                    }

                })
            }

        }

    }

    internal fun startJump(){
        // Only issueMark "1" tries to open an ad screen; any other value, empty included, goes to
        // initHomeOrVIP.
        if (TextUtils.equals( issueMark ,"1")){

            if (!TextUtils.isEmpty(afData)){
                val jsonObject = JsonParser().parse(afData).asJsonObject
                if(jsonObject.has("campaign")){
                    val campaign = jsonObject["campaign"].asString
                    try {
                        // Takes the first item whose campaign appears inside the attribution
                        // campaign. For example, campaign "spring_sale_us" against items
                        // ["winter", "sale"] stops at index 1 and saves "sale".
                        for (i in issueItem!!.indices){
                            campaignSelect = issueItem!![i].campaign
                            if (campaign.contains(campaignSelect)){
                                PrefShare.getInstance().saveCampaign(campaignSelect)
                                startAd(initInfo!!, i)
                                return
                            }
                        }
                        // No item matched, so the server's default attribution data is tried next.
                        defaultAfJump()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppExecutors.instance().mainThread().execute(Runnable {
                            defaultAfJump()
                        })

                    }
                }
                else{
                    // Attribution data without a "campaign" key is treated the same as no match.
                    defaultAfJump()
                }
            } else {
                defaultAfJump()

            }

        }else {
            initHomeOrVIP()
        }
    }


    private fun  getHome(){
        viewModel.pullHomePage(true).observe(this,HomePageObserver(this))
    }
    /**
     * Goes to MainActivity on whatever value is emitted, null included, so a failed home page
     * request still leaves the launch screen.
     */
    private class HomePageObserver(private val mActivity: WelcomeActivity) : Observer<HomePageBean> {
        override fun onChanged(homePageBean: HomePageBean?) {
            mActivity.startMain()
        }

    }


    /**
     * Uses the same campaign matching as startJump, but against defaultAf. When defaultAf is empty
     * and issueMark is "1", an issue item is chosen without any matching.
     */
    private fun defaultAfJump(){

        if (!TextUtils.isEmpty(defaultAf)){
        val jsonObject = JsonParser().parse(defaultAf).asJsonObject
        if (jsonObject.has("campaign")){
        val campaign = jsonObject["campaign"].asString
        try {
            for (i in issueItem!!.indices) {
                campaignSelect = issueItem!![i].campaign
                if (campaign.contains(campaignSelect)) {
                    PrefShare.getInstance().saveCampaign(campaignSelect)
                    startAd(initInfo, i)
                    return
                }
            }
            initHomeOrVIP()
        }catch (e : Exception){
            e.printStackTrace()
            AppExecutors.instance().mainThread().execute(Runnable {
                initHomeOrVIP()
            })

        }
        }
            else{
            initHomeOrVIP()
        }

        } else if (TextUtils.equals(issueMark, "1")){
            // The loop returns on its first pass, so this always takes index 0 when the list is
            // non-empty.
            for (i in issueItem!!.indices){
                campaignSelect = issueItem!![i].campaign
                PrefShare.getInstance().saveCampaign(campaignSelect)
                startAd(initInfo, i)
                return
            }
            // No issue item at all: on toward the main screen, as when none matches.
            initHomeOrVIP()
        }else{
            initHomeOrVIP()
        }
    }

    // Fetch the advertising id off the main thread, then initialize on the main thread
    private fun getAdId() {
        AppExecutors.instance().diskIO().execute(Runnable {
            var resStatus = true
            try {
                adid = AdvertisingIdClientHelper.getGoogleAdId(applicationContext)
            }catch (e: Exception){
                e.printStackTrace()
                resStatus = false
            } finally {
                // Both branches post the same initStart; a failed lookup only leaves adid empty.
                if (resStatus){
                    AppExecutors.instance().mainThread().execute(Runnable {

                        initStart()

                    })

                }else{
                    AppExecutors.instance().mainThread().execute(Runnable {
                        initStart()

                    })
                }
            }
        })
    }


    /**
     * Copies the init data into the activity before branching, because startAf, startJump and
     * their fallbacks read those fields.
     */
    private class InitInfoObserver(private val mActivity: WelcomeActivity) : Observer<InItInfoBean> {
        override fun onChanged(initInfoBean: InItInfoBean?) {

            if (initInfoBean != null && initInfoBean.data != null){
                mActivity.initInfo = initInfoBean
                //启动广告页面，传值
                mActivity.issueMark = initInfoBean.data!!.issueMark
                mActivity.enterPage = initInfoBean.data!!.enterPage
                mActivity.defaultAf = initInfoBean.data!!.defaultIssueAfData
                mActivity.issueItem = initInfoBean.data!!.issueItem
                mActivity.isIntegrateAFSDK = initInfoBean.data!!.isIntegrateAFSDK
                // Any other value skips reading stored attribution data, so startJump works from
                // whatever afData holds, which is empty by default.
                if (TextUtils.equals(mActivity.isIntegrateAFSDK, "1")) {
                    mActivity.startAf()
                } else {
                    // 没有集成走后面的逻辑
                    mActivity.startJump()
                }
            }
            else{
                //初始化接口，数据为空
                val initData = PrefShare.getInstance().getInitData()
                // A failed init with cached init data goes straight to MainActivity; without a
                // cache, the home page request is tried first.
                if (!TextUtils.isEmpty(initData)){
                    mActivity.startMain()
                }else{
                    mActivity.getHome()
                }

            }

        }
    }



    /**
     * Ends the non-ad path. enterPage "1" asks for subscription details first; otherwise a cached
     * first-launch mark together with home data allows going straight to MainActivity.
     */
    private fun initHomeOrVIP(){
        if (TextUtils.equals(enterPage, "1")){ //订阅临时会员界面：1订阅,0不订阅
            viewModel.getSubscribeDetail("1").observe(this, SubscribeDetailObserver(this))

        } else{
            val firstMark = PrefShare.getInstance().getFirst()
            val homeData = PrefShare.getInstance().getHomeData()
            if (!TextUtils.isEmpty(firstMark) && !TextUtils.isEmpty(homeData)){
                startMain()
            }
            else{
                getHome()
            }
        }

    }


    /**
     * A non-null detail opens SubVipActivity and finishes this screen; null falls back to the home
     * page request.
     */
    private class SubscribeDetailObserver(private val mActivity: WelcomeActivity) : Observer<SubscribeDetailBean> {
        override fun onChanged(subscribeDetailBean: SubscribeDetailBean?) {
            if (subscribeDetailBean != null){

                val intent = Intent(mActivity,SubVipActivity::class.java)
                intent.putExtra("enterPage","enterPage") //打开插屏
                intent.putExtra("operationType","10") //默认插屏终端订阅
                mActivity.startActivity(intent)
                mActivity.finish()
            }else{  //不用弹临时会员，直接打开主页
                mActivity.getHome()
            }

        }
    }


    /**
     * Finishing here keeps the launch screen out of the back stack.
     */
    private fun startMain(){
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
    private fun initStart() {
        //没有联网
        if(!NetworkUtils.isConnected()){
            // An offline launch needs both cached init data and cached home data; one alone is not
            // enough.
            val initData = PrefShare.getInstance().getInitData()
            val homeData = PrefShare.getInstance().getHomeData()
            if (!TextUtils.isEmpty(initData) && !TextUtils.isEmpty(homeData)){
                startMain()
            }else{
                ToastMsg.show(this, "Please check the network");
                // With no network and no cache, the check repeats every 10 seconds on the current
                // looper until a connection or cached data appears, and stops once this activity
                // is destroyed.
                Handler(Looper.myLooper()!!).postDelayed({
                    if (!isDestroyed) initStart()
                }, 10000)
            }

        }else{
            // The reply drives all further routing through InitInfoObserver.
            viewModel.Init(adid).observe(this,InitInfoObserver(this))
        }
    }


    /**
     * Chooses the ad screen by issueType. "1" opens WelcomeAdActivity after caching the item's
     * transition page image; any other value uses WelcomeAdActivityNew, caching the first image of
     * item i when it has a URL. Both bundles carry the init data, the item index and
     * campaignSelect.
     */
    private fun startAd(initInfoBean : InItInfoBean, i: Int){
        if (TextUtils.equals(initInfoBean.data?.issueType, "1")) {
            val bundle = Bundle()
            bundle.putSerializable("InItInfoBean", initInfoBean!!.data)
            bundle.putInt("index", i) //下标
            bundle.putString("campaignSelect", campaignSelect)
            ImageLoadUtil.loadImageCache(this, initInfoBean!!.data!!.getIssueItem().get(i).transitionPageDefaultUrl) { res -> //当前图片
                openWelcomeAd(bundle, res)
            }

        }else{
            val bundle = Bundle()
            bundle.putSerializable("InItInfoBean", initInfoBean!!.data)
            bundle.putInt("index", i) //下标
            bundle.putString("campaignSelect", campaignSelect)

            // Only the first image of the item is cached before the screen opens.
            val adUrl: String? =  initInfoBean.data?.getIssueItem()?.get(i)!!.getImgItem().get(0)?.getImgUrl()

            if (!TextUtils.isEmpty(adUrl)) {
                ImageLoadUtil.loadImageCache(this, adUrl) { res ->
                    openWelcomeAdNew(bundle, res)
                }
            }else{
                // With no image URL, the new ad screen opens at once without waiting for an image
                // load.
                val intent = Intent(this,WelcomeAdActivityNew::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }



        }

    }

    /**
     * 旧版开屏
     */
    private fun openWelcomeAd( bundle: Bundle,  res: Int){
        // Called from the loadImageCache callback in startAd; this activity stays alive
        // underneath, see onRestart.
        val intent = Intent(this@WelcomeActivity, WelcomeAdActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)


    }

    /**
     * 新版本开屏
     */
    private fun openWelcomeAdNew( bundle: Bundle,   res: Int){
        // Called from the loadImageCache callback in startAd for the non-"1" issue types.
        val intent = Intent(this@WelcomeActivity, WelcomeAdActivityNew::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun startVideo() {
        // Plays the bundled raw video through an android.resource URI.
        binding.vvWelcome.setUp(
                "android.resource://"
                        + packageName + "/" + R.raw.advertise_launch_video, true, ""
        );
        // The show type is a static GSYVideoType setting, not a per-view one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        // Looping keeps the video running for as long as the init and attribution steps take.
        binding.vvWelcome.setLooping(true);
        binding.vvWelcome.startPlayLogic();
        binding.vvWelcome.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onStartPrepared(url: String, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
            }

            override fun onPrepared(url: String, vararg objects: Any?) {
                super.onPrepared(url, *objects)
            }

            // Play errors are only logged; routing does not depend on the video.
            override fun onPlayError(url: String, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                LogPrint.logD("TAG", "----onPlayError -==" + objects.toString())
            }
        })
    }
}
