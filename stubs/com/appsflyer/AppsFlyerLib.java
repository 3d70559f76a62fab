// Stand-in for AppsFlyer's AppsFlyerLib. There is no attribution service here: events are
// accepted and dropped, a start reports onSuccess to its request listener, and the conversion
// listener hears onConversionDataFail, since no attribution data exist. Callbacks run on the main
// thread.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.conversionListener = conversionListener;
        return this;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener requestListener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (requestListener != null) {
            main.post(requestListener::onSuccess);
        }
        AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            main.post(() -> listener.onConversionDataFail("No attribution data"));
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
