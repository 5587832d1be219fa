// Stand-in for the IM SDK's Universal-Image-Loader helper (the chat socket core is not available):
// shows the url with Glide, the options' empty-url image when there is none.
package imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class ImageLoaderUtil {
    private ImageLoaderUtil() {
    }

    public static void displayImage(ImageView view, String url, DisplayImageOptions options) {
        if (TextUtils.isEmpty(url) && options != null) {
            view.setImageDrawable(options.getImageForEmptyUri(view.getResources()));
            return;
        }
        ImageLoader2.display(view, url);
    }
}
