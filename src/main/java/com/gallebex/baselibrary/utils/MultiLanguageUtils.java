package com.gallebex.baselibrary.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class MultiLanguageUtils {


    /**
     * app当前语言(获取系统当前的语言)
     */
    public static Locale getSystemLanguage(Context context) {
        // Reads the system's configuration, not the app's, through the deprecated single locale
        // field, so on API 24 and above this returns only the primary entry of its locale list.
        Resources resources = Resources.getSystem();
        Configuration configuration = resources.getConfiguration();
        return configuration.locale;
    }

    /**
     * app当前语言
     */
    public static Locale getAppLocale(Context context) {
        Resources resources = context.getResources();
        // Locale lists exist from API 24; older releases only have the single locale field, so the
        // branch keeps both paths returning the primary locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = resources.getConfiguration();
            LocaleList locales = configuration.getLocales();
            return locales.get(0);
        } else {
            Configuration configuration = resources.getConfiguration();
            return configuration.locale;
        }

    }
}
