/*
 * Returns a new cross-fade option with Glide's default duration on each call.
 */
package transition;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Glide's cross-fade for images loaded into lists. */
public class FadeTransitions {
    public static DrawableTransitionOptions crossFade() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
