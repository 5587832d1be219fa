/*
 * Builds Glide requests that load a resource id, a GIF or a remote image into an ImageView.
 * loadImage is the entry point for URIs: a trailing "#gif" sends the stripped URI to the GIF path,
 * and anything else goes to loadWithWidthAndListener. That method rewrites the URI through
 * ImageUrlHelper for size and quality, chooses a placeholder and bridges Glide's callbacks to an
 * ImageLoadingListener2. Each loader first requires a Context or Fragment, then gets its
 * RequestManager from getRequestManager, which binds the request to that Fragment's or Activity's
 * lifecycle.
 */
package com.daldenia.component.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarinex.component.R;

@Deprecated
public class GlideImageHelper {


    public static void loadResourceId(Object context, final Integer resourceId, final ImageView imageView) {
        // Returns without loading when the context is neither a Context nor a Fragment, null
        // included, because getRequestManager would otherwise cast it to Context.
        if (!(context instanceof Context) && !(context instanceof Fragment)) {
            return;
        }
        getRequestManager(context)
                .load(resourceId)
                .into(imageView);
    }

    public static void loadWithWidthAndListener(Object context, final String uri, final ImageView imageView, int width, int height, int placeholder, final ImageLoadingListener2 listener) {
        if (!(context instanceof Context) && !(context instanceof Fragment)) {
            return;
        }
        String url;
        // URIs containing this host substring are used as given. Any other URI with a positive
        // width is rewritten to that width at quality 90; for example, width 300 calls
        // withSizeAndQuality(uri, 300, 0, 90). A width of 0 or less only gets the default quality.
        if (uri != null && uri.contains("wx.qlogo.cn")) {
            url = uri;
        } else if (width > 0) {
            url = ImageUrlHelper.withSizeAndQuality(uri, width, 0, 90);
        } else {
            url = ImageUrlHelper.withDefaultQuality(uri);
        }

        // The listener receives the original uri, not the rewritten url, and its boolean is
        // returned to Glide, where true marks the event handled so Glide does not set the bitmap
        // or error drawable on the view itself. Only failure and completion are forwarded.
        RequestListener requestListener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (listener != null) {
                    return listener.onLoadingFailed(uri, imageView);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    return listener.onLoadingComplete(uri, imageView, resource);
                }
                return false;
            }
        };

        RequestManager requestManager = getRequestManager(context);

        // A positive placeholder is used as both placeholder and error image, 0 means the default
        // icon, and a negative value sets neither. Any exception while building or starting the
        // request is swallowed, so the call just returns.
        try {
            if (placeholder > 0) {
                requestManager
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .listener(requestListener)
                        .into(imageView);

                /* 默认采用default_icon */
            } else if (placeholder == 0) {
                requestManager
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ls_default_icon)
                        .error(R.drawable.ls_default_icon)
                        .listener(requestListener)
                        .into(imageView);

            } else {
                requestManager
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(requestListener)
                        .into(imageView);
            }
        } catch (Exception ignored) {
        }
    }


    public static void loadGifResourceId(Object context, final Integer resourceId, final ImageView imageView) {
        if (!(context instanceof Context) && !(context instanceof Fragment)) {
            return;
        }

        getRequestManager(context)
                .asGif()
                .load(resourceId)
                .into(imageView);
    }

    /**
     * Uses the same placeholder scheme as the bitmap path, except that the default icon is chosen
     * by -1, while 0 and other negatives set no placeholder. No size or quality rewriting is
     * applied to GIF URIs.
     */
    private static void loadGif(Object context, String uri, ImageView imageView, int placeholder, ImageLoadingListener2 listener) {
        if (!(context instanceof Context) && !(context instanceof Fragment)) {
            return;
        }
        RequestManager requestManager = getRequestManager(context);

        try {
            if (placeholder > 0) {
                requestManager
                        .asGif()
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);

                /* 默认采用default_icon */
            } else if (placeholder == -1) {
                requestManager
                        .asGif()
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ls_default_icon)
                        .error(R.drawable.ls_default_icon)
                        .into(imageView);

            } else {
                requestManager
                        .asGif()
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);

            }
        } catch (Exception ignored) {
        }
    }

    public static void loadWithPlaceholder(Object context, String uri, ImageView imageView, int resId) {
        loadImage(context, uri, imageView, 0, 0, resId, null);
    }

    public static void loadWithSize(Object context, String uri, ImageView imageView, int width, int height, int resId) {
        loadImage(context, uri, imageView, width, height, resId, null);
    }

    /**
     * 使用gif配对的请在地址后方加入后缀 "#gif"
     */
    public static void loadImage(Object context, String uri, ImageView imageView, int width, int height, int resId, ImageLoadingListener2 listener) {
        // Null or empty URIs become "" so endsWith can be called. "#gif" is 4 characters, so
        // "a.gif#gif" (length 9) is cut to substring(0, 5), "a.gif", before it is loaded as an
        // animated GIF.
        uri = TextUtils.isEmpty(uri) ? "" : uri;
        if (uri.endsWith("#gif")) {
            loadGif(context, uri.substring(0, uri.length() - 4), imageView, resId, listener);
        } else {
            loadWithWidthAndListener(context, uri, imageView, width, height, resId, listener);
        }

    }

    /**
     * Fragment is tested first, then Activity. Anything else is cast to Context, so the argument
     * must be one of these types or the cast throws.
     */
    public static RequestManager getRequestManager(Object context) {
        if (context instanceof Fragment) {
            return Glide.with((Fragment) context);
        } else if (context instanceof Activity) {
            return Glide.with((Activity) context);
        } else {
            return Glide.with((Context) context);
        }
    }
}
