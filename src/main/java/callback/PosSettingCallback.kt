/*
 * A single shared slot: setting it replaces any earlier callback, and null means there is none.
 */
package callback

/** Runs when the POS settings screen is left with back (set by whoever waits for the settings). */
object PosSettingCallback {
    var callback: (() -> Unit)? = null
}
