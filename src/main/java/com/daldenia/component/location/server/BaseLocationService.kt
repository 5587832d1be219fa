/*
 * Keeps a one-way released flag: subclasses can read it, and only releaseBase sets it, always to
 * true.
 */
package com.daldenia.component.location.server

/** Base of the location services: what a service holds until release (nothing besides its client). */
abstract class BaseLocationService {

    protected var released = false
        private set

    protected fun releaseBase() {
        released = true
    }
}
