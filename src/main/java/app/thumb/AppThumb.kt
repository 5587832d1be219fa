/*
 * Holds a thumbnail bitmap with its time and index; time defaults to zero.
 */
package app.thumb

import android.graphics.Bitmap

data class AppThumb(var bitmap: Bitmap?, var time: Long = 0L, var index: Int)
