/*
 * Shows the size of the app's external cache and lets the user either clear that cache or delete
 * the stored account, both behind one confirmation popup. onClick stores the chosen action in flag
 * and the popup text in title and content, then initClearCacheTip builds and shows the popup. The
 * popup's confirm callback reads flag back to decide what to do, so flag must be set before the
 * popup is shown. Deleting the account clears the saved user and then, after a two-second delay,
 * closes every activity tracked by AppManager.
 */
package com.evvevo.me

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evvevo.R
import com.evvevo.databinding.ActivityAccountBinding
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.gallebex.baselibrary.BaseActivity
import com.gallebex.baselibrary.utils.AppManager
import com.gallebex.baselibrary.utils.FileCacheUtils
import com.gallebex.baselibrary.utils.PrefShare
import java.io.File

class AccountActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set from externalCacheDir, which can be null when external storage is not available.
     */
    private var outCachePath: File? = null
    /**
     * "0" means clear the cache and "1" means delete the account. The confirm callback compares
     * against these exact strings, so any other value makes confirming do nothing.
     */
    var flag = ""
    private var title: String? = null
    private var content: String? = null
    lateinit var binding: ActivityAccountBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@AccountActivity, R.layout.activity_account)
        binding.btnBack.setOnClickListener(this)
        binding.relDelAccount.setOnClickListener(this)
        binding.relClear.setOnClickListener(this)
        // The size label is filled once, at creation. After that, only the clear action changes
        // it, by writing "0.00B".
        initCacheSize()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            R.id.rel_del_account -> {
                flag = "1"
                title = "Delete Account"
                content = "if your delete your account, all your data on EvveVo will be cleared and the app will be restored to the original status. Do you want to delete it?"
                initClearCacheTip()
            }
            R.id.rel_clear -> {
                flag = "0"
                title = "Clear Cache"
                content = "All of your caches will be cleared. Clearing will not affect the normal use of EvveVo."
                initClearCacheTip()
            }
            else -> {
            }
        }
    }

    private fun initCacheSize() {
        outCachePath = externalCacheDir
        try {
            // Any exception thrown while measuring, such as one caused by a null directory, is
            // only printed, and the label keeps the text the layout gives it.
            val cacheSize = FileCacheUtils.getCacheSize(outCachePath)
            binding.tvCachesize.text = cacheSize
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initClearCacheTip() {
        ClearCachePopup(this@AccountActivity, title, content, object : ClearCachePopup.OnClickListener {
            override fun OnClickConfirm() {
                try {
                    if (TextUtils.equals(flag, "0")) {
                        // 清除缓存
                        FileCacheUtils.cleanExternalCache(this@AccountActivity)
                        // The label is set to a fixed zero text instead of measuring the cache
                        // again after the clean.
                        binding.tvCachesize.setText("0.00B")
                    } else if (TextUtils.equals(flag, "1")) {
                        //删除账号
                        showLoading()
                        // The loading indicator shown above is not dismissed in this callback. The
                        // screen goes away when all activities are finished after the delay.
                        PrefShare.getInstance().clearUser()
                        // Handler() binds to the looper of the current thread. The confirm click
                        // runs on the main thread, so the runnable runs there 2000 ms later.
                        val handler = Handler()
                        val runnable = Runnable { finishAllActivities() }
                        handler.postDelayed(runnable, 2000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            private fun finishAllActivities() {
                AppManager.finishAllActivity()
            }
        }).apply {
            // The popup cannot be dismissed with the back button or by a tap outside it, so it
            // stays open until it is closed from within the popup itself.
            popupInfo = PopupInfo().run {
                r = true
                isDismissOnBackPressed = false
                isDismissOnTouchOutside = false
                i = false
                popupAnimation = PopupAnimation.ScaleAlphaFromCenter
                q = true
                this
            }
        }.show()
    }
}
