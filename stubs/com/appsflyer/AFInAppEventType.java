// Stand-in for AppsFlyer's AFInAppEventType: the names of the in-app events the app logs.
package com.appsflyer;

public class AFInAppEventType {
    public static final String SUBSCRIBE = "af_subscribe";
    public static final String PURCHASE = "af_purchase";
}
