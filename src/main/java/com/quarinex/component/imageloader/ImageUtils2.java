package com.quarinex.component.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.component.R;
import com.quarinex.component.util.DeviceUtil;
import com.daldenia.component.util.image.ImageLoadingListener2;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import imageloader.ImageOptions;

import java.util.Locale;
import java.util.Set;

public class ImageUtils2 {
    /**
     * Used when displayUrlFull gets quality 0. It is also the fixed quality for toWebpUrl,
     * loadImageWithSize and sized Glide loads.
     */
    private static final int DEFAULT_QUALITY = 60;
    /**
     * Each template starts with "?", so appending one assumes the URL has no query yet. Only
     * displayUrlFull checks for an existing query; the other helpers append regardless.
     */
    public static final String WEBP_MOGR_FORMAT = "?imageMogr2/format/webp/quality/%d";
    public static final String WEBP_VIEW_FORMAT = "?imageView2/2/w/%d/h/%d/format/webp/q/%d";
    public static final String VIEW_FORMAT = "?imageView2/2/w/%d/h/%d/q/%d";

    private static int defaultQuality() {
        return DEFAULT_QUALITY;
    }

    public static void displayUrl(ImageView imageView, String url) {
        displayUrlWithSize(imageView, url, 0, 0);
    }

    public static void displayUrlWithQuality(ImageView imageView, String url, int quality) {
        displayUrlWithSizeAndQuality(imageView, url, 0, 0, quality);
    }

    public static void displayUrlWithSize(ImageView imageView, String url, int width, int height) {
        displayUrlWithSizeAndQuality(imageView, url, width, height, 0);
    }

    public static void displayUrlWithSizeAndQuality(ImageView imageView, String url, int width, int height, int quality) {
        displayUrlFull(imageView, url, width, height, quality, null);
    }

    public static void displayUrlFull(ImageView imageView, String url, int width, int height, int quality,
                                      DisplayImageOptions options) {
        // Stays null for a null or empty url, and that null is what the loader receives.
        String complete = null;
        if (!TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder(url);
            if (!isLocalUri(url)) {
                boolean append = true;
                // 0 means "use the default" (60). Negative values pass through unchanged into the
                // suffix.
                if (quality == 0) {
                    quality = defaultQuality();
                }
                // Any existing query parameter, or a parse failure, suppresses the suffix, so a
                // URL never gets a second "?" from here.
                try {
                    Set<String> queryNames = Uri.parse(url).getQueryParameterNames();
                    if (queryNames != null && queryNames.size() > 0) {
                        append = false;
                    }
                } catch (Exception ex) {
                    append = false;
                }
                if (append) {
                    builder.append(width == 0 && height == 0 ? String.format(Locale.CHINA, WEBP_MOGR_FORMAT, quality) : String.format(Locale.CHINA, WEBP_VIEW_FORMAT, width, height, quality));
                }
            }
            complete = builder.toString();
        }
        // Without options, ImageLoader falls back to the default display options from its
        // configuration.
        if (options == null) {
            ImageLoader.getInstance().displayImage(complete, imageView);
        } else {
            ImageLoader.getInstance().displayImage(complete, imageView, options);
        }
    }

    public static void displayUrlWithSizeOptions(ImageView imageView, String url, int width, int height, DisplayImageOptions options) {
        displayUrlFull(imageView, url, width, height, 0, options);
    }

    public static void displayUrlWithQualityOptions(ImageView imageView, String url, int quality, DisplayImageOptions options) {
        displayUrlFull(imageView, url, 0, 0, quality, options);
    }

    public static void displayUrlWithOptions(ImageView imageView, String url, DisplayImageOptions options) {
        displayUrlWithQualityOptions(imageView, url, 0, options);
    }

