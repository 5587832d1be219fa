/*
 * One shared slot: a new callback replaces the old one, and clear empties it.
 */
package callback

import com.quarinex.pos.model.StoreInfo

/** Keeps the callback of the store choice ("choicestore") while that screen is open. */
object StoreSelectCallbackHolder {
    var callback: ((StoreInfo) -> Unit)? = null

    fun clear() {
        callback = null
    }
}
