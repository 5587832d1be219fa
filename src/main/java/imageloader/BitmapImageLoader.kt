/*
 * Fixes the image-loader callbacks' loaded type to an Android Bitmap.
 */
package imageloader

import android.graphics.Bitmap

interface BitmapImageLoader:ImageLoaderListener<Bitmap>{
}
