// Stand-in for com.lzy.widget:imagepicker's ImageLoader (the ImagePicker library is not served): the
// hook an image picker draws its thumbnails through.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
