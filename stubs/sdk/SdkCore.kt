// Stand-in for the Facebook SDK's core settings (the flags, logging behaviours, application and
// application id that MApplication sets and reads). The application comes from EventLogger.activate.
package sdk

import android.app.Application
import android.content.Context
import com.facebook.LoggingBehavior

object SdkCore {
    var fullyInitialized = false
    var debugEnabled = false
    var debugLogEnabled = false
    val loggingBehaviors: MutableSet<LoggingBehavior> = HashSet()

    internal var application: Application? = null
    internal var appId: String? = null

    fun getApplicationContext(): Context = application!!

    fun getApplicationId(): String? = appId
}
