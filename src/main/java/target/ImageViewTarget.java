/*
 * Puts whatever Glide loads into one ImageView, choosing the setter by the resource's runtime
 * class.
 */
package target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Glide's ImageViewTarget for a bitmap or a drawable: the loaded resource is shown in the view;
 * callers override the ready and failed callbacks to add their own handling.
 */
public class ImageViewTarget<Z> extends com.bumptech.glide.request.target.ImageViewTarget<Z> {
    public ImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Gives callers the view that Glide's base target holds.
     */
    public ImageView getImageView() {
        return view;
    }

    @Override
    protected void setResource(Z resource) {
        // Bitmap is tested first. Null, or any type that is neither Bitmap nor Drawable, leaves
        // the view as it was.
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else if (resource instanceof Drawable) {
            view.setImageDrawable((Drawable) resource);
        }
    }
}
