/*
 * Unwraps a response envelope and hands only its content to the success lambda, as recallPay's
 * result handler.
 */
package com.quarinex.pos.presenter

import com.quarinex.common.model.BaseAppEntity
import com.quarinex.pos.model.CashierPaidInfo
import io.reactivex.functions.Consumer

internal class PaidInfoConsumer(val success: (CashierPaidInfo) -> Unit) :
    Consumer<BaseAppEntity<CashierPaidInfo>> {
    override fun accept(it: BaseAppEntity<CashierPaidInfo>) {
        success(it.content)
    }
}
