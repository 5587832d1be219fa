/*
 * Hands only the throwable's possibly null message to the error lambda.
 */
package com.quarinex.pos.presenter

import io.reactivex.functions.Consumer

internal class ErrorMessageConsumer(val error: (msg: String?) -> Unit) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        error(it.message)
    }

}
