// Stand-in for PhotoView's tap listener (com.github.chrisbanes:PhotoView, a JitPack library no
// registry here serves).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** A tap on the photo, x and y as fractions of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
