// Stand-in for the Facebook SDK's activity lifecycle tracker. App events are dropped here, so
// there is nothing to track.
package tracking

import android.app.Application

object LifecycleTracker {
    fun startTracking(application: Application, appId: String?) {
    }
}
