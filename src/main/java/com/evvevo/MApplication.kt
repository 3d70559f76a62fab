/*
 * Sets up the app process at startup: video playback and its proxy cache, Facebook SDK settings,
 * event tracking and logging, and the app's Room database. The class registers itself for activity
 * lifecycle callbacks and as a process lifecycle observer, but only onActivityStopped has a body.
 * The companion object holds the proxy cache server that onCreate creates, and other code reads it
 * through cacheServer.
 */
package com.evvevo

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.UserSettingsManager
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.gallebex.baselibrary.BaseApplication
import com.gallebex.baselibrary.room.AppDatabase
import com.gallebex.baselibrary.utils.DeviceIdUtil
import com.gallebex.baselibrary.utils.PrefShare

import com.shuyu.gsyvideoplayer.GSYVideoManager

import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager

import com.danikula.videocache.HttpProxyCacheServer

import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager

class MApplication : BaseApplication(), Application.ActivityLifecycleCallbacks , LifecycleObserver {
    private var mCount = 0
    val TAG = "MApplication"
    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        PrefShare.getInstance().saveDevId(DeviceIdUtil.getDeviceId(this))
        mCount = 0
        // This is the only assignment shown for proxyCacheServer, so cacheServer must not be read
        // before onCreate reaches this line, or its !! throws NullPointerException.
        proxyCacheServer = ProxyCacheManager.instance().newProxy(this)

        // Playback goes through the system player manager, and the cache manager set below is
        // ProxyCacheManager, the same class that built the proxy server above.
        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)
        GSYVideoManager.instance().enableRawPlay(applicationContext.applicationContext)
        IjkPlayerManager.setLogLevel(8)
        CacheFactory.setCacheManager(ProxyCacheManager::class.java)

        AppEventsLogger.activateApp(this, null)

        // Each setting follows the same pattern. It is saved directly when UserSettingsManager is already
        // initialized; otherwise initialize() runs instead.
        UserSettingsManager.autoInitEnabled.value = true
        // Each setting gets the current time as lastUpdated along with its value, before it is
        // saved or initialize() runs.
        UserSettingsManager.autoInitEnabled.lastUpdated = System.currentTimeMillis()
        if (UserSettingsManager.initialized.get()) {
            UserSettingsManager.saveSetting(UserSettingsManager.autoInitEnabled)
        } else {
            UserSettingsManager.initialize()
        }
        FacebookSdk.fullyInitialized = true
        UserSettingsManager.autoLogAppEventsEnabled.value = true
        UserSettingsManager.autoLogAppEventsEnabled.lastUpdated = System.currentTimeMillis()
        if (UserSettingsManager.initialized.get()) {
            UserSettingsManager.saveSetting(UserSettingsManager.autoLogAppEventsEnabled)
        } else {
            UserSettingsManager.initialize()
        }
        // This cast assumes FacebookSdk's application context is an Application instance.
        ActivityLifecycleTracker.startTracking(FacebookSdk.getApplicationContext() as Application, FacebookSdk.getApplicationId())


        UserSettingsManager.advertiserIDCollectionEnabled.value = true
        UserSettingsManager.advertiserIDCollectionEnabled.lastUpdated =System.currentTimeMillis()
        if (UserSettingsManager.initialized.get()) {
            UserSettingsManager.saveSetting(UserSettingsManager.advertiserIDCollectionEnabled)
        } else {
            UserSettingsManager.initialize()
        }

        FacebookSdk.fullyInitialized = true
        FacebookSdk.debugEnabled = true
        FacebookSdk.debugLogEnabled = true

        val behaviors = FacebookSdk.loggingBehaviors
        // Locking on the shared set makes the check-then-add steps below one unit for any other
        // code that also synchronizes on it.
        synchronized(behaviors) {
            // APP_EVENTS is always added, and adding a behavior already in the set leaves the set
            // unchanged.
            behaviors.add(LoggingBehavior.APP_EVENTS)
            // Debug info logging also needs debug warnings
            if (behaviors.contains(LoggingBehavior.GRAPH_API_DEBUG_INFO)) {
                if (!behaviors.contains(LoggingBehavior.GRAPH_API_DEBUG_WARNING)) {
                    behaviors.add(LoggingBehavior.GRAPH_API_DEBUG_WARNING)
                }
            }
        }

        // The returned database is discarded, so only the side effects of the call matter here.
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

    /**
     * mCount is reset to 0 in onCreate and lowered by one for each stopped activity.
     */
    override fun onActivityStopped(activity: Activity) {
        mCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }
    companion object {
        /**
         * A public var: it stays null until onCreate assigns it, and any code can replace it.
         */
        var proxyCacheServer: HttpProxyCacheServer? = null
        @JvmStatic
        val cacheServer: HttpProxyCacheServer
            get() = proxyCacheServer!!
    }
}
