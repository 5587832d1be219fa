// Stand-in for PhotoView's outside-tap listener (com.github.chrisbanes:PhotoView, a JitPack library
// no registry here serves).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
