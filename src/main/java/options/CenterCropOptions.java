/*
 * Gives Glide request options for a centre crop through one static call; the private constructor
 * keeps the class from being instantiated.
 */
package options;

import com.bumptech.glide.request.RequestOptions;

/** Glide options that fill the target, cutting the overflow off evenly. */
public final class CenterCropOptions {

    private CenterCropOptions() {
    }

    public static RequestOptions create() {
        return RequestOptions.centerCropTransform();
    }
}
