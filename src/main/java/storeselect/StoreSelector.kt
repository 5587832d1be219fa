/*
 * Opens the store-choice route. The callback goes into StoreSelectCallbackHolder's static slot
 * before navigating, so only one callback is held at a time and the latest show wins.
 */
package storeselect

import android.content.Context
import callback.StoreSelectCallbackHolder
import com.quarinex.pos.model.StoreInfo
import com.quarinex.router.Router

/** Opens the store choice ("choicestore") over the stores given; the store picked goes to onSelected. */
class StoreSelector private constructor(private val onSelected: (StoreInfo) -> Unit) {

    fun show(context: Context, stores: List<StoreInfo>) {
        StoreSelectCallbackHolder.callback = onSelected
        // The list is copied into an ArrayList so it can travel as a Serializable extra; the route
        // receives only the list, not the callback.
        Router.getInstance().build("choicestore")
            .withSerializable("list", ArrayList(stores))
            .navigation(context)
    }

    companion object Factory {
        fun create(onSelected: (StoreInfo) -> Unit): StoreSelector = StoreSelector(onSelected)
    }
}
