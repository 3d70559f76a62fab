package androidx.room

import android.util.Log
import com.facebook.internal.FetchedAppSettingsManager
import com.evvevo.main.activity.MainActivity
import com.evvevo.main.activity.`MainActivity$initPlay$1`
import indexing.IndexingScheduler
import java.util.Timer
import java.util.TimerTask

// Runs the task selected by a with the objects b and c.
class i_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> QueryInterceptorDatabase.k(b as QueryInterceptorDatabase, c as String)
            1 -> {
                val scheduler = b as IndexingScheduler
                val indexingTask = c as TimerTask
                try {
                    // The old timer is cancelled first, so only one timer runs the task.
                    scheduler.indexingTimer?.cancel()
                    scheduler.lastRequest = null
                    // Restarts the indexing task once a second on a fresh timer
                    val timer = Timer()
                    // A TimerTask can be scheduled only once. Scheduling it again throws
                    // IllegalStateException, which is logged below.
                    timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                    scheduler.indexingTimer = timer
                } catch (e: Exception) {
                    Log.e(IndexingScheduler.TAG, "Error scheduling indexing job", e)
                }
            }
            2 -> (b as FetchedAppSettingsManager.a_2).onSuccess()
            else -> `MainActivity$initPlay$1`.onPlayerMessage(b as MainActivity, c as String)
        }
    }
}
