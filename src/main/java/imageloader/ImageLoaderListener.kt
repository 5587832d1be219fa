/*
 * Callbacks before, at the start of, and after loading a URI into an ImageView, with the result
 * typed T.
 */
package imageloader

import android.widget.ImageView

interface ImageLoaderListener<T> {

    fun onPreLoad(view: ImageView?, imageUri: String?): Boolean

    fun onLoadStarted(view: ImageView?, imageUri: String?)

    fun onLoadComplete(view: ImageView?, imageUri: String?, loadedImage : T?): Boolean
}
