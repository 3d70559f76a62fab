// Stand-in for the Facebook SDK's user settings (auto init, auto logging, advertiser id
// collection). The settings are kept in memory only; nothing here reads them back.
package sdk

import java.util.concurrent.atomic.AtomicBoolean

object UserSettings {
    class Setting {
        var value: Boolean? = null
        var lastUpdated = 0L
    }

    val autoInitSetting = Setting()
    val autoLogSetting = Setting()
    val advertiserIdSetting = Setting()
    val initialized = AtomicBoolean(false)

    fun saveSetting(setting: Setting) {
    }

    fun initialize() {
        initialized.set(true)
    }
}
