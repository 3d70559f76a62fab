/*
 * Shows a transition screen for one issued item. The item's title, looping video and placeholder
 * image are read from the launching intent, and an entry event is reported through WelcomeModel.
 * Tapping the button reports a second event and opens an album popup. Once a path is picked, the
 * screen shows loading, waits 1.5 seconds, starts WelcomeSubActivity with that path plus
 * campaignSelect and defaultSkipId, and then finishes. The subscription detail fetched at creation
 * is cached in adSubBean.
 */
package com.evvevo.welcome

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evvevo.R
import com.evvevo.camera.AlbumCommPopup
import com.evvevo.camera.CameraActivity
import com.evvevo.databinding.ActivityWelcomeAdBinding
import com.lxj.xpopup.core.PopupInfo
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.AdSubBean
import com.gallebex.baselibrary.beans.InItInfoBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil
import com.gallebex.baselibrary.utils.LogPrint
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class WelcomeAdActivity: BaseActivity(), View.OnClickListener {

    private var index: Int = 0
    /**
     * Holds the issueItem list; index selects which entry fills this screen.
     */
    private var dataBean: InItInfoBean.DataDTO? = null
    lateinit var binding: ActivityWelcomeAdBinding
    private lateinit var viewModel: WelcomeModel
    /**
     * Sent with each setDataBury call and forwarded to WelcomeSubActivity. It keeps its initial
     * value if reading the intent throws before it is assigned.
     */
    private var defaultSkipId: String? = ""
    private var campaignSelect: String? = ""
    private var adSubBean: AdSubBean? = null
    private var playPosition: Int = 0
    private var videoAdapter: AdVideoAdapter? = null
    private var imgUrl: String? = ""
    private var videoUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@WelcomeAdActivity, R.layout.activity_welcome_ad)
        viewModel = ViewModelProvider(this@WelcomeAdActivity).get(WelcomeModel::class.java)


        // If issueItem is null, every item field becomes null and initBanner still runs. If the
        // list is shorter than index + 1, get throws, the catch leaves the later fields unset, and
        // initBanner is skipped.
        try {
            index = intent.getIntExtra("index", 0)
            dataBean = intent.getSerializableExtra("InItInfoBean") as InItInfoBean.DataDTO?
            campaignSelect = intent.getStringExtra("campaignSelect")
            val descStr = dataBean?.issueItem?.get(index)?.transitionPageButtonDesc
            binding.tvGuideTitle.setText(descStr)
            videoUrl = dataBean?.issueItem?.get(index)?.transitionPageUrl
            imgUrl = dataBean?.issueItem?.get(index)?.transitionPageDefaultUrl
            defaultSkipId = dataBean?.issueItem?.get(index)?.defaultSkipId
            initBanner()
        }catch (e: Exception){
            e.printStackTrace()
        }
        binding.relBtn.setOnClickListener(this@WelcomeAdActivity)
        // 订阅获取详情
        getSubscribeDetail()

        // 回传订阅页面广告曝光（进入页面）
        viewModel.setDataBury("9", "14", defaultSkipId, "", "0")
    }

    /**
     * 订阅获取详情
     */
    private fun getSubscribeDetail() {
        // Only non-null results are cached. pullHomePage is requested right away, without waiting
        // for this detail.
        viewModel.getAdSubscribeDetail(campaignSelect).observe(this) { bean ->
            bean?.let {
                adSubBean = it
            }
        }

        viewModel.pullHomePage(true)
    }



    /**
     * The placeholder image stays on top until one second after the player reports that
     * preparation has started or finished. This covers the gap before frames appear. On a play
     * error it stays visible.
     */
    private fun initBanner() {
        binding.titlePageImg.visibility = View.VISIBLE
        ImageLoadUtil.loadImage(this, imgUrl, binding.titlePageImg, R.drawable.ad_launch_payment_function_bg)
        
        binding.bannerVideo.setUp(videoUrl, true, "")
        // The show type is set on the GSYVideoType class itself, not on this player instance.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        binding.bannerVideo.isLooping = true //是否循环播放


        binding.bannerVideo.startPlayLogic()
        binding.bannerVideo.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onStartPrepared(url: String, vararg objects: Any) {
                super.onStartPrepared(url, *objects)
                Handler(Looper.getMainLooper()).postDelayed({ binding.titlePageImg.visibility = View.INVISIBLE }, 1000)
            }

            override fun onPlayError(url: String, vararg objects: Any) {
                super.onPlayError(url, *objects)
                LogPrint.logD("TAG", "----onPlayError -==" + objects)
            }
            override fun onPrepared(url: String, vararg objects: Any) {
                super.onPrepared(url, *objects)
                Handler(Looper.getMainLooper()).postDelayed({ binding.titlePageImg.visibility = View.INVISIBLE }, 1000)
            }
        })
    }


    // 拦截所有按键（包括返回键）
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }
    /**
     * Playback is started again whenever the activity returns from being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        binding.bannerVideo.startPlayLogic()
    }
    /**
     * Releases the player held by bannerVideo when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.bannerVideo?.release()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rel_btn -> {
                viewModel.setDataBury("9", "15", defaultSkipId, "", "0")
                // The lambda runs with the picked path. The blur load's result is discarded, and
                // the finally block schedules navigation even when loading throws.
                val popView = AlbumCommPopup(this@WelcomeAdActivity, 0, "9") { path ->
                    showLoading()
                    try {
                        ImageLoadUtil.loadImageBlur(this@WelcomeAdActivity, path, null) { }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // 延时跳转到订阅页面
                        v.postDelayed({
                            val intent = Intent(this@WelcomeAdActivity, WelcomeSubActivity::class.java)
                            intent.putExtra("realPath", path)
                            intent.putExtra("campaignSelect", campaignSelect)
                            intent.putExtra("defaultSkipId", defaultSkipId)
                            startActivity(intent)
                            // The static pageFirst value on CameraActivity is cleared before this
                            // screen finishes.
                            CameraActivity.pageFirst = ""
                            dismissLoading()
                            finish()
                        }, 1500)
                    }
                }
                // A fresh PopupInfo is filled in and attached before show, so each tap configures
                // its popup the same way.
                val popupInfo = PopupInfo()
                popupInfo.i = false
                popupInfo.q = true
                popupInfo.n = R.color.black
                popView.popupInfo = popupInfo
                popView.show()
            }
        }
    }


}
