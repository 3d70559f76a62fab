// Stand-in for the Facebook SDK's app events activation: it records the application and its id
// for SdkCore; the activation event itself is dropped.
package events

import android.app.Application
import sdk.SdkCore

class EventLogger {
    companion object {
        fun activate(application: Application, applicationId: String?) {
            SdkCore.application = application
            SdkCore.appId = applicationId
        }
    }
}
