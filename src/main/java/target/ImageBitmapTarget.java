/*
 * Has no behaviour of its own. Glide's BitmapImageViewTarget puts the bitmap on the view, and
 * subclasses add their handling by overriding the callbacks.
 */
package target;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * A bitmap target on an ImageView; callers override the ready and failed callbacks to add their
 * own handling.
 */
public class ImageBitmapTarget extends BitmapImageViewTarget {
    public ImageBitmapTarget(ImageView view) {
        super(view);
    }
}
