/*
 * Adds nothing to BitmapImageViewTarget, so Glide puts the loaded bitmap straight on the given
 * view.
 */
package target;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/** Glide target of a video's cover picture. */
public class CoverTarget extends BitmapImageViewTarget {
    public CoverTarget(ImageView view) {
        super(view);
    }
}
