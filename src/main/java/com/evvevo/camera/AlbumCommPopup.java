/*
 * Bottom popup that lets the user pick one image from a recent-images grid, the gallery or the
 * camera, and hands it on. The constructor requests media-read permission; once all of it is
 * granted, the newest images fill a 4-column grid. A grid tap or a gallery result goes through
 * initJumpPreview, which compresses the image if needed and then calls startJump. When clickFlag
 * is 0 and a callback is set, startJump passes the path to the callback. Otherwise the main-thread
 * handler either opens the preview screen or starts face detection. localMedia and realPath are
 * set before the handler reads them.
 */
package com.evvevo.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.gallebex.baselibrary.beans.HomePageBean;
import com.gallebex.baselibrary.imgutils.GlideEngine;
import com.gallebex.baselibrary.imgutils.ImageFileCompressEngine;
import com.gallebex.baselibrary.imgutils.ImageUtil;
import com.gallebex.baselibrary.imgutils.MeSandboxFileEngine;
import com.gallebex.baselibrary.permission.PermissionInterceptor;
import com.gallebex.baselibrary.utils.LogPrint;
import com.gallebex.baselibrary.utils.ToastMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class AlbumCommPopup extends BottomPopupView implements View.OnClickListener {
    private RecyclerView rv_recent;
    private LinearLayout ll_camera;
    private LinearLayout ll_album;
    private Activity mContext; //activity上下文对象
    private int mPosition;    //一级列表点击位置
    private GriListAdapter adapter;
    private AdPopupCallback popupCallback;
    private int clickFlag; //点击位置，0表示首页，其余的看tabTitle
    private String tabTitle; //点击tab的名称
    /**
     * A constructor sets at most one of these three; the others stay null. All three are forwarded
     * into the camera and preview bundles either way.
     */
    private HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO productDetailData;
    private HomePageBean.DataDTO.BannerItemDTO bannerData;
    private HomePageBean.DataDTO.RankItemDTO rankItemData;
    private String operationType;
    /**
     * Stays "0" unless the banner constructor supplies a value.
     */
    private String announcementId="0";
    /**
     * The media most recently passed to initJumpPreview. It is marked compressed in place and
     * later parcelled to the preview screen.
     */
    private LocalMedia localMedia;
    String TAG = "AlbumCommPopup";
    /**
     * Filled by the media query and given to the grid adapter in onCreate.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private LoadingPopupView loadingPopup;
    /**
     * Path given to startJump. Message 2 hands it to the face-detection task.
     */
    private String realPath = "";

    /**
     * Only this constructor takes a callback. With clickFlag 0, the chosen image path is delivered
     * to that callback instead of opening a screen. The permission request starts here, before the
     * popup is shown.
     */
    public AlbumCommPopup(@NonNull Activity context, int clickFlag, String operationType, AdPopupCallback callback) {
        super(context);
        this.operationType = operationType;
        this.popupCallback = callback;
        this.clickFlag = clickFlag;
        this.mContext = context;
        getPermission();
    }

    public AlbumCommPopup(@NonNull Activity context, HomePageBean.DataDTO.ProductItemDTO.ProductDetailItemDTO productDetailData, int clickFlag, String tabTitle, int mPosition, String operationType) {
        super(context);
        this.operationType = operationType;
        this.productDetailData = productDetailData;
        this.clickFlag = clickFlag;
        this.mContext = context;
        this.tabTitle = tabTitle;
        this.mPosition = mPosition;
        getPermission();
    }

    /**
     * The position argument becomes clickFlag and commonBannerCount becomes mPosition. Those are
     * the values later written under the "clickFlag" and "mPosition" bundle keys.
     */
    public AlbumCommPopup(@NonNull Activity context, HomePageBean.DataDTO.BannerItemDTO datum, int position, int clickFlag, int commonBannerCount, String operationType, String announcementId) {
        super(context);
        this.operationType = operationType;
        this.bannerData = datum;
        this.clickFlag = position;
        this.mContext = context;
        this.mPosition = commonBannerCount;
        this.announcementId = announcementId;
        getPermission();
    }

    /**
     * Same mapping as the banner constructor, but announcementId keeps its default "0".
     */
    public AlbumCommPopup(@NonNull Activity context, HomePageBean.DataDTO.RankItemDTO datum, int position, int clickFlag, int commonBannerCount, String operationType) {
        super(context);
        this.operationType = operationType;
        this.rankItemData = datum;
        this.clickFlag = position;
        this.mContext = context;
        this.mPosition = commonBannerCount;
        getPermission();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        rv_recent = findViewById(R.id.rv_recent);
        ll_camera = findViewById(R.id.ll_camera);
        ll_album = findViewById(R.id.ll_album);
        ll_camera.setOnClickListener(this);
        ll_album.setOnClickListener(this);
        // Four columns with 3 dp spacing, matching the 4-span grid manager on the next line.
        rv_recent.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(AlbumCommPopup.this.mContext, 3), false));
        rv_recent.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new GriListAdapter(mData);
        rv_recent.setAdapter(adapter);

        // A tapped grid image takes the same compress-and-jump path as a gallery result.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LocalMedia>() {
                    @Override
                    public void onClick(@NonNull BaseQuickAdapter<LocalMedia, ?> adapter, @NonNull View view, int position) {
                        LocalMedia media = AlbumCommPopup.this.adapter.getItem(position);
                        initJumpPreview(media);
                    }
                }
        );

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.album_bottom_popup;
    }

    /**
     * Asks for both media-read permissions. The grid is filled only when every requested
     * permission is granted; a partial grant or a denial leaves it empty.
     */
    public void getPermission() {
        XXPermissions request = XXPermissions.with(mContext);
        request.permission("android.permission.READ_MEDIA_IMAGES");
        request.permission("android.permission.READ_MEDIA_VIDEO");
        request.interceptor(new PermissionInterceptor());
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }
                pictureSelector();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_camera:
                // The camera opens only after the camera permission is fully granted.
                XXPermissions request = XXPermissions.with(mContext);
                request.permission("android.permission.CAMERA");
                request.interceptor(new PermissionInterceptor());
                request.request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        initCameraJump();
                    }

                    @Override
                    public void onDenied(@NonNull List permissions, boolean doNotAskAgain) {

                    }
                });
                break;
            case R.id.ll_album:
                // Opens the library gallery for a single image, with a themed title bar and
                // English text. The choice arrives in MeOnResultCallbackListener.onResult.
                TitleBarStyle mTitleBarStyle = new TitleBarStyle();
                mTitleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_all_bg));

                PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
                selectorStyle.setTitleBarStyle(mTitleBarStyle);
                PictureSelector.create(getContext())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine()) //  图片加载方式
                        .setSelectionMode(SelectModeConfig.SINGLE) // 单选还是多选，SelectModeConfig.MULTIPLE 多选模式
                        .setSelectorUIStyle(selectorStyle)
                        .setCompressEngine(new ImageFileCompressEngine())
                        .setLanguage(LanguageConfig.ENGLISH)
                        .isDirectReturnSingle(true)
                        .isOriginalControl(true)
                        .isDisplayCamera(false)
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .forResult(new MeOnResultCallbackListener());
                break;

        }
    }

    /**
     * 初始化拍摄
     */
    private void initCameraJump() {
        // With clickFlag 0, CameraActivity is opened through its helper and the captured path goes
        // to popupCallback. Any other flag starts CameraActivity with the same context keys that
        // the preview bundle uses.
        if (clickFlag == 0) {
            CameraActivity.jumpActivity(getContext(), "String", operationType, new CameraActivity.CameraRetListener() {
                @Override
                public void onPictureRet(@Nullable String path, int modelType) {
                    if (popupCallback != null) {
                        popupCallback.onAdJump(path);
                    }
                }
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("clickFlag", clickFlag);
            bundle.putString("tabTitle", tabTitle);
            bundle.putInt("mPosition", mPosition);
            bundle.putSerializable("productDetailData", productDetailData);
            bundle.putSerializable("bannerData", bannerData);
            bundle.putSerializable("rankItemData", rankItemData);
            bundle.putString("operationType", operationType);
            bundle.putString("announcementId", announcementId);
            Intent intent = new Intent(mContext, CameraActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
        // The popup closes one second after the camera is launched, in both branches.
        ll_camera.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);

    }

    //当弹窗关闭时执行
    @Override
    public void onDismiss() {
        // Also closes the loading popup, so it does not outlive this one.
        super.onDismiss();
        dismissLoading();
    }


    /**
     * An already-compressed image jumps at once with its compressed path. Otherwise the real path
     * is compressed first, with the loading popup showing. On success the media is marked
     * compressed, so picking it again skips compression. On a null file or an error, a toast is
     * shown and loading ends.
     */
    private void initJumpPreview(LocalMedia media) {
        this.localMedia = media;
        boolean compressed = media.isCompressed();
        String path = media.getRealPath();
        if (compressed) {
            startJump(media.getCompressPath());
        } else {
            // Guards against a missing real path before compression is attempted.
            if (TextUtils.isEmpty(path) || path == null) {
                ToastMsg.show(getContext(), "error");
                return;
            }
            showLoading();
            ImageCompression.compression(path, new OnImgCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    if (compressFile != null) {
                        localMedia.setCompressed(true);
                        localMedia.setCompressPath(compressFile.getPath());
                        startJump(compressFile.getPath());

                    } else {
                        ToastMsg.show(getContext(), "error");
                        dismissLoading();
                    }
                }

                @Override
                public void onError() {
                    ToastMsg.show(getContext(), "error");
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Stores the path first, because handler message 2 reads realPath.
     */
    public void startJump(String path) {
        realPath = path;

        // clickFlag 0 without a callback falls through to the handler branch below.
        if (clickFlag == 0 && popupCallback != null) {
            popupCallback.onAdJump(path);
            ll_camera.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
        }else{
            // Face detection is started through the main-thread handler even with zero delay, so
            // it runs after the current callback returns; a product without faceCheckMark "1"
            // goes straight to the preview.
            String faceCheckMark = productDetailData != null ? productDetailData.getFaceCheckMark() : bannerData != null ? bannerData.getFaceCheckMark() : rankItemData != null ? rankItemData.getFaceCheckMark() : null;
            // For example, a banner item whose faceCheckMark is "1" sends message 2 and starts
            // face detection. A null mark or "0" sends message 1 and opens the preview directly.
            handler.sendEmptyMessageDelayed(TextUtils.equals(faceCheckMark, "1") ? 2 : 1, 0);
        }
    }


    /**
     * Queries images newest-modified first. The query can finish before onCreate has built the
     * adapter; then only mData is filled, and onCreate later hands it to the adapter.
     */
    private void pictureSelector() {
        PictureSelector.create(mContext)
                .dataSource(SelectMimeType.ofImage())
                .setQuerySortOrder("date_modified DESC")
                .isPageStrategy(true, 28, true)
                .obtainMediaData(new OnQueryDataSourceListener<LocalMedia>() {
                    @Override
                    public void onComplete(List<LocalMedia> result) {
                        int size = result.size();
                        LogPrint.logE("TAG", "---===" + size);
                        // For example, 45 results clear mData and copy items 0 to 29. Twelve
                        // results are appended to mData as it stands.
                        if (size > 30) {
                            mData.clear();
                            for (int i = 0; i < 30; i++) {
                                mData.add(result.get(i));
                            }
                        } else {
                            mData.addAll(result);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Receives the gallery selection. Each item's details are logged and the item is sent through
     * initJumpPreview. Any exception is caught and printed, so it does not escape the picker
     * callback.
     */
    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        private MeOnResultCallbackListener() {
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            try {
                if (result != null) {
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

                        initJumpPreview(media);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Builds one loading popup on first use and reuses it afterwards. Back dismisses it; a touch
     * outside does not.
     */
    public void showLoading() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopupView(getContext(), com.gallebex.baselibrary.R.layout.loading_center_impl);
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isDismissOnBackPressed = Boolean.TRUE;
            popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            popupInfo.n = R.color.black;
            loadingPopup.popupInfo = popupInfo;
            loadingPopup.show();
        } else if (loadingPopup != null && !loadingPopup.isShow()) {
            loadingPopup.show();
        } else {
            if (loadingPopup != null) {
                // Already showing: nothing changes.
                loadingPopup.isShow();
            }
        }
    }

    public void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }


    /**
     * Receives the final image path when clickFlag is 0.
     */
    public interface AdPopupCallback {
        /**
         * 跳转操作
         */
        void onAdJump(String path2);
    }

    /**
     * Runs on the main looper. Message 0 ends loading with a "No face detected" toast, 1 opens
     * PicPreviewActivity, and 2 starts face detection on realPath with this handler.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismissLoading();
                    ToastMsg.show(mContext, "No face detected");
                    break;
                case 1:
                    // The bundle also carries localMedia, which by now holds its compressed path.
                    Bundle b = new Bundle();
                    b.putInt("clickFlag", clickFlag);
                    b.putString("tabTitle", tabTitle);
                    b.putInt("mPosition", mPosition);
                    b.putSerializable("productDetailData", productDetailData);
                    b.putSerializable("bannerData", bannerData);
                    b.putSerializable("rankItemData", rankItemData);
                    b.putParcelable("LocalMedia", localMedia);
                    b.putString("operationType", operationType);
                    b.putString("announcementId",announcementId);
                    Intent intent = new Intent(mContext, PicPreviewActivity.class);
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                    // The popup closes two seconds after the preview screen starts.
                    ll_camera.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 2000);
                    break;
                case 2:
                    ImageUtil.getFindFaceTask(realPath, handler);
                    break;
            }
        }
    };

}
