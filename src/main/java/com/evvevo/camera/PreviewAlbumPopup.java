/*
 * Bottom popup that offers a camera button, a full gallery button and a four-column grid of recent
 * images. Constructing it requests media read permissions, and only when all are granted does it
 * query recently modified images into mData, the list the grid adapter built in onCreate also
 * displays. Tapping a grid image compresses it first unless it is already compressed, showing a
 * loading popup meanwhile; the chosen image, like a gallery pick, reaches
 * OnClickBtnListener.OnAlbumRet and the popup closes. The camera button requests CAMERA permission
 * and calls OnOpenCamera. The listener must be set before the user acts, or choices are dropped.
 */
package com.evvevo.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvevo.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnQueryDataSourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.gallebex.baselibrary.imgutils.GlideEngine;
import com.gallebex.baselibrary.imgutils.ImageFileCompressEngine;
import com.gallebex.baselibrary.imgutils.MeSandboxFileEngine;
import com.gallebex.baselibrary.permission.PermissionInterceptor;
import com.gallebex.baselibrary.utils.LogPrint;
import com.gallebex.baselibrary.utils.ToastMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class PreviewAlbumPopup extends BottomPopupView implements View.OnClickListener {
    String TAG = "PreviewAlbumPopup";
    private LinearLayout ll_camera;
    private LinearLayout ll_album;
    private Context mContext;
    private RecyclerView rv_recent;
    private GriListAdapter adapter;
    /**
     * Final so the adapter created in onCreate and the media query callback always share the same
     * list instance.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private OnClickBtnListener listener;
    private LoadingPopupView loadingPopup;

    public PreviewAlbumPopup(@NonNull Context context) {
        super(context);
        mContext = context;
        // 获取权限
        getPermission();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.album_bottom_popup;
    }

    /**
     * Runs from the constructor, so the media query can finish before onCreate has built the grid.
     */
    public void getPermission() {
        XXPermissions request = XXPermissions.with(mContext);
        request.permission("android.permission.READ_MEDIA_IMAGES");// 读取媒体图片
        request.permission("android.permission.READ_MEDIA_VIDEO");
        request.interceptor(new PermissionInterceptor());
        request.request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List list, boolean all) {
                        // A partial grant leaves the grid empty; the recent-image query needs
                        // every requested permission.
                        if (!all) {
                            return;
                        }
                        //权限授权成功后
                        pictureSelector();
                    }

                    @Override
                    public void onDenied(List list, boolean never) {

                    }
                });
    }


    /**
     * Queries images newest first by modification date; the result list is copied into mData
     * rather than replacing it, keeping the adapter's reference valid.
     */
    private void pictureSelector() {
        PictureSelector.create(mContext)
                .dataSource(SelectMimeType.ofImage())
                .setQuerySortOrder("date_modified DESC")
                .isPageStrategy(true,28,true)
                .obtainMediaData(new OnQueryDataSourceListener<LocalMedia>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onComplete(List<LocalMedia> data) {
                        int size = data.size();
                        LogPrint.logE("TAG", "---===" + size);
                        // Keeps at most the first 30 results, for example 45 returned images leave
                        // items 0 to 29 in the grid.
                        if (size > 30){
                            mData.clear();
                            for (int i = 0; i < 30; i++) {
                                mData.add(data.get(i));
                            }
                        } else {
                            mData.addAll(data);
                        }
                        // If the query completes before onCreate, adapter is still null; the data
                        // then waits in mData and appears when onCreate builds the adapter over
                        // the same list.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The camera path only proceeds when CAMERA permission is fully granted; a denial does
        // nothing and leaves the popup open.
        if (id == R.id.ll_camera) {
            // 打开相机
            XXPermissions request = XXPermissions.with(mContext);
            request.permission("android.permission.CAMERA");
            request.interceptor(new PermissionInterceptor());
            request.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            initJump();
                            // initJump already dismisses, and another dismiss is scheduled on the
                            // camera row 1000 ms later.
                            ll_camera.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                }
                            }, 1000);
                        }

                        @Override
                        public void onDenied(@NonNull List list, boolean b) {

                        }
                    });
        } else if (id == R.id.ll_album) {
            // 打开相册
            TitleBarStyle titleBarStyle = new TitleBarStyle();
            titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_all_bg));
            PictureSelectorStyle style = new PictureSelectorStyle();
            style.setTitleBarStyle(titleBarStyle);
            // Opens a single-choice image gallery that returns as soon as one image is tapped,
            // compresses through ImageFileCompressEngine, and delivers the result to
            // MeOnResultCallbackListener.
            PictureSelector.create(getContext())
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setSelectorUIStyle(style)
                    .setCompressEngine(new ImageFileCompressEngine())
                    .isDirectReturnSingle(true)
                    .setLanguage(LanguageConfig.ENGLISH)
                    .isOriginalControl(true)
                    .isDisplayCamera(false)
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .forResult(new MeOnResultCallbackListener());
        }
    }

    private void initJump() {
        if (listener != null) {
            listener.OnOpenCamera();
        }
        dismiss();
    }

    private void initJumpPreview(LocalMedia bean) {
        if (listener != null) {
            listener.OnAlbumRet(bean);
        }
        dismiss();
    }

    /**
     * Views must be bound and the adapter attached here, after the layout from getImplLayoutId is
     * inflated; the adapter wraps mData directly.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        rv_recent = (RecyclerView) findViewById(R.id.rv_recent);
        ll_camera = (LinearLayout) findViewById(R.id.ll_camera);
        ll_album = (LinearLayout) findViewById(R.id.ll_album);
        ll_camera.setOnClickListener(this);
        ll_album.setOnClickListener(this);
        rv_recent.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(mContext, 3f), false));
        rv_recent.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new GriListAdapter(mData);
        rv_recent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LocalMedia>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<LocalMedia, ?> adapter, @NonNull View view, int position) {
                LocalMedia bean = adapter.getItem(position);
                boolean isCompressed = bean.isCompressed();
                String realPath = bean.getRealPath();
                // Uncompressed items are compressed before being handed on, so the listener
                // receives a LocalMedia whose compressPath is set; an empty real path shows an
                // error toast and nothing is forwarded.
                if (!isCompressed) {
                    // 压缩
                    if (TextUtils.isEmpty(realPath) || realPath == null) {
                        ToastMsg.show(getContext(), "error");
                        return;
                    }
                    showLoading();
                    ImageCompression.compression(realPath, new OnImgCompressListener() {
                        @Override
                        public void onStart() {

                        }
                        @Override
                        public void onSuccess(String path, File file) {
                            // ImageCompression posts this on the main thread, so the toast and
                            // popup calls are safe here; the loading popup is dismissed on both
                            // success and failure.
                            if (file != null) {
                                bean.setCompressed(true);
                                bean.setCompressPath(file.getPath());
                                initJumpPreview(bean);
                            } else {
                                ToastMsg.show(getContext(), "error");
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onError() {
                            ToastMsg.show(getContext(), "error");
                            dismissLoading();
                        }
                    });
                }else{
                    // An item already marked compressed is forwarded as is, reusing its existing
                    // compressPath.
                    initJumpPreview(bean);
                }
            }
        });

    }

    /**
     * Receives the user's choice: OnOpenCamera after camera permission is granted, OnAlbumRet with
     * the picked or compressed LocalMedia.
     */
    public interface OnClickBtnListener {
        void OnOpenCamera();

        void OnAlbumRet(LocalMedia data);
    }

    public void setOnClickBtnListener(OnClickBtnListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class with a private constructor, so only this popup creates it; it reads TAG and
     * calls initJumpPreview on the enclosing popup.
     */
    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {
        private MeOnResultCallbackListener() {

        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (result != null) {
                try {
                    for (LocalMedia media : result) {
                        Log.i(TAG, "文件名: " + media.getFileName());
                        Log.i(TAG, "是否压缩:" + media.isCompressed());
                        Log.i(TAG, "压缩:" + media.getCompressPath());
                        Log.i(TAG, "初始路径:" + media.getPath());
                        Log.i(TAG, "绝对路径:" + media.getRealPath());
                        Log.i(TAG, "是否裁剪:" + media.isCut());
                        Log.i(TAG, "裁剪:" + media.getCutPath());
                        Log.i(TAG, "是否开启原图:" + media.isOriginal());
                        Log.i(TAG, "原图路径:" + media.getOriginalPath());
                        Log.i(TAG, "沙盒路径:" + media.getSandboxPath());
                        Log.i(TAG, "水印路径:" + media.getWatermarkPath());
                        Log.i(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
                        Log.i(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
                        Log.i(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                        Log.i(TAG, "文件大小: " + Formatter.formatFileSize(getActivity(), media.getSize()));

                        // Each result is forwarded; in single-selection mode that is one item, and
                        // an exception while logging or forwarding stops the loop and is only
                        // printed.
                        initJumpPreview(media);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Cancelling the gallery leaves this popup open with no callback to the listener.
         */
        @Override
        public void onCancel() {

        }
    }

    /**
     * The loading popup is created once and reused on later calls; back press can dismiss it but
     * touching outside cannot.
     */
    public void showLoading() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopupView(mContext, com.gallebex.baselibrary.R.layout.loading_center_impl);
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.r = true;
            popupInfo.isDismissOnBackPressed = true;
            popupInfo.isDismissOnTouchOutside = false;
            loadingPopup.popupInfo = popupInfo;
            loadingPopup.show();
        } else {
            loadingPopup.show();
        }
    }

    /**
     * Safe to call before any showLoading, since it does nothing while the loading popup was never
     * created.
     */
    public void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }
}
