// Stand-in for the Facebook SDK's AppEventsLogger. There is no analytics service here: events are
// accepted and dropped; activateApp records the application and its id for FacebookSdk.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application, String applicationId) {
        FacebookSdk.INSTANCE.setApplication(application);
        FacebookSdk.INSTANCE.setAppId(applicationId);
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    }
}
