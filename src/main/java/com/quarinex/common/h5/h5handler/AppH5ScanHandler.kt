/*
 * Opens the scanner for an H5 page and sends the scanned text back through the callback. The
 * request's params are parsed and logged. The scan outcome is always answered with code "0", and
 * the cancelled flag tells the page whether the scan completed.
 */
package com.quarinex.common.h5.h5handler

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.quarinex.component.h5.H5ConfigProvider.NativeEventHandler
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.util.AppLogger
import com.quarinex.router.Router
import com.quarinex.scan.zxing.utils.ScanManager

import app.util.ClassNameHelper
import base.BaseModel

import org.json.JSONObject

/**
 * 具体实现H52NativeEventHandler接口，定义了具体的事件处理逻辑
 */
class AppH5ScanHandler : H52NativeEventHandler {

    override fun getName(): String = ClassNameHelper.nameOf(this)

    override fun handle(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        callback: NativeEventHandler?
    ): String? {
        val param: Param? = jsEvent.parseObject(Param::class.java)
        AppLogger.log("h5--->in ${getName()} param: $param")
        ScanManager.getInstance().startScan(activity, object : ScanManager.ScanCallback {
            override fun onResult(isProcessed: Boolean, result: String?) {
                // A cancelled scan gives empty text with cancelled set to true. A completed scan
                // with a null result gives empty text with cancelled set to false.
                val text = if (isProcessed) result ?: "" else ""
                val output = JSONObject()
                output.put("text", text)
                output.put("cancelled", !isProcessed)
                AppLogger.log("h5<---out ${getName()} output: $output")
                callback?.onNativeEvent(Native2H5Event("0", output))
            }

            // On fallback the handler routes to "simplescan" with an empty bundle, and the page
            // gets no reply on this path.
            override fun onFallback() {
                Router.getInstance().build("simplescan").with(Bundle()).navigation(activity)
            }
        })
        // Results go only through the callback, so the return value is always null.
        return null
    }

    data class Param(var formats: String? = "") : BaseModel
}
