// Stand-in for the Facebook SDK's ActivityLifecycleTracker. App events are dropped here, so
// there is nothing to track.
package com.facebook.appevents.internal

import android.app.Application

object ActivityLifecycleTracker {
    fun startTracking(application: Application, appId: String?) {
    }
}
