/*
 * Wraps one SharedPreferences store, the default one for the context from
 * BaseApplication.getContext, behind a single instance created on first use. Each public pair ties
 * a fixed key to a private typed getter and saver. The savers write with commit, which blocks
 * until the value is stored. The public save methods discard commit's result and print any
 * exception instead of throwing. Missing keys read back as an empty string or zero, and onDestroy
 * drops both the store and the instance, so the next getInstance call builds a fresh one over the
 * same stored data.
 */
package com.gallebex.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gallebex.baselibrary.BaseApplication;

public class PrefShare {

    /**
     * The single shared instance; null before the first getInstance call and again after
     * onDestroy.
     */
    private static PrefShare prefShare = null;

    private SharedPreferences preferences;

    private Context context;

    private PrefShare() {
        // Needs BaseApplication to have a context ready, since the store is opened when the
        // instance is first built, not when the class loads.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
    }

    public static synchronized PrefShare getInstance() {
        // The method itself is synchronized, so only one caller at a time reaches this check, and
        // the constructor runs once until onDestroy clears the field.
        if (prefShare == null) {
            synchronized (PrefShare.class) {
                if (prefShare == null) {
                    prefShare = new PrefShare();
                }
            }
        }
        return prefShare;
    }

    /**
     * 清空内存
     */
    public void onDestroy() {
        // Callers must fetch getInstance again after this rather than keep an old reference,
        // because the old object no longer holds a store.
        preferences = null;
        prefShare = null;
    }

    /**
     * 根据key获取String
     *
     * @param key
     * @return the value
     */
    private synchronized String getString(String key) {
        // Absent keys come back as the empty string, so callers cannot tell an unset key from a
        // saved empty value.
        return preferences.getString(key, "");
    }


    /**
     * 根据key保存String
     *
     * @param key
     * @param value
     * @return return if save ok
     */
    private synchronized boolean saveString(String key, String value) {
        SharedPreferences.Editor i = preferences.edit();
        i.putString(key, value);
        // commit writes synchronously and returns false if the write fails; each save opens its
        // own editor, so every call commits exactly one value.
        return i.commit();
    }

    /**
     * 根据key保存Int
     *
     * @param key
     * @param value
     * @return return if save ok
     */
    private synchronized boolean saveInt(String key, int value) {
        SharedPreferences.Editor i = preferences.edit();
        i.putInt(key, value);
        return i.commit();
    }

    private synchronized int getInt(String key) {
        // Unset keys read as 0.
        return preferences.getInt(key, 0);
    }


    /**
     * 根据key保存double
     *
     * @param key
     * @param value
     * @return return if save ok
     */
    private synchronized boolean saveDouble(String key, double value) {
        // Doubles are kept as their String.valueOf text, so 2.5 is stored as "2.5" and must be
        // read back through getDouble rather than getInt or getLong.
        return saveString(key, String.valueOf(value));
    }

    /**
     * 根据key获取Double
     *
     * @param key
     * @return the value
     */
    private synchronized double getDouble(String key) {
        // Parses the text that saveDouble wrote with Double.valueOf, so a saved 2.5 comes back as
        // 2.5.
        String value = getString(key);
        return value != null ? Double.valueOf(value) : 0;
    }

    /**
     * 根据key保存Long
     *
     * @param key
     * @param value
     * @return return if save ok
     */
    private synchronized boolean saveLong(String key, long value) {
        SharedPreferences.Editor i = preferences.edit();
        i.putLong(key, value);
        return i.commit();
    }

    private synchronized Long getLong(String key) {
        // The primitive long from preferences is boxed into the Long return type; an unset key
        // gives 0.
        return preferences.getLong(key, 0);
    }


    public void remove(String key) {
        // Also written with commit, but the result is ignored, and unlike the save methods no
        // exception is caught here.
        preferences.edit().remove(key).commit();
    }

    public String getFirst() {
        return getString("first");
    }

