/*
 * Opens the "batchinput" route with a product list under "product_list" and keeps one process-wide
 * result callback in this object, which callers set with the chainable withCallback and remove
 * with clearCallback.
 */
package batchinput

import android.content.Context
import com.quarinex.pos.model.PosBaseProductModel
import com.quarinex.router.Router

object BatchInputNavigator {

    private var callback: ((List<PosBaseProductModel>) -> Unit)? = null

    fun launch(context: Context, inputBatchList: ArrayList<PosBaseProductModel>) {
        Router.getInstance().build("batchinput")
            .withParcelableArrayList("product_list", inputBatchList)
                .navigation(context)
    }

    /**
     * Replaces any earlier callback; launch neither reads nor resets it.
     */
    fun withCallback(callback: (List<PosBaseProductModel>) -> Unit) : BatchInputNavigator {
        this.callback = callback
        return this;
    }

    fun clearCallback() {
        this.callback = null
    }

    fun getCallback(): ((List<PosBaseProductModel>) -> Unit)? {
        return callback
    }
}
