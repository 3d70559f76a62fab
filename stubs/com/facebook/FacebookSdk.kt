// Stand-in for the Facebook SDK's FacebookSdk: the flags, logging behaviours, application and
// application id that MApplication sets and reads. The application comes from
// AppEventsLogger.activateApp.
package com.facebook

import android.app.Application
import android.content.Context

object FacebookSdk {
    var fullyInitialized = false
    var debugEnabled = false
    var debugLogEnabled = false
    val loggingBehaviors: MutableSet<LoggingBehavior> = HashSet()

    var application: Application? = null
    var appId: String? = null

    /**
     * This throws NullPointerException before activateApp, where the Facebook SDK throws its
     * not-initialized exception.
     */
    fun getApplicationContext(): Context = application!!

    fun getApplicationId(): String? = appId
}
