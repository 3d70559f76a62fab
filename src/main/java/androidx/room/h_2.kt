package androidx.room

import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.login.DeviceAuthDialog
import com.evvevo.main.activity.MainActivity
import com.evvevo.main.activity.`MainActivity$initPlay$1`
import com.evvevo.welcome.WelcomeActivity
import com.evvevo.welcome.WelcomeAdActivity
import com.evvevo.welcome.`WelcomeAdActivity$initBanner$1`
import com.evvevo.welcome.WelcomeSubActivity
import com.evvevo.welcome.`WelcomeSubActivity$startPlayer$1`
import indexing.ContentIndexer

// Runs the task selected by a on the object b.
class h_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        // Any a outside 0–6 runs the WelcomeSubActivity branch. A b of the wrong type throws
        // ClassCastException.
        when (a) {
            0 -> QueryInterceptorDatabase.c(b as QueryInterceptorDatabase)
            1 -> (b as ContentIndexer).startIndexing()
            // This is the error path of the same a_2 whose success path runs elsewhere.
            2 -> (b as FetchedAppSettingsManager.a_2).onError()
            3 -> (b as DeviceAuthDialog).h()
            4 -> `MainActivity$initPlay$1`.onPlayerCompleted(b as MainActivity)
            5 -> WelcomeActivity.runFinishTask(b as WelcomeActivity)
            6 -> `WelcomeAdActivity$initBanner$1`.onBannerReady(b as WelcomeAdActivity)
            else -> `WelcomeSubActivity$startPlayer$1`.onPlayerPrepared(b as WelcomeSubActivity)
        }
    }
}