    /**
     * defaultImage serves both the empty-URI and the failure case. A null config falls back to
     * RGB_565, which uses 2 bytes per pixel against ARGB_8888's 4. A null displayer falls back to
     * the library's default displayer. IN_SAMPLE_POWER_OF_2 subsamples by powers of two while
     * decoding.
     */
    public static DisplayImageOptions buildDisplayOptions(int defaultImage, int loadingImage, BitmapDisplayer displayer, Bitmap.Config config) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(config == null ? Bitmap.Config.RGB_565 : config)
                .considerExifParams(true)
                .displayer(displayer == null ? DefaultConfigurationFactory.createBitmapDisplayer() : displayer)
                .build();
    }

    public static void displayImageDefault(String url, ImageView imageView) {
        displayImage2(url, imageView, null);
    }

    /**
     * The URL is passed exactly as given, with none of the suffix logic of displayUrlFull.
     */
    public static void displayImage2(String url, ImageView imageView, DisplayImageOptions options) {
        if (options == null) {
            ImageLoader.getInstance().displayImage(url, imageView);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView, options);
        }
    }

    /**
     * 组装图片地址，根据网络环境选择质量参数
     */
    public static String buildNetworkUrl(Context context, String pic, int width, int height) {
        // Quality is 60 on Wi-Fi or a mobile network and 30 otherwise. Example: 200x200 on Wi-Fi
        // appends "?imageView2/2/w/200/h/200/format/webp/q/60".
        pic =
                appendImageView2Params(pic, width, height, DeviceUtil.isWifi(context)
                        || DeviceUtil.isMobileNetwork(context) ? 60 : 30);
        return pic;
    }

    public static String toWebpUrl(String pic) {
        if (TextUtils.isEmpty(pic)) {
            return "";
        }
        if (pic.startsWith("drawable://") || pic.startsWith("file://")) {
            return pic;
        }
        StringBuilder builder = new StringBuilder(pic);
        // Unlike displayUrlFull, the suffix is appended even when pic already carries a query
        // string.
        builder.append(String.format(Locale.CHINA, WEBP_MOGR_FORMAT, defaultQuality()));
        return builder.toString();
    }

    public static String appendImageView2Params(String url, int width, int height, int quality) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("drawable://") || url.startsWith("file://")) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        String w = null;
        // For URLs on this host no query is added. Instead the last character is replaced by the
        // width's digits, so a URL ending in "/0" with width 132 ends in "/132". Height and
        // quality are ignored here.
        if (url.startsWith("http://wx.qlogo.cn/")) {
            w = String.valueOf(width);
            return builder.replace(builder.length() - 1, builder.length(), w).toString();
        } else {
            // Appended without checking for an existing query. Example: 100x80 at quality 30 adds
            // "?imageView2/2/w/100/h/80/format/webp/q/30".
            builder.append(String.format(WEBP_VIEW_FORMAT, width, height, quality));
        }
        return builder.toString();
    }

    /**
     * Same rules as appendImageView2Params, but the suffix uses VIEW_FORMAT, so it requests no
     * WebP conversion.
     */
    public static String appendImageViewParams(String url, int width, int height, int quality) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("drawable://") || url.startsWith("file://")) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        String w = null;
        if (url.startsWith("http://wx.qlogo.cn/")) {
            w = String.valueOf(width);
            return builder.replace(builder.length() - 1, builder.length(), w).toString();
        } else {
            builder.append(String.format(VIEW_FORMAT, width,
                    height, quality));
        }
        return builder.toString();
    }

    public static void displayWithSizeAndPlaceholder(Context context, String uri, ImageView imageView, int width, int height, int placeholder) {
        // Any width above 0 selects the sized suffix at quality 60, even when height is 0.
        // Otherwise only the WebP and quality suffix is added. A null or empty uri becomes "".
        uri = width > 0 ? appendImageView2Params(uri, width, height, DEFAULT_QUALITY) : toWebpUrl(uri);
        // Any exception raised while building or starting the Glide request is swallowed, so the
        // caller gets no signal of failure.
        try {
            // Placeholder rules: a positive value is a resource id used for both the loading and
            // the error drawable. -1 selects the built-in goods_image_loading drawable. Any other
            // value (0 or another negative) sets neither.
            if (placeholder > 0) {
                // DiskCacheStrategy.DATA caches the fetched source data on disk rather than the
                // decoded or transformed results.
                Glide.with(context)
                        .asBitmap()
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)

                        .placeholder(placeholder)
                        .error(placeholder)
                        .apply(ImageOptions.defaultOptions())
                        .into(imageView);
            } else if (placeholder == -1) {
                Glide.with(context)
                        .asBitmap()
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.goods_image_loading)
                        .error(R.drawable.goods_image_loading)
                        .apply(ImageOptions.defaultOptions())
                        .into(imageView);
            } else {
                Glide.with(context).asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .apply(ImageOptions.defaultOptions())
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }

    public static void displayOrErrorWithSize(Context context, String uri, int width, int height, ImageView imageView, int placeholder) {
        uri = TextUtils.isEmpty(uri) ? "file://error" : uri;
        displayWithSizeAndPlaceholder(context, uri, imageView, width, height, placeholder);
    }

    public static void displayOrErrorWithPlaceholder(Context context, String uri, ImageView imageView, int placeholder) {
        uri = TextUtils.isEmpty(uri) ? "file://error" : uri;
        displayWithSizeAndPlaceholder(context, uri, imageView, 0, 0, placeholder);
    }

    /**
     * A null or empty url counts as not local, but displayUrlFull only calls this after checking
     * for emptiness.
     */
    private static boolean isLocalUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("drawable://") || url.startsWith("file://");
    }

    public static void loadImageWithSize(String url, int width, int height, final ImageLoadingListener2 callback) {
        // Uses the fixed quality of 60 rather than a caller-supplied value.
        String dstSize = String.format(Locale.CHINA, WEBP_VIEW_FORMAT, width, height, DEFAULT_QUALITY);
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        // url must not be null, because contains would throw. Only "?imageView2/" and
        // "?imageMogr2/" block the suffix, so a URL with another query such as "?a=1" still gets a
        // second "?" part, and local URIs are not exempt.
        if (!url.contains("?imageView2/") && !url.contains("?imageMogr2/")) {
            builder.append(dstSize);
        }
        // Target size that the loader decodes the bitmap toward.
        ImageSize size = new ImageSize(width, height);
        // Forwards each event to callback when it is non-null. The FailReason is dropped because
        // ImageLoadingListener2.onLoadingFailed takes only the URI and view.
        ImageLoader.getInstance().loadImage(builder.toString(), size, new ImageLoadingListener() {

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (callback != null) {
                    callback.onLoadingCancelled(imageUri, view);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (callback != null) {
                    callback.onLoadingComplete(imageUri, view, loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callback != null) {
                    callback.onLoadingFailed(imageUri, view);
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (callback != null) {
                    callback.onLoadingStarted(imageUri, view);
                }
            }

        });
    }

    /**
     * Loads url exactly as given, with no suffix and no target size, and forwards events the same
     * way as loadImageWithSize.
     */
    public static void loadImage2(String url, final ImageLoadingListener2 callback) {
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                if (callback != null) {
                    callback.onLoadingStarted(s, view);
                }
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (callback != null) {
                    callback.onLoadingFailed(s, view);
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (callback != null) {
                    callback.onLoadingComplete(s, view, bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                if (callback != null) {
                    callback.onLoadingCancelled(s, view);
                }
            }
        });
    }
}
