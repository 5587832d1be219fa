/*
 * Starts a Glide load of a link into an ImageView. It picks a request manager from whatever
 * lifetime owner the caller passes, builds options for the placeholder and size, and hands the
 * view to the request. Nothing loads when the view is null or the owner is already going away.
 */
package com.daldenia.component.util.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image URL into an ImageView with Glide, at an {@link AppImageSize}, tied to the life of
 * {@code target} (an Activity, Fragment, View or Context; else the ImageView).
 */
public class ImageLoader {

    public static void loadImage(Object target, ImageView view, String url, AppImageSize size) {
        display(target, view, url, 0, size);
    }

    public static void display(Object target, ImageView view, String url, int placeholder, AppImageSize size) {
        if (view == null) {
            return;
        }
        // Null here means a finishing or destroyed Activity, or a Fragment without a context, so
        // the load is dropped instead of being started against an owner that is gone.
        RequestManager manager = requestManager(target, view);
        if (manager == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // Resource id 0 means no placeholder. Otherwise the same drawable shows while loading and
        // after a failure.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        // For MIDDLE this is 480, so the image is decoded to fit inside 480 x 480 keeping its
        // aspect ratio. ORIGINAL or a null size gives 0, and Glide then sizes the image to the
        // view.
        int pixels = size == null ? 0 : size.getPixels(view.getContext());
        if (pixels > 0) {
            options = options.override(pixels, pixels).fitCenter();
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = manager.load(url).apply(options);
        request.into(view);
    }

    private static RequestManager requestManager(Object target, ImageView view) {
        if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            return fragment.getContext() == null ? null : Glide.with(fragment);
        }
        if (target instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) target;
            return activity.isFinishing() || activity.isDestroyed() ? null : Glide.with(activity);
        }
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            return activity.isFinishing() || activity.isDestroyed() ? null : Glide.with(activity);
        }
        if (target instanceof View) {
            return Glide.with((View) target);
        }
        if (target instanceof Context) {
            return Glide.with((Context) target);
        }
        // A null target, or any type not listed above, falls back to the ImageView's own lifetime.
        return Glide.with(view);
    }
}
