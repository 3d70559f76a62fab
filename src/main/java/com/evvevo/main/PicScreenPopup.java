/*
 * Full-screen viewer for one product picture, decoded from the entry's Base64 result and shown in
 * a zoomable PhotoView. Tapping the photo closes it, and the delete button opens a DeletePopup
 * confirmation. The save button decodes the picture on a disk thread, then on the main thread
 * requests media permissions, writes the picture to the gallery and offers a SharePopup for the
 * saved file. Each user action is reported through OnClickListener.OnClickResult with a type code:
 * 0 for a confirmed delete, 1 for a started save and 2 for a share.
 */
package com.evvevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evvevo.R;
import com.evvevo.otherImg.SharePopup;
import com.luck.picture.lib.photoview.PhotoView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.gallebex.baselibrary.permission.PermissionInterceptor;
import com.gallebex.baselibrary.room.entity.ProductListEntity;
import com.gallebex.baselibrary.utils.AppExecutors;
import com.gallebex.baselibrary.utils.Base64Util;
import com.gallebex.baselibrary.utils.FileSaveUtils;
import com.gallebex.baselibrary.utils.ShareUtil;
import com.gallebex.baselibrary.utils.ToastMsg;

import java.util.List;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;

public class PicScreenPopup extends FullScreenPopupView implements View.OnClickListener {

    /**
     * Entry whose Base64 result is displayed and saved; a null entry turns the save button into a
     * no-op.
     */
    private final ProductListEntity data;
    private final OnClickListener listener;
    private LinearLayout llDel, llSave;
    private PhotoView ivPhoto;
    /**
     * Created lazily by showLoading and reused on later saves.
     */
    private LoadingPopupView loadingPopup;


    public PicScreenPopup(@NonNull Context context, ProductListEntity data, OnClickListener listener) {
        super(context);
        this.data = data;
        this.listener = listener;
    }

    /**
     * Shown after a successful gallery save, with the returned file name; tapping share hands that
     * path to ShareUtil and reports type 2.
     */
    private void initShareTip(final String path) {
        BasePopupView popupView = new SharePopup(getContext(), new SharePopup.OnClickShareListener() {
            @Override
            public void OnClickShare() {
                ShareUtil.shareFile(PicScreenPopup.this.getContext(), path);
                if (listener != null) {
                    listener.OnClickResult(2);
                }
            }
        });
        // A back press does not close the share prompt, but a touch outside it does.
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
        popupInfo.i = Boolean.FALSE;
        popupInfo.q = true;
        popupInfo.o = 1;
        popupInfo.n = R.color.black;
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    private void initView() {
        ivPhoto = (PhotoView) findViewById(R.id.iv_photo);
        llDel = (LinearLayout) findViewById(R.id.ll_del);
        llSave = (LinearLayout) findViewById(R.id.ll_save);
        llDel.setOnClickListener(this);
        llSave.setOnClickListener(this);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pic_fullscreen_popup;
    }

    public interface OnClickListener {
        void OnClickResult(int type);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        if (vId == R.id.ll_del) {
            // Confirming reports type 0 and then closes this viewer too. The dialog also dismisses
            // itself after calling back, so both popups go away. Cancel or close only closes the
            // dialog and keeps the viewer open.
            BasePopupView deletePopup = new DeletePopup(getContext(), new DeletePopup.OnClickListener() {
                @Override
                public void OnClickResult() {
                    if (listener != null) {
                        listener.OnClickResult(0);
                    }
                    dismiss();
                }
            });
            // Same PopupInfo settings as the share prompt: not dismissed by a back press,
            // dismissed by a touch outside.
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isDismissOnBackPressed = Boolean.FALSE;
            popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
            popupInfo.i = Boolean.FALSE;
            popupInfo.q = true;
            popupInfo.o = 1;
            popupInfo.n = R.color.black;
            deletePopup.popupInfo = popupInfo;
            deletePopup.show();
        } else if (vId == R.id.ll_save) {
            // The loading dialog is shown only when there is data to save; the save dismisses it.
            if (data != null) {
                showLoading();
                // Decoding the Base64 string runs on the disk executor. The bitmap is then posted
                // back to the main thread, where savePic and the loading dialog do their UI work.
                AppExecutors.instance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = Base64Util.base64ToBitmap(data.getResultBase64());
                        AppExecutors.instance().mainThread().execute(new Runnable() {
                            @Override
                            public void run() {
                                savePic(bitmap);
                                dismissLoading();
                            }
                        });

                    }
                });
                // Type 1 is reported as soon as the background job is queued. That is before the
                // picture is decoded or saved, and whether or not the save later succeeds.
                if (listener != null) {
                    listener.OnClickResult(1);
                }
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        // Any exception while decoding is caught here, including one from a null entry, so the
        // viewer still opens, just without the picture set.
        try {
            ivPhoto.setImageBitmap(Base64Util.base64ToBitmap(data.getResultBase64()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Requests READ_MEDIA_IMAGES and READ_MEDIA_VIDEO through XXPermissions, with
     * PermissionInterceptor attached to the request. The bitmap is written with FileSaveUtils only
     * when every permission is granted. A non-empty returned name opens the share prompt, while an
     * empty name, an exception, a partial grant or a denial all end in the same failure toast.
     */
    public void savePic(Bitmap bitmap) {
        final Context mContext = getContext();
        XXPermissions permissionRequest = XXPermissions.with(mContext);
        permissionRequest.permission("android.permission.READ_MEDIA_IMAGES");
        permissionRequest.permission("android.permission.READ_MEDIA_VIDEO");
        permissionRequest.interceptor(new PermissionInterceptor());
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false when only some of the requested permissions were granted, and that
                // case counts as a failure.
                if (all) {
                    try {
                        String fileName = FileSaveUtils.saveImageToGallery(getActivity(), bitmap);
                        if (!TextUtils.isEmpty(fileName)) {
                            initShareTip(fileName);
                        } else {
                            ToastMsg.show(getContext(), "Picture save failed");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastMsg.show(getContext(), "Picture save failed");
                    }
                } else {
                    ToastMsg.show(getContext(), "Picture save failed");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

                ToastMsg.show(getContext(), "Picture save failed");
            }
        });
    }

    ////////加载框/////////////
    public void showLoading() {
        // The first call builds the dialog with the base library's loading layout, closable by
        // back press but not by an outside touch. Later calls just show the same instance again.
        if (loadingPopup == null) {
            // loading layout resource
            loadingPopup = new LoadingPopupView(getContext(), com.gallebex.baselibrary.R.layout.loading_center_impl);
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isDismissOnBackPressed = Boolean.TRUE;
            popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
            popupInfo.o = 1;
            popupInfo.n = R.color.black;
            loadingPopup.popupInfo = popupInfo;
            loadingPopup.show();
        } else {
            loadingPopup.show();
        }
    }

    public void dismissLoading() {
        // Does nothing if showLoading was never called.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }

    }


}
