package androidx.room

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.sqlite.db.SupportSQLiteQuery
import appevents.AppEventsHolder
import autologging.FacebookLogSetup
import com.facebook.FacebookException
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState
import netcall.FailureCallback
import netcall.GraphRequestCallback
import org.json.JSONException
import org.json.JSONObject
import sdkconfig.SdkContext
import sdkconfig.SdkInitializer
import sdkcore.AppSettings
import sdkcore.GateKeeperManager
import sdkcore.Utility

// Runs the task selected by a with the objects b, c and d.
class g_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : Runnable {
    override fun run() {
        when (a) {
            0 -> QueryInterceptorDatabase.a(
                b as QueryInterceptorDatabase, c as SupportSQLiteQuery,
                d as QueryInterceptorProgram
            )
            1 -> {
                var appSettings: AppSettings? = null
                val context = b as Context
                val settingsKey = c as String
                val applicationId = d as String
                val sharedPreferences = context.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_SETTINGS",
                    0
                )
                val string = sharedPreferences.getString(settingsKey, null)
                if (!Utility.isNullOrEmpty(string)) {
                    if (string == null) {
                        throw IllegalStateException("Required value was null.")
                    }
                    var settingsJson: JSONObject?
                    try {
                        settingsJson = JSONObject(string)
                    } catch (e: JSONException) {
                        Utility.logd("FacebookSDK", e)
                        settingsJson = null
                    }
                    if (settingsJson != null) {
                        // appSettings comes only from the cached copy. Only its update message is
                        // used below.
                        appSettings = FetchedAppSettingsManager.d(applicationId, settingsJson)
                    }
                }
                val response = FetchedAppSettingsManager.a()
                FetchedAppSettingsManager.d(applicationId, response)
                // The fresh response replaces the cached copy whether or not the cached copy
                // parsed.
                sharedPreferences.edit().putString(settingsKey, response.toString()).apply()
                // Once g is true, the update message is not logged again.
                if (appSettings != null && !FetchedAppSettingsManager.g) {
                    val updateMessage = appSettings.updateMessage
                    if (updateMessage != null && updateMessage.length > 0) {
                        FetchedAppSettingsManager.g = true
                        Log.w(FetchedAppSettingsManager.b, updateMessage)
                    }
                }
                val gateKeepers = GateKeeperManager.queryGateKeepers()
                val sdkContext = SdkContext.getApplicationContext()
                // The key is the format string with applicationId as its one argument.
                val gateKeepersKey = androidx.browser.browseractions.a_2.b(
                    arrayOf<Any?>(applicationId), 1,
                    "com.facebook.internal.APP_GATEKEEPERS.%s", "java.lang.String.format(format, *args)"
                )
                // Unlike the gatekeeper-only task, this stores the gatekeepers even when the
                // result is empty.
                sdkContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                    .putString(gateKeepersKey, gateKeepers.toString()).apply()
                GateKeeperManager.parseGateKeepers(applicationId, gateKeepers)
                val appContext = SdkContext.getApplicationContext()
                val appId = SdkContext.getApplicationId()
                if (SdkInitializer.isAutoLogAppEventsEnabled()) {
                    if (appContext is Application) {
                        AppEventsHolder.activateApp(appContext, appId)
                    } else {
                        Log.w(
                            FacebookLogSetup.TAG,
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }
                // ERROR is stored whenever d has no entry for applicationId after the parsing
                // above.
                FetchedAppSettingsManager.e.set(
                    if (FetchedAppSettingsManager.d.containsKey(applicationId))
                        FetchedAppSettingsManager.FetchAppSettingState.SUCCESS
                    else
                        FetchedAppSettingsManager.FetchAppSettingState.ERROR
                )
                FetchedAppSettingsManager.a.e()
            }
            2 -> {
                val handler = b as CustomTabLoginMethodHandler
                val request = c as LoginClient.Request
                val values = d as Bundle
                // A FacebookException from either call reports the error with no values. Other
                // exceptions propagate.
                try {
                    handler.i(values, request)
                    handler.n(request, values, null)
                } catch (e: FacebookException) {
                    handler.n(request, null, e)
                }
            }
            3 -> GaugeManager.c(b as GaugeManager, c as String, d as ApplicationProcessState)
            else -> {
                val callback = b as GraphRequestCallback
                val failureCallback = c as FailureCallback
                val error = d as Throwable
                // The callback's outer instance is passed, not the callback.
                failureCallback.onFailure(callback.`this$0`, error)
            }
        }
    }
}
