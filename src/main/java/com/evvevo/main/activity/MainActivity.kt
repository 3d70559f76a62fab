/*
 * Drives the home screen: a looping banner, a horizontal ranking row and a tabbed pager of product
 * lists, all filled from the HomePageBean that pullHomePage observes from MainViewModel. onCreate
 * wires every view before the first pull; later pulls, from swipe-to-refresh or any EventBus
 * MessageEvent, set refreshed so the view model is asked with true, and the observer clears it
 * again. Banner, ranking and announcement clicks end in one of the two productJump overloads,
 * which open the camera, the saved palm result or an AlbumCommPopup. The pager, the ranking row
 * and the banner pass their scroll states to refreshSwitch, so swipe-to-refresh is off during
 * drags and comes back only while the app bar is fully expanded.
 */
package com.evvevo.main.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.Purchase
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.evvevo.R
import com.evvevo.camera.AlbumCommPopup
import com.evvevo.camera.CameraActivity
import com.evvevo.databinding.ActivityMainBinding
import com.evvevo.main.MainListFragment
import com.evvevo.main.RatingsPopupView
import com.evvevo.main.adapter.BannerImageAdapter
import com.evvevo.main.adapter.RankItemAdapter
import com.evvevo.main.model.MainViewModel
import com.evvevo.me.LeftDrawerPopupView
import com.evvevo.me.WebViewActivity
import com.evvevo.subvip.PlayerHelper
import com.evvevo.subvip.SubVipActivity
import com.evvevo.subvip.SubscribeBackListener
import com.evvevo.test.PalmAnalyseResultActivity
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.beans.AnnouncementBean
import com.gallebex.baselibrary.beans.HomePageBean
import com.gallebex.baselibrary.beans.HomePageBean.DataDTO.BannerItemDTO
import com.gallebex.baselibrary.beans.HomePageBean.DataDTO.RankItemDTO
import com.gallebex.baselibrary.beans.MessageEvent
import com.gallebex.baselibrary.beans.UserCenterBean
import com.gallebex.baselibrary.imgutils.ImageLoadUtil
import com.gallebex.baselibrary.utils.AppExecutors
import com.gallebex.baselibrary.utils.AppManager
import com.gallebex.baselibrary.utils.DeviceUtils
import com.gallebex.baselibrary.utils.PrefShare
import com.gallebex.baselibrary.utils.ToastMsg
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles every click registered in initView through the single onClick method, which dispatches
 * on the view id.
 */
class MainActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainViewModel

    private var rankItemAdapter: RankItemAdapter? = null

    private var bannerAdapter: BannerImageAdapter? = null

    /**
     * Last offset reported by the AppBarLayout listener, which is 0 when fully expanded and
     * negative while collapsed; refreshSwitch reads it so only an expanded bar turns refresh back
     * on.
     */
    private var mVerticalOffset = 0
    /**
     * True only between a user refresh or MessageEvent and the first emission of the next pull;
     * only the viewModel.pullHomePage call reads it.
     */
    private var refreshed = false
    /**
     * Last announcement whose whetherShow is "1"; onAnnouncementClick does nothing while it is
     * null.
     */
    private var mAnnentity: AnnouncementBean? = null
    /**
     * Product id of the shown announcement, used for the subscription flow and for its tracking
     * calls.
     */
    private var subscribeId: String? = ""
    /**
     * Starts at "0" and takes the id of a shown announcement; a banner click puts it back to "0",
     * so tracking and popups opened later carry "0".
     */
    internal var announcementId: String? = "0"
    /**
     * Seeded from the cached JSON in initView, then replaced by the getUserCenter response; initMe
     * opens the drawer only when this is non-null.
     */
    private var userBean: UserCenterBean.DataDTO? = null
    /**
     * titles and fragments are parallel lists: index i in both belongs to the same product, and
     * getTabView reads titles by pager position.
     */
    val titles: MutableList<String> = ArrayList()
    val fragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The banner and ranking adapters must exist before pullHomePage, because its observer
        // skips the ranking list and loadingBanner skips the banner while their adapter is null.
        initView()
        initBanner()
        initRankItem()
        refresh()
        pullHomePage()

        PrefShare.getInstance().saveFirst("first")
        DeviceUtils.getHashkey(this@MainActivity)

    }

    private fun initView() {
        binding.ivMe.setOnClickListener(this)
        binding.ivVip.setOnClickListener(this)
        binding.llAnn.setOnClickListener(this)
        binding.btnCloseSub.setOnClickListener(this)
        binding.btnRet.setOnClickListener(this)
        binding.btnGet.setOnClickListener(this)

        // The cached user JSON lets the drawer open before the network answers; an empty string
        // skips parsing, so userBean stays null until getUserCenter replies.
        val userData = PrefShare.getInstance().userData
        if (!TextUtils.isEmpty(userData)) {
            val gson = Gson()
            val userCenterBean = gson.fromJson(userData, UserCenterBean::class.java)
            userBean = userCenterBean.data
        }
        initUser()

        viewModel.getEditFunctionItem()
        viewModel.getSubscribeDetail("1")
        showRatingsPopup()

        // Runs with interfaceType "2"; onResume, which follows onCreate, sets it to "1" and
        // requests again, so a fresh launch sends two announcement requests.
        announcementApi()
    }

    private fun initUser() {
        // Each call observes its own request's LiveData, tied to this activity's lifecycle, so the
        // observer goes with the activity.
        viewModel.getUserCenter().observe(this) { userCenterBean ->
            if (userCenterBean != null) {
                // Only a non-null response replaces userBean; a null one keeps the cached or
                // earlier value.
                userBean = userCenterBean.data
            }
        }
    }

    /**
     * Opens the user drawer from the left, dismissable by an outside touch; with no user data a
     * tap on iv_me does nothing.
     */
    private fun initMe() {
        if (userBean != null) {
            val popup = PopupInfo()
            popup.r = true
            popup.isDismissOnTouchOutside = true
            popup.q = true
            popup.popupPosition = PopupPosition.Left
            popup.k = false
            popup.p = false
            val drawerPopupView = LeftDrawerPopupView(this@MainActivity, userBean)
            drawerPopupView.popupInfo = popup
            drawerPopupView.show()
        }
    }


    /**
     * Called only from loadingProduct, after titles and fragments were rebuilt together.
     */
    private fun initPage() {
        // ViewPager2's first child is its inner RecyclerView; if the as? cast yields null,
        // overscroll is left as it was.
        val recyclerView =
            binding.viewPager.getChildAt(0) as? RecyclerView
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        // An offscreen limit of size - 1 keeps every page alive. ViewPager2 rejects values below 1
        // other than OFFSCREEN_PAGE_LIMIT_DEFAULT, so a single fragment uses the default.
        binding.viewPager.setOffscreenPageLimit(if (fragments.size > 1) fragments.size - 1 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT)
        // createFragment hands back the instances held in fragments, so loadingProduct can cast
        // and refresh them by index later.
        binding.viewPager.setAdapter(object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        })
        binding.viewPager.registerOnPageChangeCallback(changeCallback)
        // 设置tabLayout和viewPager2关联
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = getTabView(position)
        }.attach()

        // Only the custom view's background follows selection; the !! relies on the mediator
        // giving every tab a view from getTabView.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tvTitle = tab.customView!!.findViewById<TextView>(R.id.txt_title)
                tvTitle.setBackgroundResource(R.mipmap.module_title_btn_selected_icon)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tvTitle = tab.customView!!.findViewById<TextView>(R.id.txt_title)
                tvTitle.setBackgroundResource(R.mipmap.module_title_btn_normal_icon)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // tabLayout将title切换到自己想要的样式
        binding.viewPager.setCurrentItem(1)
        // Tab 0 was already selected when the listener above was added, so it had not received the
        // selected background; moving to page 1 and back to 0 makes the listener run for it.
        binding.viewPager.setCurrentItem(0)
    }

    /**
     * A null bean or an empty productItem list leaves the current pages untouched.
     */
    private fun loadingProduct(bean: HomePageBean?) {
        if (bean?.data?.productItem != null && bean.data.productItem.size > 0) {
            // STICKER entries and empty entries get no page, so they are left out before the
            // count is compared with the pages and before each page is refreshed.
            val productItem = bean.data.productItem.filter { !TextUtils.equals(it.titleDesc, "STICKER")
                    && it.productDetailItem != null && it.productDetailItem.size > 0 }
            // Rebuilding only happens when the fragment count differs from the product count.
            if (fragments.size != productItem.size) {
                // For example, if four entries survive the filter and three pages exist, both
                // lists are cleared and four pages are built with positions 0 to 3. Tab titles are
                // written only here, so with an equal count the tab text stays as it was.
                titles.clear()
                fragments.clear()
                for (i in productItem.indices) {
                    val titleDesc = productItem[i].titleDesc
                    titles.add(titleDesc)
                    fragments.add(
                        MainListFragment.newInstance(
                            productItem[i],
                            i,
                            titleDesc
                        )
                    )
                }
                initPage()
            } else {
                // Each page is refreshed with the product it was built from.
                for (i in productItem.indices) {
                    // The cast holds because fragments only receives MainListFragment instances in
                    // the rebuild branch.
                    val mainListFragment = fragments[i] as MainListFragment
                    mainListFragment.refresh(productItem[i])
                }
            }
        }
    }

    //添加tab标题按钮
    private fun getTabView(position: Int): View {
        // Inflated without a parent; the mediator attaches the view as the tab's custom view, and
        // position indexes titles in the same order as fragments.
        val v = LayoutInflater.from(this).inflate(R.layout.main_fragment_tab, null)
        val tv = v.findViewById<TextView>(R.id.txt_title)
        tv.text = titles[position]
        tv.visibility = View.VISIBLE
        return v
    }

    //viewPager2监听
    private val changeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // ViewPager2's scroll state constants have the same values as RecyclerView's idle,
            // dragging and settling, so refreshSwitch can compare them directly.
            refreshSwitch(state)
        }

        override fun onPageSelected(position: Int) {}
    }


    /**
     * Clicks look up the item by adapter position and go to the RankItemDTO productJump, which
     * also records its own tracking call.
     */
    private fun initRankItem() {
        binding.rvRanking.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rankItemAdapter = RankItemAdapter()
        rankItemAdapter!!.setOnItemClickListener { adapter, view, position ->
            val data = rankItemAdapter?.items?.get(position)
            // A missing item arrives as null; productJump then takes its popup branch, since a
            // null product type never equals "1".
            productJump(data)
        }
        binding.rvRanking.adapter = rankItemAdapter
        binding.rvRanking.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A drag of the ranking row turns refresh off until the row settles or stops.
                refreshSwitch(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    //banner
    private fun initBanner() {
        binding.homeBanner.isAutoLoop(true) //每隔一定时间自动有动画的切换Banner的条目
        binding.homeBanner.setLoopTime(6000L) //设置间隔时间，单位为毫秒
        binding.homeBanner.setIndicatorRadius(50) //设置圆点小圆点大小
        binding.homeBanner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0,
                0,
                BannerConfig.INDICATOR_MARGIN,
                BannerUtils.dp2px(12f)
            )
        ) //设置圆点边距
        binding.homeBanner.setIndicator(CircleIndicator(this)) //设置圆点指示器
        // Starts with no data; loadingBanner supplies the slides through updateData.
        bannerAdapter = BannerImageAdapter(null)
        binding.homeBanner.setAdapter(bannerAdapter)
        binding.homeBanner.setOnBannerListener(OnBannerListener<BannerItemDTO> { data, position ->
            announcementId = "0"
            productJump(data)
            viewModel.setDataBury("1", "3", data.productId, "", announcementId)
        })
        binding.homeBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {
                // The banner's page states go through the same switch as the pager and the ranking
                // row.
                refreshSwitch(state)
            }
        })
    }

    /**
     * Keeps only items whose idType is "1": idTypes "1", "2", "1" give two slides, and if none
     * match the adapter gets an empty list. A null or empty bannerItem list keeps the old slides.
     */
    private fun loadingBanner(bean: HomePageBean?) {
        if (bean?.data?.bannerItem != null && bean.data.bannerItem.size > 0) {
            val bannerItem = bean.data.bannerItem
            if (bannerAdapter != null) {
                val bannerData: MutableList<BannerItemDTO> = ArrayList()
                for (i in bannerItem.indices) {
                    if (TextUtils.equals(bannerItem[i].idType, "1")) {
                        bannerData.add(bannerItem[i])
                    }
                }
                bannerAdapter?.updateData(bannerData)
            }
        }
    }

    /**
     * The spinner is hidden after 500 ms whether or not the data has arrived.
     */
    private fun refresh() { //下拉刷新
        binding.refresh.setOnRefreshListener {
            binding.refresh.postDelayed({ binding.refresh.isRefreshing = false }, 500)
            // Set before pullHomePage so this request is sent with true.
            refreshed = true
            pullHomePage()
        }
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            mVerticalOffset = verticalOffset
            // AppBarLayout offsets are 0 or negative, so refresh is enabled only at offset 0, with
            // the bar fully expanded.
            binding.refresh.isEnabled = (verticalOffset >= 0)
        })
    }

    /**
     * Dragging turns refresh off; settling or idle turn it back on only when mVerticalOffset is 0.
     * With the bar collapsed, say at -120, an idle state leaves refresh off, matching the offset
     * listener. Other states change nothing.
     */
    private fun refreshSwitch(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING ->                  // 拖拽中
                binding.refresh.isEnabled = false
            RecyclerView.SCROLL_STATE_SETTLING ->                  // 拖拽后的惯性滑动中
                if (mVerticalOffset >= 0) {
                    binding.refresh.isEnabled = true
                }
            RecyclerView.SCROLL_STATE_IDLE -> if (mVerticalOffset >= 0) {
                binding.refresh.isEnabled = true
            }
        }
    }

    //首页
    private fun pullHomePage() {
        // Each call observes its own request's LiveData (the cached bean, then the network one),
        // tied to this activity's lifecycle.
        viewModel.pullHomePage(refreshed).observe(this) { bean ->
            loadingBanner(bean)
            if(rankItemAdapter!=null){
                rankItemAdapter!!.submitList(bean?.data?.rankItem)
            }
            loadingProduct(bean)
            // Clearing here affects the next pull, not later emissions of this request, whose flag
            // was already passed in.
            refreshed = false
            // vipMark "0" hides the VIP button; any other value, null included, shows it.
            if(TextUtils.equals(PrefShare.getInstance().vipMark,"0")){
                binding.ivVip.visibility=View.GONE
            }else{
                binding.ivVip.visibility=View.VISIBLE
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_me -> {
                initMe()
            }
            R.id.iv_vip -> {
                val intent = Intent(this, SubVipActivity::class.java)
                // The operationType extra tells SubVipActivity which entry point opened it; the
                // announcement path sends "13".
                intent.putExtra("operationType", "5")
                startActivity(intent)
            }
            R.id.ll_ann -> {
                onAnnouncementClick()
            }
            R.id.btn_close_sub -> {
                // Hidden until the next announcement load that reaches image progress 100 shows it
                // again.
                binding.llAnn.visibility = View.GONE
            }
            R.id.btn_ret -> {
                val intent = Intent(this, ResultListActivity::class.java)
                startActivity(intent)
            }
            R.id.btn_get -> {
                binding.btnGet.visibility = View.GONE
                // A stored non-empty value makes onResume keep btnGet hidden on later resumes.
                PrefShare.getInstance().saveHomeGuideClick("HomeGuideClick")
            }
            else -> {
            }
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private var mPressedTime: Long = 0 //声明在类的范围内

    /**
     * Presses at t and t+1500 ms exit the app; at t and t+2500 ms the second press only shows the
     * toast again. The first press is consumed by returning true, while other keys and the exiting
     * press reach super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val mNowTime = System.currentTimeMillis() //获得当前时间
            if (mNowTime - mPressedTime > 2000) { //比较和上次点击时间间隔
                ToastMsg.show(this@MainActivity, "Click again to exit")
                mPressedTime = mNowTime
                // The back press hides the guide button without saving the click, so onResume can
                // show it again.
                binding.btnGet.visibility = View.GONE
                return true
            } else { //两次点击小于2秒则退出应用
                AppManager.AppExit(this@MainActivity)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread for any MessageEvent, whatever it holds. The VIP button is hidden at
     * once; the forced pull's observer shows it again unless vipMark is "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        binding.ivVip.visibility = View.GONE
        initUser()
        refreshed = true
        pullHomePage()
    }


    /**
     * "2" only for the call from initView; onResume sets it to "1" before each later call, and it
     * stays "1".
     */
    private var interfaceType = "2"
    /**
     * Returns early when vipMark is "0". The strip becomes visible only when the image reports
     * progress 100, so a load that never gets there leaves it hidden. The tracking call is sent
     * once the image load starts, without waiting for the strip.
     */
    private fun announcementApi() {
        if (TextUtils.equals(PrefShare.getInstance().vipMark, "0")) {
            return
        }
        val campaign = PrefShare.getInstance().campaign
        // observe(this) ties the observer to this lifecycle. Each onResume observes the LiveData
        // of a new request.
        viewModel.getAnnouncement("1", interfaceType, campaign).observe(this) { annentity ->
            if(annentity!=null && annentity.data !=null){
                val whetherShow = annentity.data?.whetherShow
                if(!TextUtils.isEmpty(whetherShow) && TextUtils.equals(whetherShow,"1")) {
                    mAnnentity = annentity
                    announcementId = annentity.data?.announcementId
                    subscribeId = mAnnentity?.data?.productId
                    val imageUrl = annentity.data?.getImageUrl()
                    ImageLoadUtil.loadImageProgress(this, imageUrl, binding.ivAnn, R.color.color_bg_70) { progress ->
                        if (progress == 100) {
                            binding.llAnn.visibility = View.VISIBLE
                        }
                    }
                    viewModel.setDataBury("13","1","", subscribeId, announcementId)
                }
            }
        }
    }

    /**
     * Also runs right after onCreate, so the first announcement request from initView is followed
     * at once by this one.
     */
    override fun onResume() {
        super.onResume()
        interfaceType = "1"
        announcementApi()
        val homeGuide = PrefShare.getInstance().homeGuide
        val homeGuideClick = PrefShare.getInstance().homeGuideClick
        // The guide button shows only when homeGuide has a value and homeGuideClick is still
        // empty; tapping btn_get saves the click and hides it for good.
        if (!TextUtils.isEmpty(homeGuide) && TextUtils.isEmpty(homeGuideClick)) {
            binding.btnGet.visibility = View.VISIBLE
            viewModel.setDataBury("14","17", "","", announcementId)
        } else {
            binding.btnGet.visibility = View.GONE
        }
    }

    /**
     * comentPop1 is read and stored plus one on every call before any check, so the popup appears
     * only on the call that reads exactly 3 while comentPop is "1". Reading 3 stores 4 and shows
     * it; the next call reads 4 and returns.
     */
    private fun showRatingsPopup() {
        val comentPop1 = PrefShare.getInstance().comentPop1
        val number = comentPop1.toInt()
        val startNum = PrefShare.getInstance().startNum
        PrefShare.getInstance().saveComentPop1(number + 1)
        val comentPop = PrefShare.getInstance().comentPop
        if (number != 3 || !TextUtils.equals(comentPop, "1")) {
            return
        }
        val ratingsPopupView = RatingsPopupView(this, object : RatingsPopupView.RatingsListener {
            override fun onFunctionComment(content: String?, rating: Int) {
                // A rating of at least the stored startNum opens the store rating flow. Every
                // rating is still sent with getFunctionComment.
                if (rating >= (startNum.toIntOrNull() ?: Int.MAX_VALUE)) {
                    // A startNum that does not parse becomes Int.MAX_VALUE, which no rating
                    // reaches.
                    DeviceUtils.rateNow(this@MainActivity)
                }
                viewModel .getFunctionComment(rating.toString(),content)
            }

            override fun onDismiss() {
            }
        })
        val popup = PopupInfo()
        popup.l = false
        popup.n = R.color.transparent
        popup.q = true
        popup.p = false
        // Outside touches and the back key do not close the ratings popup.
        popup.isDismissOnTouchOutside = false
        popup.isDismissOnBackPressed = false
        popup.h = false
        ratingsPopupView.popupInfo = popup
        ratingsPopupView.show()
    }

    /**
     * Dispatches on triggerType. "1" parses productInfo JSON into a BannerItemDTO for productJump,
     * "2" opens SubVipActivity, "3" loads h5Url in WebViewActivity, "4" opens it in the browser,
     * and "6" starts a purchase unless vipMark is "0". Other values do nothing. The tracking call
     * follows any branch that returns normally. An exception, such as a JSON parse failure, is
     * printed and skips it.
     */
    private fun onAnnouncementClick() {
        mAnnentity?.let {
            val triggerType = mAnnentity?.data?.triggerType
            try {
                when (triggerType) {
                    "1" -> {
                        val bean: BannerItemDTO = Gson().fromJson(mAnnentity?.data?.productInfo, BannerItemDTO::class.java)
                        productJump(bean)
                    }
                    "2" -> {
                        val intent2 = Intent(this, SubVipActivity::class.java)
                        intent2.putExtra("productIdBury", subscribeId)
                        intent2.putExtra("operationType", "13")
                        startActivity(intent2)
                    }
                    "3" -> {
                        if (mAnnentity != null) {
                            val h5Url = mAnnentity?.data?.h5Url
                            if (!TextUtils.isEmpty(h5Url)) {
                                val intent2 = Intent(this, WebViewActivity::class.java)
                                intent2.putExtra("url", h5Url)
                                startActivity(intent2)
                            }
                        }
                    }
                    "4" -> {
                        if (mAnnentity != null) {
                            val h5Url = mAnnentity?.data?.h5Url
                            if (!TextUtils.isEmpty(h5Url)) {
                                DeviceUtils.jumpUriToBrowser(this, h5Url)
                            }
                        }
                    }
                    "5" -> {
                    }
                    "6" -> {
                        if(!TextUtils.equals(PrefShare.getInstance().vipMark, "0")){
                            //调起谷歌支付
                            val productFeeMark = mAnnentity?.data?.productFeeMark
                            initPlay(subscribeId,productFeeMark)
                        }
                    }
                    else -> {
                    }
                }

                viewModel.setDataBury("13","2", "", subscribeId, announcementId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    //调起谷歌支付
    private fun initPlay(productIdBury: String?, productFeeMark: String?) {
        // Null ids hit the !! below and throw, which onAnnouncementClick's catch prints before its
        // tracking call. Billing results post their UI work to the main executor.
        // PlayerHelper.release runs after success, initialization failure and failure, but not
        // after onStartBuying.
        showSubLoading("Pulling Google Subscription ")
        // Billing callbacks can arrive off the main thread, so UI work is posted to the main
        // executor.
        PlayerHelper.getOrderCode(this, productIdBury!!, productFeeMark!!, object : SubscribeBackListener {
            override fun onSuccessfulPurchase(list: List<Purchase?>?, s: String?) {
                AppExecutors.instance().mainThread().execute {
                    showSubLoading("Subscription Succeed")
                    viewModel.setDataBury("13","8", "", productIdBury, announcementId)
                    dismissSubLoading(1000)
                    // A completed subscription also hides the announcement strip.
                    binding.llAnn.visibility = View.GONE
                }
                // Runs on the callback's thread right after posting, so it may finish before the
                // posted UI block runs.
                PlayerHelper.release()
            }

            override fun onStartBuying(billingResult: com.android.billingclient.api.ProductDetails?) {
                AppExecutors.instance().mainThread().execute {
                    showSubLoading("Query Subscription Returns")
                }
            }

            override fun onInitializationFailed() {
                AppExecutors.instance().mainThread().execute {
                    showSubLoading("Service not connected ")
                    dismissSubLoading(2000)
                }
                PlayerHelper.release()
            }

            override fun onFailureState(error: String?, errorCode: Int) {
                AppExecutors.instance().mainThread().execute {
                    showSubLoading("Subscription Failed")
                    dismissSubLoading(2000)
                }
                PlayerHelper.release()
            }
        })
    }

    /**
     * Product type "1" starts the palm flow: with palmStatus "1" the saved palmPath opens
     * PalmAnalyseResultActivity, otherwise CameraActivity. Other types open an AlbumCommPopup.
     * Banner data travels under "bannerData" with clickFlag 1 and operationType "1"; the tracking
     * call is left to the caller.
     */
    private fun productJump(data: BannerItemDTO){
        if (TextUtils.equals(data.getProductType(), "1")) {
            //进入拍照页面
            val palmStatus = PrefShare.getInstance().palmStatus
            if (TextUtils.equals(palmStatus, "1")) {
                //进入结果页面
                val filePath = PrefShare.getInstance().palmPath
                val bundle = Bundle()
                bundle.putSerializable("resultPalm", null)
                bundle.putString("filePath", filePath)
                bundle.putInt("clickFlag", 1)
                bundle.putString("tabTitle", "")
                bundle.putInt("mPosition", -1)
                bundle.putSerializable("bannerData", data)
                bundle.putString("operationType", "1")
                val intentCamera = Intent(this, PalmAnalyseResultActivity::class.java)
                intentCamera.putExtras(bundle)
                startActivity(intentCamera)
            } else {
                val bundle = Bundle()
                bundle.putInt("clickFlag", 1)
                bundle.putString("tabTitle", "")
                bundle.putInt("mPosition", -1)
                bundle.putSerializable("bannerData", data)
                bundle.putString("operationType", "1")
                val intent: Intent = Intent(this@MainActivity, CameraActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        } else {
            val popup = PopupInfo()
            popup.i = false
            popup.q = true
            popup.n = R.color.black
            // Passes the current announcementId, which is "0" after a banner click and the
            // announcement's id when reached from onAnnouncementClick.
            val popupView =
                AlbumCommPopup(
                    this,
                    data,
                    1,
                    -1,
                    -1,
                    "1",announcementId
                )
            popupView.popupInfo = popup
            popupView.show()
        }
    }

    /**
     * Same routing as the banner overload, but with clickFlag 2, "rankItemData" and operationType
     * "11". A null item goes to the popup branch, since its product type never equals "1".
     */
    private fun productJump(data: RankItemDTO?){
        if (TextUtils.equals(data?.getProductType(), "1")) {
            //进入拍照页面
            val palmStatus = PrefShare.getInstance().palmStatus
            if (TextUtils.equals(palmStatus, "1")) {
                //进入结果页面
                val filePath = PrefShare.getInstance().palmPath
                val bundle = Bundle()
                bundle.putSerializable("resultPalm", null)
                bundle.putString("filePath", filePath)
                bundle.putInt("clickFlag", 2)
                bundle.putString("tabTitle", "")
                bundle.putInt("mPosition", -1)
                bundle.putSerializable("rankItemData", data)
                bundle.putString("operationType", "11")
                val intentCamera = Intent(this, PalmAnalyseResultActivity::class.java)
                intentCamera.putExtras(bundle)
                startActivity(intentCamera)
            } else {
                val bundle = Bundle()
                bundle.putInt("clickFlag", 2)
                bundle.putString("tabTitle", "")
                bundle.putInt("mPosition", -1)
                bundle.putSerializable("rankItemData", data)
                bundle.putString("operationType", "11")
                val intent: Intent = Intent(this@MainActivity, CameraActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        } else {
            val popup = PopupInfo()
            popup.i = false
            popup.q = true
            popup.n = R.color.black
            val popupView =
                AlbumCommPopup(this, data, 2, -1, -1, "11")
            popupView.popupInfo = popup
            popupView.show()
        }
        // Sent after either branch, with the item's product id, or null for a null item.
        viewModel.setDataBury("11","3", data?.getProductId(), "", "0")
    }
}
