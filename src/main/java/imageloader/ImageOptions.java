/*
 * Each factory call returns a new Glide options object, so a caller may change its copy without
 * touching other loads.
 */
package imageloader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/** Shared Glide options of the image loaders. */
public final class ImageOptions {
    private ImageOptions() {
    }

    /** A cross-fade when a bitmap arrives. */
    public static BitmapTransitionOptions transitionOptions() {
        // Uses Glide's default fade duration.
        return BitmapTransitionOptions.withCrossFade();
    }

    /** The options every load of ImageUtils2 applies: none beyond the call's own. */
    public static RequestOptions defaultOptions() {
        return new RequestOptions();
    }
}
