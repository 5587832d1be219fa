/*
 * Signals completion through a no-argument lambda, ignoring the response envelope and its content,
 * even when null.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.PosCashierResultModel
import io.reactivex.functions.Consumer

internal class PayCompleteConsumer(val success:() -> Unit) : Consumer<BaseAppEntity<PosCashierResultModel>> {
    override fun accept(it: BaseAppEntity<PosCashierResultModel>?) {
        success()
    }
}
