// Stand-in for the Facebook SDK's AppEventsConstants: the parameter names the app puts on events.
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
}
