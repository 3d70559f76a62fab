package com.evvevo

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.facebook.LoggingBehavior
import com.gallebex.baselibrary.BaseApplication
import com.gallebex.baselibrary.room.AppDatabase
import com.gallebex.baselibrary.utils.DeviceIdUtil
import com.gallebex.baselibrary.utils.PrefShare

import com.shuyu.gsyvideoplayer.GSYVideoManager

import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager

import com.danikula.videocache.HttpProxyCacheServer

import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager

import sdk.SdkCore
import sdk.UserSettings

import events.EventLogger

import tracking.LifecycleTracker

class MApplication : BaseApplication(), Application.ActivityLifecycleCallbacks , LifecycleObserver {
    private var mCount = 0
    val TAG = "MApplication"
    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        PrefShare.getInstance().saveDevId(DeviceIdUtil.getDeviceId(this))
        mCount = 0
        // Must be set before anything reads cacheServer, whose getter throws a
        // NullPointerException while proxyCacheServer is still null.
        proxyCacheServer = ProxyCacheManager.instance().newProxy(this)

        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)
        GSYVideoManager.instance().enableRawPlay(applicationContext.applicationContext)
        IjkPlayerManager.setLogLevel(8)
        CacheFactory.setCacheManager(ProxyCacheManager::class.java)

        EventLogger.Companion.activate(this, null)

        // Each setting follows the same pattern. It is saved directly when UserSettings is already
        // initialized; otherwise initialize() runs instead.
        UserSettings.autoInitSetting.value = true
        UserSettings.autoInitSetting.lastUpdated = System.currentTimeMillis()
        if (UserSettings.initialized.get()) {
            UserSettings.saveSetting(UserSettings.autoInitSetting)
        } else {
            UserSettings.initialize()
        }
        SdkCore.fullyInitialized = true
        UserSettings.autoLogSetting.value = true
        UserSettings.autoLogSetting.lastUpdated = System.currentTimeMillis()
        if (UserSettings.initialized.get()) {
            UserSettings.saveSetting(UserSettings.autoLogSetting)
        } else {
            UserSettings.initialize()
        }
        // This cast assumes SdkCore's application context is an Application instance.
        LifecycleTracker.startTracking(SdkCore.getApplicationContext() as Application, SdkCore.getApplicationId())


        UserSettings.advertiserIdSetting.value = true
        UserSettings.advertiserIdSetting.lastUpdated =System.currentTimeMillis()
        if (UserSettings.initialized.get()) {
            UserSettings.saveSetting(UserSettings.advertiserIdSetting)
        } else {
            UserSettings.initialize()
        }

        SdkCore.fullyInitialized = true
        SdkCore.debugEnabled = true
        SdkCore.debugLogEnabled = true

        // The set is shared, so every read and write happens under its lock, keeping the
        // check-then-add atomic.
        val behaviors = SdkCore.loggingBehaviors
        synchronized(behaviors) {
            behaviors.add(LoggingBehavior.APP_EVENTS)
            // Debug info logging also needs debug warnings
            if (behaviors.contains(LoggingBehavior.GRAPH_API_DEBUG_INFO)) {
                if (!behaviors.contains(LoggingBehavior.GRAPH_API_DEBUG_WARNING)) {
                    behaviors.add(LoggingBehavior.GRAPH_API_DEBUG_WARNING)
                }
            }
        }

        AppDatabase.getDatabase()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        mCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }
    /**
     * proxyCacheServer stays null until onCreate assigns it.
     */
    companion object {
        var proxyCacheServer: HttpProxyCacheServer? = null
        @JvmStatic
        val cacheServer: HttpProxyCacheServer
            get() = proxyCacheServer!!
    }
}
