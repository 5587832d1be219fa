/*
 * Turns any error into false, so a Boolean stream ends quietly.
 */
package com.dralezo.behaviortrack

import io.reactivex.functions.Function

internal object ErrorToFalseFunction : Function<Throwable, Boolean> {
    override fun apply(t: Throwable): Boolean {
        return false
    }
}
