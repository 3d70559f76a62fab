// Stand-in for the Facebook SDK's LoggingBehavior: the kinds of SDK logging the app switches on.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS,
    GRAPH_API_DEBUG_INFO,
    GRAPH_API_DEBUG_WARNING
}
