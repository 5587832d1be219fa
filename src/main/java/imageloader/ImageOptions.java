package imageloader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

/** Shared Glide options of the image loaders. */
public final class ImageOptions {
    private ImageOptions() {
    }

    /** A cross-fade when a bitmap arrives. */
    public static BitmapTransitionOptions transitionOptions() {
        return BitmapTransitionOptions.withCrossFade();
    }
}
