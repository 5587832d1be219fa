/*
 * Fixes the image-loader callbacks' loaded type to Glide's GifDrawable.
 */
package imageloader

import com.bumptech.glide.load.resource.gif.GifDrawable

interface GifImageLoader:ImageLoaderListener<GifDrawable> {
}
