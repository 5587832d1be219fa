/*
 * Error callback that discards every Throwable, so failed calls stay silent.
 */
package com.dralezo.behaviortrack

import io.reactivex.functions.Consumer

internal object EmptyErrorConsumer:Consumer<Throwable>{
    override fun accept(t: Throwable) {
    }
}
