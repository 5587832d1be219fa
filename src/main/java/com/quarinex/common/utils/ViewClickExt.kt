/*
 * Forwards each click, with the clicked view, to a lambda.
 */
package com.quarinex.common.utils

import android.view.View

/** A click listener in lambda form. */
fun View.onViewClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
