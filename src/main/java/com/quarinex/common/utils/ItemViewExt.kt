/*
 * Kotlin extensions that shorten common view and RecyclerViewHolder tasks in list adapters; the
 * holder ones look up the child by id and delegate.
 */
package com.quarinex.common.utils

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarinex.component.base.adapter.RecyclerViewHolder

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view (gone). */
fun View.hide() {
    visibility = View.GONE
}

/** Inflates a list item layout into this parent (not attached). */
fun ViewGroup.inflateItem(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

/** Gives the item a fixed size in pixels. */
fun View.setItemSize(width: Int, height: Int): View {
    // Existing layout params are reused, so margins and their subclass survive; only a view with
    // none gets plain ViewGroup.LayoutParams.
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    // Assigning layoutParams again makes the view request a new layout with the new size.
    layoutParams = params
    return this
}

/** Marks the holder's view selected when [selected] says so. */
fun RecyclerViewHolder.bindSelectedState(viewId: Int, selected: () -> Boolean) {
    CommonUtils.bindSelectedState(getView<View>(viewId), selected)
}

/** Shows the bitmap in the holder's image view (none: cleared). */
fun RecyclerViewHolder.setItemBitmap(viewId: Int, bitmap: Bitmap?) {
    getView<ImageView>(viewId).setImageBitmap(bitmap)
}

/** Runs [action] when the item is tapped. */
fun View.setOnItemClick(action: () -> Unit) {
    // Replaces any click listener set before.
    setOnClickListener { action() }
}
