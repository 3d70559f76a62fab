package com.gallebex.baselibrary.imgutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.R;
import com.gallebex.baselibrary.BaseApplication;
import com.gallebex.baselibrary.utils.LogPrint;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoadUtil {
    public static void loadImage(Context context, Object url, ImageView imageView, int defaultImg) {
        // Glide is never handed a null model; a null url becomes "". The defaultImg request runs
        // as a thumbnail, so it shows until the full image is ready. It is not a placeholder or
        // error image.
        url = url == null ? "" : url;
        GlideApp.with(context)
                .load(url)
                .thumbnail(Glide.get(context).with(context).load(defaultImg))//加载低分辨率视图
                .diskCacheStrategy(DiskCacheStrategy.ALL)//所有缓存，加快加载速度
                .into(imageView);
    }

    /**
     * 加载bitmap
     *
     * @param context
     * @param bitmap
     * @param imageView
     */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        // The Bitmap is loaded as it is. No disk cache strategy is set here.
        GlideApp.with(context)
                .asBitmap()
                .load(bitmap)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param defaultImg 占位图
     */
    public static void loadCircleCropImage(Context context, Object url, ImageView imageView, int defaultImg) {
        // defaultImg shows while loading and, with no error drawable set, after a failure. url is
        // passed as given, including null.
        GlideApp.with(context)
                .load(url)
                .placeholder(defaultImg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * 加载gif
     *
     * @param context
     * @param resId
     * @param imageView
     */
    public static void loadGif(Context context, int resId, ImageView imageView) {
        // Setting ARGB_8888 as the default decode format keeps full colour depth for the gif
        // frames. setDefaultRequestOptions applies it to every request later started from this
        // RequestManager, not only to this one.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);
        GlideApp.with(context).setDefaultRequestOptions(requestOptions).asGif().load(resId).into(imageView);
    }

    /**
     * 加载gif
     *
     * @param context
     * @param resId
     * @param imageView
     */
    public static void loadGifImg(Context context, int resId, ImageView imageView, int defaultImg) {
        // Like loadGif, but without asGif(). A resource that is not a gif is still loaded, and
        // defaultImg is shown as a thumbnail first.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);
        GlideApp.with(context).setDefaultRequestOptions(requestOptions).load(resId)
                .thumbnail(Glide.get(context).with(context).load(defaultImg))
                .into(imageView);
    }

    /**
     * 加载优质源图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage1(Context context, Object url, ImageView imageView, int defaultImg) {
        //加载中显示的图片
        GlideApp.with(context)
                .load(url)
                .thumbnail(0.1f)//10分之一尺寸
                .thumbnail(Glide.get(context).with(context).load(defaultImg))//加载低分辨率视图
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//原样缓存，加快加载速度
                .into(imageView);
    }

    /**
     * 加载gif
     *
     * @param context
     * @param url
     * @param imageView
     * @param defaultImg
     */
    public static void loadBannerGifImage(Context context, Object url, ImageView imageView, int defaultImg) {
        // asGif() makes a non-gif source fail to load. The 0.1 thumbnail decodes the same gif at a
        // tenth of the target size so something shows early.
        GlideApp.with(context)
                .asGif()
                .load(url)
                .thumbnail(0.1f)//10分之一尺寸
                .diskCacheStrategy(DiskCacheStrategy.ALL)//所有缓存，加快加载速度
                .into(imageView);
    }

    /**
     * Same as the four-argument loadImage, but with no thumbnail fallback.
     */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        url = url == null ? "" : url;
        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//所有缓存，加快加载速度
                .into(imageView);
    }

    /**
     * Loads url blurred and hands the drawable to the view in a custom target, not
     * into(imageView). The listener gets 100 when the image is set and again when the load is
     * cleared, so it may see 100 more than once, and -1 when the load fails. requestOptions is
     * built but never applied, so only the transparent error drawable takes effect.
     */
    public static void loadImageBlur(final Context context, String url, final ImageView imageView, final ProgressListener listener) {
        url = url == null ? "" : url;
        // Blur radius 400 is passed as the transformation's first argument. A null url was turned
        // into "" above, so Glide still gets a non-null model.
        MultiTransformation<Bitmap> multi = new MultiTransformation<Bitmap>(
                new BlurTransformation(400)
        );

        RequestOptions requestOptions = new RequestOptions().fitCenter().placeholder(new ColorDrawable(BaseApplication.getContext().getResources().getColor(R.color.ps_color_transparent)));
        RequestOptions options = RequestOptions.bitmapTransform(multi)
                .error(new ColorDrawable(BaseApplication.getContext().getResources().getColor(R.color.ps_color_transparent)));
        GlideApp.with(context).load(url)
                .apply(options)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Null checks keep a late callback from touching a missing view. The
                        // listener is told only after the drawable has been set.
                        if (imageView != null && resource != null) {
                            imageView.setImageDrawable(resource);
                            if (listener != null) {
                                listener.onProgress(100);
                            }

                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (imageView != null) {
                            imageView.setImageDrawable(placeholder);
                        }
                        if (listener != null) {
                            listener.onProgress(100);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (imageView != null) {
                            imageView.setImageDrawable(errorDrawable);
                        }
                        if (listener != null) {
                            listener.onProgress(-1);
                        }
                    }

                });
    }

    public static void loadImageProgress(final Context context, String url, final ImageView imageView, final int defaultImg, final ProgressListener listener) {
        RequestBuilder imageRequest;


        imageRequest = Glide.get(context).with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(Target.SIZE_ORIGINAL);
        // Glide reports each outcome to the listener as a code. 100 means the bitmap was shown,
        // and -1 means the load failed or was cleared. In both failure cases defaultImg is drawn
        // instead. The target is bound to imageView (which callers must pass), so a new load into
        // the same view clears the earlier one; the original size keeps it from waiting on layout.
        imageRequest
                .load(url)
                .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        LogPrint.logI("", "------errorDrawable==" + errorDrawable);
                        imageView.setImageDrawable(context.getDrawable(defaultImg));

                        if (listener != null) {
                            listener.onProgress(-1);

                        }
                    }

                    @Override
                    public void onResourceCleared(@Nullable Drawable placeholder) {
                        imageView.setImageDrawable(context.getDrawable(defaultImg));

                        LogPrint.logI("", "------placeholder==" + placeholder);
                        if (listener != null) {
                            listener.onProgress(-1);

                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogPrint.logI("", "------progress==" + resource);
                        imageView.setImageBitmap(resource);
                        if (listener != null) {
                            listener.onProgress(100);

                        }
                    }
                });
    }


    /**
     * Preloads url without any view and keeps only the source data on disk (DATA). A later load of
     * the same url can then decode from disk without downloading again.
     */
    public static void loadImageCache(Context context, String url, final ProgressListener listener) {
        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onProgress(100);
                        }
                        // Returning true marks the result as handled, so Glide does not pass it on
                        // to the preload target. Success and failure both report 100, so the
                        // listener learns only that the request finished. It cannot tell whether
                        // the image is now in the cache.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onProgress(100);
                        }
                        return true;
                    }
                })
                .preload();
    }
}
