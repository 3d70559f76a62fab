package androidx.room

import appevents.FlushStateHolder
import com.facebook.appevents.FlushReason
import com.google.firebase.perf.metrics.AppStartTrace
import com.evvevo.subvip.SubVipActivity
import com.evvevo.subvip.`SubVipActivity$initPlay$1`
import com.evvevo.test.TestActivity
import com.evvevo.test.`TestActivity$onClick$2`
import com.evvevo.welcome.WelcomeActivity
import com.evvevo.welcome.WelcomeAdActivityNew
import com.evvevo.welcome.`WelcomeAdActivityNew$initBanner$1`
import com.evvevo.welcome.WelcomeSubActivity
import com.evvevo.welcome.`WelcomeSubActivity$startPlayer$1`

// Runs the task selected by a on the object b.
class c_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        // Any a outside 0–7 treats b as a Runnable. A null b does nothing.
        when (a) {
            0 -> InvalidationTracker.a(b as InvalidationTracker)
            // Here b is the flush reason, not the object the task runs on.
            1 -> FlushStateHolder.flush(b as FlushReason)
            2 -> AppStartTrace.a(b as AppStartTrace)
            3 -> `SubVipActivity$initPlay$1`.onPlayerCompleted(b as SubVipActivity)
            4 -> `TestActivity$onClick$2`.applyClickResult(b as TestActivity)
            5 -> WelcomeActivity.runStartTask(b as WelcomeActivity)
            6 -> `WelcomeAdActivityNew$initBanner$1`.onBannerReady(b as WelcomeAdActivityNew)
            7 -> `WelcomeSubActivity$startPlayer$1`.onPlayerCompleted(b as WelcomeSubActivity)
            else -> (b as Runnable?)?.run()
        }
    }
}
