/*
 * Builds the form-field maps that the HttpClient endpoints send. getDefaultBodyParam gathers a
 * common set of device and user fields (device id, language, brand, OS version, app version, time
 * zone, total memory and fixed constant values). Each request method adds its own fields on top of
 * that set, logs the map and returns it. A lazily created singleton stores the application context
 * in a static field that the static memory helpers also read. Exceptions while filling a map are
 * printed and swallowed, and the partly filled map is still returned.
 */
package com.gallebex.baselibrary.http;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.gallebex.baselibrary.BaseApplication;
import com.gallebex.baselibrary.utils.DeviceIdUtil;
import com.gallebex.baselibrary.utils.DeviceUtils;
import com.gallebex.baselibrary.utils.LogPrint;
import com.gallebex.baselibrary.utils.MultiLanguageUtils;
import com.gallebex.baselibrary.utils.PrefShare;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class RequestInfoData {
    /**
     * Static but set only in the constructor, so getAvailMemory and getTotalMemory need an
     * instance to have been created first; each new instance overwrites it with its application
     * context.
     */
    static Context mContext;

    String TAG = "RequestInfoData";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile RequestInfoData requestInfoData;

    /**
     * Filled in the constructor and refilled by getDefaultBodyParam whenever it is empty.
     */
    private String language;
    private String devId;



    /**
     * Only the first caller's context is used; later contexts are ignored once the singleton
     * exists.
     */
    public static RequestInfoData getInstance(Context context) {
        if (requestInfoData == null) {
            synchronized (RequestInfoData.class) {
                if (requestInfoData == null) {
                    requestInfoData = new RequestInfoData(context);
                }
            }
        }
        return requestInfoData;
    }

    /**
     * Keeps the application context rather than the one passed in, so a passed Activity is not
     * held, then caches the language.
     */
    public RequestInfoData(Context context) {
        this.mContext = context.getApplicationContext();

        getLanguage();
    }

    /**
     * Reads free memory in bytes from ActivityManager.MemoryInfo.availMem and formats it with
     * Formatter.formatFileSize into a size string.
     */
    public static String getAvailMemory() {// 获取android当前可用内存大小

        ActivityManager am = (ActivityManager) mContext. getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return Formatter.formatFileSize(mContext, mi.availMem);// 将获取的内存大小规格化
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取当前手机语言设置
     */

    private String getLanguage() {
        // Uses MultiLanguageUtils rather than Locale.getDefault, unlike getSystemLanguage below,
        // and stores the result in the language field.
        language = MultiLanguageUtils.getSystemLanguage(mContext).getLanguage();
        return language;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getTimeZone() {
        // The daylight-saving short name only while daylight time is in effect, else the standard one.
        return TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(new Date()), TimeZone.SHORT);
    }

    /**
     * Reads only the first line of /proc/meminfo, the MemTotal entry in kilobytes, and returns it
     * formatted as a size string.
     */
    public static String getTotalMemory() {// 获取android总运行内存

        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] tokens;
        long totalMemory = 0;
        try {
            FileReader localFileReader = new FileReader(memInfoPath);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            firstLine = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            tokens = firstLine.split("\\s+");
            // tokens[1] is the kilobyte count: for a first line "MemTotal:  3882504 kB" the split
            // gives [MemTotal:, 3882504, kB], and 3882504 × 1024L = 3,975,684,096 bytes; the L
            // keeps the product in long range.
            totalMemory = Integer.valueOf(tokens[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
            localBufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // If reading fails with IOException, totalMemory stays 0 and the formatted zero size is
        // returned.
        return Formatter.formatFileSize(mContext, totalMemory);// Byte转换为KB或者MB，内存大小规格化
    }

    /**
     * Default fields plus googleMadid, set to the given id even when it is null.
     */
    public Map<String, String> Init(String googleMadId) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            stringMap.put("googleMadid", googleMadId);
            LogPrint.logD(TAG, "-----Init===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    /**
     * Default fields plus the campaign passed in; a null campaign is put as null, unlike in
     * getAnnouncement.
     */
    public Map<String, String> getAdSubscribeDetail(String campaign) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            stringMap.put("campaign", campaign);
            LogPrint.logD(TAG, "-----getSubscribeDetail===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    /**
     * Sends only the default fields.
     */
    public Map<String, String> getAnalysePalm() {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {

            LogPrint.logD(TAG, "-----getAnalysePalm===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    public Map<String, String> getAnnouncement(String requestType, String interfaceType, String campaign) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            // TextUtils.isEmpty is true for both null and "", so either becomes "originalDefault".
            if (TextUtils.isEmpty(campaign))
                campaign = "originalDefault";
            stringMap.put("requestType", requestType);
            stringMap.put("interfaceType", interfaceType);
            stringMap.put("campaign", campaign);
            LogPrint.logD(TAG, "-----getAnnouncement===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    /**
     * Returns a new HashMap on every call, so request methods can add or overwrite keys freely; a
     * later put with the same key replaces the default value.
     */
    public Map<String, String> getDefaultBodyParam() {
        Map<String, String> stringMap = new HashMap<>();
        // A stored device id wins, and DeviceIdUtil is asked only when the stored one is null or
        // empty. The same id is sent as both openudid and imei.
        String devId = PrefShare.getInstance().getDevId();
        if (TextUtils.isEmpty(devId)) {
            devId = DeviceIdUtil.getDeviceId(mContext);
        }
        // App version comes from BaseApplication's context, not from mContext.
        String versionName = DeviceUtils.getVersionName(BaseApplication.getContext());

        try {
            // Every put below sits in one try block, so if one throws, the keys after it are
            // missing from the returned map.
            String ui = PrefShare.getInstance().getUserId();
            stringMap.put("deviceIp", "");
            stringMap.put("language", TextUtils.isEmpty(language) ? getLanguage() : language);//语言
            stringMap.put("deviceName", getDeviceBrand() + "," + getSystemVersion());
            stringMap.put("openudid", devId);
            stringMap.put("applyAmount", "");
            stringMap.put("entranceTyxxpe", "");
            stringMap.put("osv", getSystemVersion());      //系统版本
            stringMap.put("ui", ui);
            stringMap.put("appId", "");
            stringMap.put("registrationId", "");
            stringMap.put("jailbreak", "0");
            // Calls getTotalMemory, which re-reads /proc/meminfo for every map built.
            stringMap.put("memorySizeMax", getTotalMemory());            //最大内存
            stringMap.put("lat", "");
            stringMap.put("virtualMachine", "0");
            stringMap.put("c", "1");
            stringMap.put("proxyIp", "0");
            stringMap.put("lng", "");
            stringMap.put("ch", "2");

            stringMap.put("idfa", "");
            stringMap.put("format", "json");
            stringMap.put("timeZone", getTimeZone());

            stringMap.put("t", "");
            stringMap.put("pf", getDeviceBrand());
            stringMap.put("v", versionName);
            stringMap.put("imei", devId);
            stringMap.put("pi", "0");
            stringMap.put("pm", getDeviceBrand() + "," + getSystemVersion());
            stringMap.put("availableCapacityRate", "0.03");
            stringMap.put("memorySizeAvailable", "1.88");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    /**
     * userTimeId is the current epoch time in milliseconds as a decimal string, taken when the map
     * is built.
     */
    public Map<String, String> getDeleteResultInfo(String productId) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            stringMap.put("userTimeId", System.currentTimeMillis() + "");
            stringMap.put("productId", productId);
            LogPrint.logD(TAG, "-----getDeleteResultInfo===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    public Map<String, String> getFeedback(String feedContent) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            stringMap.put("feedContent", feedContent);
            LogPrint.logD(TAG, "-----Feedback===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    public Map<String, String> getFunctionComment(String startNum, String content) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            stringMap.put("startNum", startNum);
            stringMap.put("content", content);
            LogPrint.logD(TAG, "-----Feedback===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    public Map<String, String> getHomePage() {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            LogPrint.logD(TAG, "-----getHomePage===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    public Map<String, String> getPicHandleResult(String productId, String imgBase64, String imgInfo) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            stringMap.put("productId", productId);
            stringMap.put("imgBase64", imgBase64);
            stringMap.put("imgInfo", imgInfo);
            stringMap.put("userTimeId", System.currentTimeMillis() + "");
            LogPrint.logD(TAG, "-----getPicHandleResult===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    /**
     * Unlike getAdSubscribeDetail, reads campaign from PrefShare at call time, so it carries the
     * last stored value.
     */
    public Map<String, String> getSubscribeDetail(String type) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            String campaign = PrefShare.getInstance().getCampaign();
            stringMap.put("type", type);
            stringMap.put("campaign", campaign);
            LogPrint.logD(TAG, "-----getSubscribeDetail===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    public Map<String, String> getUpdatePicHandle(String base64Img, String imgInfo) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            stringMap.put("base64Img", base64Img);
            stringMap.put("imgInfo", imgInfo);
            LogPrint.logD(TAG, "-----getUpdatePicHandle===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    /**
     * Each of the four values is put as given, null included.
     */
    public Map<String, String> setCheckOrder(String orderCode, String productId, String transactionId, String receiptData) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            stringMap.put("orderCode", orderCode);
            stringMap.put("productId", productId);
            stringMap.put("transactionId", transactionId);
            stringMap.put("receiptData", receiptData);
            LogPrint.logD(TAG, "-----setCheckOrder===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }


    /**
     * Logs the raw arguments first, then builds the default map even when it will be discarded.
     */
    public  Map<String, String> setDataBury(String operationType, String operationStatus, String productId, String subscribeId, String announcementId) {
        LogPrint.logD(TAG, "-----setDataBury===operationType:" + operationType + "==operationStatus:" + operationStatus + "==productId:" + productId + "==subscribeId:" + subscribeId + "==announcementId:" + announcementId);
        Map<String, String> stringMap = getDefaultBodyParam();
        // Returns null when operationType equals "100" or operationStatus equals "0";
        // TextUtils.equals is null-safe. E.g. ("100", "1") gives null, ("5", "0") gives null,
        // ("5", "1") gives a map.
        if (!TextUtils.equals(operationType, "100") && !TextUtils.equals(operationStatus, "0")) {
            try {
                // Null or empty arguments become "", so every event field is present in the map.
                operationType = TextUtils.isEmpty(operationType) ? "" : operationType;
                operationStatus = TextUtils.isEmpty(operationStatus) ? "" : operationStatus;
                productId = TextUtils.isEmpty(productId) ? "" : productId;
                subscribeId = TextUtils.isEmpty(subscribeId) ? "" : subscribeId;
                announcementId = TextUtils.isEmpty(announcementId) ? "" : announcementId;
                stringMap.put("operationType", operationType);
                stringMap.put("operationStatus", operationStatus);
                stringMap.put("productId", productId);
                stringMap.put("subscribeId", subscribeId);
                stringMap.put("announcementId", announcementId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The map returned here is the one filled above; it still holds the default fields if
            // a put fails.
            return stringMap;
        }
        return null;
    }

    public Map<String, String> setOrderCodeData(String productId) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            stringMap.put("productId", productId);
            LogPrint.logD(TAG, "-----setOrderCodeData===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }

    public Map<String, String> setUploadAfData(String allAfData) {
        Map<String, String> stringMap = getDefaultBodyParam();
        try {
            // A null allAfData is sent as an empty field rather than left null.
            allAfData = TextUtils.isEmpty(allAfData) ? "" : allAfData;
            stringMap.put("allAfData", allAfData);
            LogPrint.logD(TAG, "-----setUploadAfData===" + stringMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringMap;
    }
}
