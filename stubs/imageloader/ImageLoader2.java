// Stand-in for the IM SDK's image loader (the chat socket core is not available): loads a url
// into an image view with Glide.
package imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader2 {
    private ImageLoader2() {
    }

    public static void display(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * Loads url into view at the asked size; with no url the view is left empty with
     * emptyVisibility. The listener of the SDK's loader is not called (Glide shows the image).
     */
    public static void loadImage(ImageView view, String url, com.quarinex.kidim.external.ImageSizeType size,
                                 int emptyVisibility, Object listener) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            view.setVisibility(emptyVisibility);
            return;
        }
        display(view, url);
    }

    public static void load(ImageView view, String url) {
        display(view, url);
    }

    public static void load(ImageView view, String url, com.quarinex.kidim.external.ImageSizeType size,
                            int emptyVisibility, Object listener) {
        loadImage(view, url, size, emptyVisibility, listener);
    }

    public static void loadAvatarImage(ImageView view, String url, com.quarinex.kidim.external.ImageSizeType size,
                                       int emptyVisibility, Object listener) {
        loadImage(view, url, size, emptyVisibility, listener);
    }

    public static void loadProductImage(ImageView view, String url, com.quarinex.kidim.external.ImageSizeType size,
                                        int emptyVisibility, Object listener) {
        loadImage(view, url, size, emptyVisibility, listener);
    }

    /** Loads url into view, telling the listener when it starts, fails or shows the picture. */
    public static void displayImage(final ImageView view, final String url, com.quarinex.kidim.external.ImageSizeType size,
                                    int emptyVisibility, final com.quarinex.kidim.external.ImageLoadingAdapter listener) {
        if (listener != null) {
            listener.onLoadingStarted(url, view);
        }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadingFailed(url, view);
            }
            return;
        }
        Glide.with(view.getContext()).asBitmap().load(url)
                .listener(new com.bumptech.glide.request.RequestListener<android.graphics.Bitmap>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                                                com.bumptech.glide.request.target.Target<android.graphics.Bitmap> target,
                                                boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadingFailed(url, view);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(android.graphics.Bitmap resource, Object model,
                                                   com.bumptech.glide.request.target.Target<android.graphics.Bitmap> target,
                                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadingComplete(url, view, resource);
                        }
                        return false;
                    }
                }).into(view);
    }
}
