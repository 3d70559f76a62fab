// Stand-in for the Facebook SDK's UserSettingsManager (auto init, auto logging of app events,
// advertiser id collection). The settings are kept in memory only; nothing here reads them back.
package com.facebook

import java.util.concurrent.atomic.AtomicBoolean

object UserSettingsManager {
    class Setting {
        var value: Boolean? = null
        var lastUpdated = 0L
    }

    val autoInitEnabled = Setting()
    val autoLogAppEventsEnabled = Setting()
    val advertiserIDCollectionEnabled = Setting()
    val initialized = AtomicBoolean(false)

    fun saveSetting(setting: Setting) {
    }

    fun initialize() {
        initialized.set(true)
    }
}
