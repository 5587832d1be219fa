/*
 * Reports any share error to the H5 page as code "106", ignoring the throwable's details.
 */
package com.quarinex.common.h5.h5handler

import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.Native2H5Event
import io.reactivex.functions.Consumer

internal class ShareErrorConsumer(
        private val callback: H5ConfigProvider.NativeEventHandler?
) : Consumer<Throwable> {
    /**
     * A null callback drops the report silently.
     */
    override fun accept(throwable: Throwable) {
        callback?.onNativeEvent(Native2H5Event("106", "分享失败"))
    }
}
