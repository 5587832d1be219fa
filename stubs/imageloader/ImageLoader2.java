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
}
