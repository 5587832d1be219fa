/*
 * A Glide CustomViewTarget that sends each stage of a load to the view's background. The
 * placeholder shows while loading, the result when ready, and the error drawable on failure. Glide
 * keeps the request on the view itself, so a new load into the same view replaces the previous
 * one.
 */
package imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** Puts a loaded image as a view's background (the update dialog's top picture). */
public class ViewBackgroundTarget extends CustomViewTarget<View, Drawable> {

    /** The int the callers pass (1) is not used: the drawable fills the view's background. */
    public ViewBackgroundTarget(@NonNull View view, int unused) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A null error or loading placeholder leaves the current background in place.
        if (errorDrawable != null) {
            view.setBackground(errorDrawable);
        }
    }

    @Override
    protected void onResourceLoading(@Nullable Drawable placeholder) {
        if (placeholder != null) {
            view.setBackground(placeholder);
        }
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // Clearing always resets the background, to null when there is no placeholder, so the view
        // stops showing a resource Glide may free.
        view.setBackground(placeholder);
    }
}
