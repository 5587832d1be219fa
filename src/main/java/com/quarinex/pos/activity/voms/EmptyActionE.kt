package com.quarinex.pos.activity.voms

/**
 * A singleton no-argument function whose call does nothing at all.
 */
object EmptyActionE : Function0<Unit> {
    override fun invoke() {}
}
