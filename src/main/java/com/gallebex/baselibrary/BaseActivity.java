/*
 * Gives each activity shared UI helpers and registers it with AppManager from onCreate until
 * onDestroy. The plain and titled loading popups are created once and reused, while the
 * picture-progress popup is rebuilt on every showPicLoading. The share, save and capture methods
 * return LiveData that the caller observes. share and savePic set their value before returning;
 * captureViewLong fills it later, first on the main thread through the view's post and then from
 * the disk executor. appsFlyer registers a conversion listener with init before calling start with
 * the caller's request listener.
 */
package com.gallebex.baselibrary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.gallebex.baselibrary.utils.AppExecutors;
import com.gallebex.baselibrary.utils.AppManager;
import com.gallebex.baselibrary.utils.FileSaveUtils;
import com.gallebex.baselibrary.utils.LogPrint;
import com.gallebex.baselibrary.utils.PrefShare;
import com.gallebex.baselibrary.utils.ShareUtil;
import com.gallebex.baselibrary.utils.ToastMsg;
import com.gallebex.baselibrary.view.LoadingPicPopupView;
import com.google.gson.Gson;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.util.Map;

/**
 * Base of every screen: the loading popups (plain, titled, picture progress), save/share of
 * pictures, the AppsFlyer start, and registration in AppManager.
 */
public class BaseActivity extends AppCompatActivity {

    // AppsFlyer dev key (placeholder)
    private static final String AF_DEV_KEY = "";

    /**
     * Created on the first showLoading and re-shown on later calls; dismissLoading does nothing
     * before that first call.
     */
    private LoadingPopupView loadingPopup;
    /**
     * Same lazy lifecycle as loadingPopup, but its title is set on every show and it closes after
     * a caller-given delay.
     */
    private LoadingPopupView subLoadingPopup;
    /**
     * The picture-progress popup of the last showPicLoading; kept after it is dismissed.
     */
    public LoadingPicPopupView loadingPicPopupView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so AppManager holds this activity only between
        // the two callbacks.
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
    }

    // Modal: only Back closes it.
    private PopupInfo modalInfo() {
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnBackPressed = true;
        popupInfo.isDismissOnTouchOutside = false;
        return popupInfo;
    }

    ////////加载框/////////////
    public void showLoading() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopupView(this, R.layout.loading_center_impl);
            loadingPopup.popupInfo = modalInfo();
        }
        loadingPopup.show();
    }

    public void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    /**
     * 带文字的加载框；已显示时只更新文字
     */
    public void showSubLoading(String title) {
        if (subLoadingPopup == null) {
            subLoadingPopup = new LoadingPopupView(this, R.layout.loading_center_impl);
            subLoadingPopup.popupInfo = modalInfo();
        }
        subLoadingPopup.setTitle(title);
        subLoadingPopup.show();
    }

    public void dismissSubLoading(long delay) {
        if (subLoadingPopup != null) {
            // Does nothing if showSubLoading was never called; otherwise the same instance closes
            // after delay.
            subLoadingPopup.delayDismiss(delay);
        }
    }

    /**
     * 图片处理进度框，每次新建
     */
    public void showPicLoading() {
        // A popup still open from an earlier call is closed first, so the field only ever refers
        // to the newest one.
        if (loadingPicPopupView != null) {
            loadingPicPopupView.dismiss();
        }
        loadingPicPopupView = new LoadingPicPopupView(this);
        loadingPicPopupView.popupInfo = modalInfo();
        loadingPicPopupView.show();
    }

    public void dismissPicLoading() {
        if (loadingPicPopupView != null) {
            loadingPicPopupView.dismiss();
        }
    }

    /**
     * After setProgress(100): the full ring shows for a second, then the popup closes.
     */
    public void startDownTimer() {
        if (loadingPicPopupView != null) {
            // Does nothing before the first showPicLoading; otherwise the latest popup closes
            // after 1000 ms.
            loadingPicPopupView.delayDismiss(1000);
        }
    }

    /**
     * 分享图片文件；文件不存在或分享失败时为false
     */
    public LiveData<Boolean> share(String path) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        try {
            // An empty path or a missing file gives false without calling ShareUtil, e.g.
            // share("") yields false.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                result.setValue(false);
            } else {
                ShareUtil.shareFile(this, path);
                result.setValue(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setValue(false);
        }
        return result;
    }

    /**
     * 保存图片到相册；值在返回前已设置（路径，失败为""）
     */
    public LiveData<String> savePic(Bitmap bitmap) {
        MutableLiveData<String> result = new MutableLiveData<>();
        // The save runs synchronously on the calling thread, so a large bitmap holds that thread
        // until it finishes.
        String path = FileSaveUtils.saveImageToGallery(this, bitmap);
        if (TextUtils.isEmpty(path)) {
            ToastMsg.show(this, "Picture save failed");
        }
        // Set on failure too, so observers get a value in both cases and must test it for
        // emptiness.
        result.setValue(path);
        return result;
    }

    /**
     * 把整个View（可超出屏幕高度）绘制成图片并保存到相册，得到路径（失败为""）
     */
    public LiveData<String> captureViewLong(final View view) {
        final MutableLiveData<String> result = new MutableLiveData<>();
        // Posted, so the visibility changes made just before the call are laid out first.
        view.post(() -> {
            final Bitmap bitmap;
            try {
                // Sized from the view's laid-out width and height; a width or height of 0 makes
                // createBitmap throw, and the result becomes "".
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
                result.setValue("");
                return;
            }
            // Drawing had to happen on the main thread, but the gallery write is moved to the disk
            // executor.
            AppExecutors.instance().diskIO().execute(() -> {
                String path = FileSaveUtils.saveImageToGallery(this, bitmap);
                // Recycled only after saveImageToGallery returns, because the save still reads the
                // pixels.
                bitmap.recycle();
                // postValue because this runs on a background thread, where LiveData's setValue
                // would throw.
                result.postValue(path);
            });
        });
        return result;
    }

    /**
     * Starts AppsFlyer with the given request listener. The conversion (attribution) data it
     * reports are kept as JSON in PrefShare's AfData.
     */
    public void appsFlyer(AppsFlyerRequestListener listener) {
        // init must come before start. The conversion listener registered here later stores the
        // attribution data or logs the failure.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Each success replaces the stored value with the whole map, serialised as one
                // JSON object by Gson.
                PrefShare.getInstance().saveAfData(new Gson().toJson(conversionData));
            }

            @Override
            public void onConversionDataFail(String error) {
                LogPrint.logE("AppsFlyer", "conversion data: " + error);
            }
        }, getApplicationContext());
        // init gets the application context, while start takes this activity; the caller's
        // listener reports whether the start request succeeded.
        AppsFlyerLib.getInstance().start(this, AF_DEV_KEY, listener);
    }
}
