package androidx.room

import android.content.Context
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.NetworkRequestMetric
import sdkcore.GateKeeperManager

// Runs the task selected by a with the objects b, c and d.
class e_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : Runnable {
    override fun run() {
        when (a) {
            0 -> QueryInterceptorDatabase.j(
                b as QueryInterceptorDatabase, c as SupportSQLiteQuery,
                d as QueryInterceptorProgram
            )
            1 -> {
                val applicationId = b as String
                val context = c as Context
                val gateKeepersKey = d as String
                val gateKeepers = GateKeeperManager.queryGateKeepers()
                // An empty result leaves the stored gatekeepers and timestamp unchanged. Callbacks
                // are still notified and the loading flag cleared.
                if (gateKeepers.length() != 0) {
                    GateKeeperManager.parseGateKeepers(applicationId, gateKeepers)
                    // Mode 0 is private, and apply() writes in the background.
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                        .putString(gateKeepersKey, gateKeepers.toString()).apply()
                    GateKeeperManager.timestamp = System.currentTimeMillis()
                }
                GateKeeperManager.notifyCallbacks()
                // Cleared last, so isLoading stays set while the result is parsed and stored.
                GateKeeperManager.isLoading.set(false)
            }
            2 -> SessionManager.a(b as SessionManager, c as Context, d as PerfSession)
            else -> TransportManager.e(b as TransportManager, c as NetworkRequestMetric, d as ApplicationProcessState)
        }
    }
}
