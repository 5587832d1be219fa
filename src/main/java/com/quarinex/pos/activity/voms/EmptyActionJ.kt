package com.quarinex.pos.activity.voms

/**
 * A singleton () -> Unit whose invoke has an empty body.
 */
object EmptyActionJ : () -> Unit {
    override fun invoke() {}
}
