/*
 * Turns the share result into a page event: only the value 1 counts as success.
 */
package com.quarinex.common.h5.h5handler

import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.Native2H5Event
import io.reactivex.functions.Consumer
import org.json.JSONObject

internal class ShareSuccessConsumer(
        private val callback: H5ConfigProvider.NativeEventHandler?
) : Consumer<Int?> {

    override fun accept(integer: Int?) {
        // For example, 1 sends code "0" with an empty JSON object, while 0, 2 or null all send
        // "106".
        if (integer != null && integer == 1) {
            // 成功
            callback?.onNativeEvent(Native2H5Event("0", JSONObject()))
        } else {
            callback?.onNativeEvent(Native2H5Event("106", "分享失败"))
        }
    }
}
