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

    public static void loadAvatarImage(ImageView view, String url, com.quarinex.kidim.external.ImageSizeType size,
                                       int emptyVisibility, Object listener) {
        loadImage(view, url, size, emptyVisibility, listener);
    }

    public static void loadProductImage(ImageView view, String url, com.quarinex.kidim.external.ImageSizeType size,
                                        int emptyVisibility, Object listener) {
        loadImage(view, url, size, emptyVisibility, listener);
    }
}
