/*
 * Static shortcuts that pick a target width and placeholder and send every image load through
 * load, which hands off to GlideImageHelper.loadImage. The middle and small variants read their
 * width from dimension resources through the ImageView's context, and the screen-width variants
 * get it from DeviceUtil. The default and placeholder variants pass width 0, so no size is
 * requested, and all variants here pass height 0. The deprecated loadUrl methods pass a null
 * context, leaving load to take the context from the ImageView.
 */
package com.daldenia.component.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.quarinex.component.R;
import com.quarinex.component.util.DeviceUtil;

/**
 * 图片加载库
 */
@Deprecated
public class ImageLoader2 {
    /* loading图就是resId的图 */
    public static void load(Object context, String uri, ImageView imageView, int width, int height, int resId, ImageLoadingListener2 listener) {
        // A null context falls back to the ImageView's context. With no view either there is
        // nothing to load into, so the call returns.
        if (context == null) {
            context = imageView != null ? imageView.getContext() : null;
        }

        if (context == null) {
            return;
        }
        GlideImageHelper.loadImage(context,  uri,imageView, width, height, resId, listener);
    }



    public static void loadMiddle(Object context, String uri, ImageView imageView, int resId) {
        loadMiddleWithListener(context, uri, imageView, resId, null);
    }

    public static void loadMiddleWithListener(Object context,String uri, ImageView imageView, int resId, ImageLoadingListener2 listener) {
        // The view's context is used only to read the size resource. The caller's context,
        // possibly null, still goes to load, which then falls back to this same view context. A
        // null view ends the call here.
        Context mContext = imageView != null ? imageView.getContext() : null;
        if (mContext == null) {
            return;
        }
        int width, height = 0;
        // Width is the pic_size_middle dimension in pixels, with height 0, so GlideImageHelper
        // asks for that width at quality 90 when it is positive.
        width = mContext.getResources().getDimensionPixelSize(R.dimen.pic_size_middle);
        if (imageView.getScaleType() == ImageView.ScaleType.FIT_XY) {
            load(context, uri, imageView, width, height, resId, listener);
        } else {
            load(context,  uri,imageView, width, height, resId, listener);
        }
    }

    /**
     * @deprecated 这里是加载图片的方法
     */
    @Deprecated
    public static void loadUrlMiddle(String url, ImageView imageView) {
        // A null context makes load use the ImageView's context, and the default icon serves as
        // both placeholder and error image.
        loadMiddleWithListener(null, url, imageView, R.drawable.ls_default_icon, null);
    }

    /**
     * @deprecated 这里是加载图片的方法
     */
    @Deprecated
    public static void loadUrlMiddleWithListener(String url, ImageView imageView, ImageLoadingListener2 listener) {
        loadMiddleWithListener(null, url, imageView, R.drawable.ls_default_icon, listener);
    }


    public static void loadDefault(Object context, String uri, ImageView imageView) {
        loadWithPlaceholder(context, uri, imageView, R.drawable.ls_default_icon, null);
    }
    public static void loadWithPlaceholder(Object context, String uri, ImageView imageView, int resId, ImageLoadingListener2 listener) {
        // Width 0 skips size rewriting, so the URL only gets the default quality. On the bitmap
        // path, resId 0 still yields the default icon.
        load(context,uri, imageView, 0, 0, resId, listener);
    }

    /**
     * @deprecated 这里是加载图片的方法
     */
    @Deprecated
    public static void loadUrlDefault(String url, ImageView imageView) {
        loadUrlWithPlaceholder(url, imageView, R.drawable.ls_default_icon, null);
    }
    /**
     * @deprecated 这里是加载图片的方法
     */
    @Deprecated
    public static void loadUrlWithPlaceholder(String url, ImageView imageView, int resId, ImageLoadingListener2 listener) {
        loadWithPlaceholder(null, url, imageView, resId, listener);
    }

    public static void loadScreenWidth(Object context, String uri, ImageView imageView) {
        loadScreenWidthWithListener(context, uri, imageView, R.drawable.ls_default_icon, null);
    }

    public static void loadScreenWidthWithListener(Object context, String url, ImageView imageView, int resId, ImageLoadingListener2 listener) {
        int width, height = 0;
        // Requests an image as wide as the screen in pixels, with height 0.
        width = DeviceUtil.getScreenWidth();
        if (imageView.getScaleType() == ImageView.ScaleType.FIT_XY) {
            load(context, url, imageView, width, height, resId, listener);
        } else {
            load(context,  url,imageView, width, height, resId, listener);
        }
    }
    /**
     * @deprecated 这里是加载图片的方法
     */
    @Deprecated
    public static void loadUrlScreenWidth(String url, ImageView imageView) {
        loadScreenWidthWithListener(null, url, imageView, R.drawable.ls_default_icon, null);
    }

    /**
     * @deprecated 这里是加载图片的方法
     */
    @Deprecated
    public static void loadUrlScreenWidthWithListener(String url, ImageView imageView, ImageLoadingListener2 listener) {
        loadScreenWidthWithListener(null, url, imageView, R.drawable.ls_default_icon, listener);
    }

    public static void loadSmallWithPlaceholder(Object context,  String uri, ImageView imageView, int resId, ImageLoadingListener2 listener) {
        Context mContext = imageView != null ? imageView.getContext() : null;
        if (mContext == null) {
            return;
        }
        // Width is the pic_size_small dimension in pixels; the view null check above guards this
        // resource lookup.
        load(context, uri, imageView, mContext.getResources().getDimensionPixelSize(R.dimen.pic_size_small), 0, resId, listener);
    }

    public static void loadSmallWithListener(Object context,  String uri, ImageView imageView, ImageLoadingListener2 listener) {
        loadSmallWithPlaceholder(context, uri,  imageView, R.drawable.ls_default_icon, listener);
    }

    /**
     * @deprecated 这里是加载图片的方法
     */
    @Deprecated
    public static void loadUrlSmallWithPlaceholder(String url, ImageView imageView, int resId, ImageLoadingListener2 listener) {
        loadSmallWithPlaceholder(null, url, imageView, resId, listener);
    }

    /**
     * @deprecated 这里是加载图片的方法
     */
    @Deprecated
    public static void loadUrlSmallWithListener(String url, ImageView imageView, ImageLoadingListener2 listener) {
        loadSmallWithPlaceholder(null, url, imageView, R.drawable.ls_default_icon, listener);
    }
}
