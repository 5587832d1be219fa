/*
 * Success callback that ignores the response, used for requests whose reply is not needed.
 */
package com.dralezo.behaviortrack

import com.quarinex.common.model.BaseContentEntity
import io.reactivex.functions.Consumer

internal object EmptyResultConsumer:Consumer<BaseContentEntity<Any>>{
    override fun accept(t: BaseContentEntity<Any>) {
    }
}
