/*
 * Consumer that ignores each Unit it receives.
 */
package com.daldenia.app.pda.service

import io.reactivex.functions.Consumer

internal object NoOpUnitConsumer : Consumer<Unit> {
    override fun accept(t: Unit) {}
}