    public void saveFirst(String version) {
        try {
            // The try prints any exception and returns normally, so the caller gets no sign that
            // nothing was stored; every public save method below follows the same pattern.
            saveString("first", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getTodayTime() {
        // Returns 0 until saveTodayTime has run; the Long from getLong is unboxed into the
        // primitive return.
        return getLong("todayTime_Art");
    }

    public void saveTodayTime(long version) {
        try {
            saveLong("todayTime_Art", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Long getAppOpenAdLoadTime() {
        return getLong("AppOpenAdLoadTime_Art");
    }

    public void saveAppOpenAdLoadTime(Long version) {
        try {
            // version is unboxed at this call, so a null argument throws inside the try, is
            // printed, and leaves the stored value unchanged.
            saveLong("AppOpenAdLoadTime_Art", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getProductItem() {
        return getString("ProductItem");
    }

    public void saveProductItem(String version) {
        try {
            saveString("ProductItem", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getComentPop() {
        return getString("comentPop");
    }

    public void saveComentPop(String version) {
        try {
            saveString("comentPop", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int from getInt is boxed, so this never returns null, and an unset key gives 0.
     */
    public Integer getComentPop1() {
        return getInt("ComentPop1");
    }

    public void saveComentPop1(int version) {
        try {
            saveInt("ComentPop1", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAfData() {
        return getString("AfData");
    }

    public void saveAfData(String version) {
        try {
            saveString("AfData", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDevId() {
        // Returns whatever saveDevId last wrote; this class generates no id itself and gives the
        // empty string when none is saved.
        return getString("deviceId");
    }

    public void saveDevId(String version) {
        try {
            saveString("deviceId", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getStartNum() {
        return getString("StartNum");
    }

    public void saveStartNum(String version) {
        try {
            saveString("StartNum", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUserId() {
        return getString("UserId");
    }

    public void saveUserId(String version) {
        try {
            saveString("UserId", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearUser() {
        // Goes through getInstance rather than this object, so after onDestroy the keys are
        // removed through a fresh instance over the same store. Only these two keys are cleared;
        // UserId, UserData and the rest stay.
        getInstance().remove("HomeData");
        getInstance().remove("InitData");
    }

    public String getAdSubDetail() {
        return getString("AdSubDetail");
    }

    public void saveAdSubDetail(String version) {
        try {
            saveString("AdSubDetail", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getCampaign() {
        return getString("campaign");
    }

    public void saveCampaign(String version) {
        try {
            saveString("campaign", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getIntegrateAFSDK() {
        return getString("integrateAFSDK_Art");
    }

    public void saveIntegrateAFSDK(String version) {
        try {
            saveString("integrateAFSDK_Art", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getHomePageAdMark() {
        return getString("homePageAdMark");
    }

    public void saveHomePageAdMark(String version) {
        try {
            saveString("homePageAdMark", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getInitData() {
        // InitData is one of the two keys clearUser removes, so after clearUser this returns the
        // empty string.
        return getString("InitData");
    }

    public void saveInitData(String version) {
        try {
            saveString("InitData", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUserData() {
        return getString("UserData");
    }

    public void saveUserData(String version) {
        try {
            saveString("UserData", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHomeGuide() {
        return getString("HomeGuide");
    }

    public void saveHomeGuide(String version) {
        try {
            saveString("HomeGuide", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHomeGuideClick() {
        return getString("HomeGuideClick");
    }

    public void saveHomeGuideClick(String version) {
        try {
            saveString("HomeGuideClick", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPalmJson() {
        return getString("PalmJson");
    }

    public void savePalmJson(String version) {
        try {
            saveString("PalmJson", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPalmStatus() {
        // The stored key is "savePalmStatus", not "PalmStatus". Values saved under one key name
        // cannot be read under another, so renaming any key here loses what devices already hold.
        return getString("savePalmStatus");
    }

    public void savePalmStatus(String version) {
        try {
            saveString("savePalmStatus", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPalmPath() {
        return getString("savePalmPath");
    }

    public void savePalmPath(String version) {
        try {
            saveString("savePalmPath", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHaveStar() {
        return getString("HaveStar");
    }

    public void saveHaveStar(String version) {
        try {
            saveString("HaveStar", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSubItem() {
        // Like the palm keys, the stored name carries a "save" prefix, and the saver below must
        // keep writing the same literal.
        return getString("saveSubItem");
    }

    public void saveSubItem(String version) {
        try {
            saveString("saveSubItem", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }







    public String getHomeData() {
        // HomeData is also removed by clearUser, so after that call this reads as the empty
        // string.
        return getString("HomeData");
    }

    public void saveHomeData(String version) {
        try {
            saveString("HomeData", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getVipMark() {
        return getString("VipMark");
    }

    public void saveVipMark(String version) {
        try {
            saveString("VipMark", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
