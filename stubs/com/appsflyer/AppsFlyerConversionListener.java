// Stand-in for AppsFlyer's AppsFlyerConversionListener: receives the install's attribution
// (conversion) data, or the reason there is none.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);
}
