/*
 * Groups static helpers with no shared state. The message methods pass text or a resource id on to
 * ToastUtils2, and the link helpers read and append query parameters, with appendParam encoding
 * its value through encodeValue. The bitmap helpers return PNG bytes or size-bounded JPEG bytes
 * and can recycle the bitmap. downloadPic fetches a picture with Glide on an io thread, writes it
 * into the media store and shows the outcome on the main thread.
 */
package com.quarinex.component.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.format.ToastUtils2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Messages to the user, and the small helpers the chat, share and H5 code call under this name:
 * link query parameters, bitmap bytes, null-safe text, view visibility, saving a picture.
 */
public class ToastUtil {

    // ---- messages

    public static void show(Context context, String message) {
        ToastUtils2.show(context, message);
    }

    public static void showToast(Context context, String message) {
        ToastUtils2.show(context, message);
    }

    public static void showRes(Context context, int resId) {
        ToastUtils2.showRes(context, resId);
    }

    /** The error's message, when it has one. */
    public static void showError(Context context, Throwable error) {
        // A null error shows nothing; an error without a message passes null on to ToastUtils2.
        if (error != null) {
            ToastUtils2.show(context, error.getMessage());
        }
    }

    // ---- text and links

    public static String safeText(String text) {
        // Null becomes ""; any other text comes back as it is.
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return safeText(text);
    }

    public static String encodeValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form encoding in UTF-8: "a b&c" becomes "a+b%26c", with a space written as "+"
            // rather than "%20".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime supports UTF-8, so this branch exists only to satisfy the checked
            // exception.
            return value;
        }
    }

    /** The value of query parameter {@code key} in {@code url}, or null. */
    public static String getUrlParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            // The value comes back decoded, and a missing key gives null. A URI with no
            // hierarchical part, such as "mailto:x", throws UnsupportedOperationException, which
            // the catch below turns into null.
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    /** {@code url} with query parameter {@code key}={@code value} added (before any #fragment). */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || value == null) {
            // An empty url or key, or a null value, returns url unchanged; an empty value still
            // appends "key=".
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        String base = url;
        if (hash >= 0) {
            fragment = url.substring(hash);
            base = url.substring(0, hash);
        }
        String separator = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + separator + key + "=" + encodeValue(value) + fragment;
    }

    // ---- views

    public static void setGone(View view, boolean gone) {
        if (view != null) {
            // Gone rather than invisible, so the view gives up its layout space.
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }

    // ---- bitmaps

    /** The bitmap as PNG bytes; {@code recycle} frees the bitmap afterwards. */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling comes after compress, since the bytes are already in the stream; the caller
        // must not draw the bitmap again after passing true.
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** The bitmap as JPEG bytes of at most about 512 KB; {@code recycle} frees the bitmap. */
    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps quality down by 10 until the bytes fit in 512 KB: 100, then 90, and so on down to
        // 10, at most nine more tries. At quality 10 the loop stops even when the output is still
        // larger, so the size bound can be exceeded.
        while (out.size() > 512 * 1024 && quality > 10) {
            // reset empties the stream, so each try measures only its own output.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Downloads the picture at {@code url} into the gallery, then tells the user; the download is
     * bound to the screen's lifecycle.
     */
    public static void downloadPic(final Activity activity, LifecycleProvider<?> lifecycleProvider, final String url) {
        // A null activity or an empty url returns without any message.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Observable.fromCallable(() -> {
            // submit().get() blocks until Glide has the bitmap, which is why the callable runs on
            // the io scheduler. A failed load throws and ends in the error handler's failure
            // message.
            Bitmap bitmap = Glide.with(activity).asBitmap().load(url).submit().get();
            ContentValues values = new ContentValues();
            // The millisecond timestamp in the name keeps successive saves apart.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // When the media store refuses the row, the callable returns false and the user sees
            // the failure message.
            if (uri == null) {
                return false;
            }
            try (OutputStream os = activity.getContentResolver().openOutputStream(uri)) {
                // try-with-resources closes the stream; a null stream or a failed compress also
                // reports failure.
                return os != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
        })
                .compose(lifecycleProvider.<Boolean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> ToastUtils2.show(activity, saved ? "图片已保存到相册" : "图片保存失败"),
                        error -> ToastUtils2.show(activity, "图片保存失败"));
    }
}
