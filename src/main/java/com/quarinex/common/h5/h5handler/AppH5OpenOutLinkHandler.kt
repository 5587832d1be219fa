/*
 * Opens a link requested by an H5 page through the router and reports the outcome to the page. A
 * missing or blank url is answered with code "104". Any other url is answered with code "0" and an
 * isSuccess flag.
 */
package com.quarinex.common.h5.h5handler

import androidx.appcompat.app.AppCompatActivity

import com.quarinex.component.h5.H5ConfigProvider.NativeEventHandler
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.util.AppLogger
import com.quarinex.router.Router

import app.util.ClassNameHelper
import base.BaseModel

import org.json.JSONObject

class AppH5OpenOutLinkHandler : H52NativeEventHandler {

    override fun getName(): String = ClassNameHelper.nameOf(this)

    override fun handle(activity: AppCompatActivity, jsEvent: H52NativeEvent, native2H5Callback: NativeEventHandler?): String? {
        val param: Param? = jsEvent.parseObject(Param::class.java)
        AppLogger.log("h5--->in ${getName()} param: $param")
        if (param == null || param.url.isNullOrBlank()) {
            native2H5Callback?.onNativeEvent(Native2H5Event("104","url是空"))
        } else {
            val openNative = param.url!!
            val result = Router.getInstance().build(openNative).navigation(activity)
            var isSuccess = "1"
            // isSuccess drops to "0" only when navigation returns null and the url contains "cmd".
            // For example, an unrouted ordinary link still reports "1".
            if (result == null) {
                // 路由未处理且链接为 cmd 命令时返回失败
                if (openNative.contains("cmd")) {
                    isSuccess = "0"
                }
            }
            val output = JSONObject()
            output.put("isSuccess", isSuccess)
            AppLogger.log("h5<---out ${getName()} output: $output")
            native2H5Callback?.onNativeEvent(Native2H5Event("0", output))
        }
        // Replies reach the page only through the callback, so the return value is always null.
        return null
    }

    data class Param(var url: String? = "") : BaseModel
}
