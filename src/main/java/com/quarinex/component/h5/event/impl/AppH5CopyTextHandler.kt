/*
 * Handles an H5 request to copy text: it parses the event into Param, puts the text on the system
 * clipboard, and reports the outcome through the optional callback. A missing Param or blank text
 * sends code "104" and leaves the clipboard untouched. Success sends code "0" with isSuccess set
 * to "1".
 */
package com.quarinex.component.h5.event.impl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event

import app.util.ClassNameHelper
import base.BaseModel

import org.json.JSONObject

class AppH5CopyTextHandler : H52NativeEventHandler {


    override fun handle(
        activity: AppCompatActivity,
        jsEvent: H52NativeEvent,
        native2H5Callback: H5ConfigProvider.NativeEventHandler?,
    ): String? {
        val param = jsEvent.parseObject(Param::class.java)
        if (param == null || param.text.isNullOrBlank()) {
            native2H5Callback?.onNativeEvent(Native2H5Event("104", "文本是空"))
            return null
        }
        val clipboard: ClipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same text is used as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(param.text, param.text))
        val data = JSONObject()
        data.put("isSuccess", "1")
        native2H5Callback?.onNativeEvent(Native2H5Event("0", data))
        // Both paths return null, so the page learns the outcome only through native2H5Callback;
        // when that callback is null, the page gets no answer.
        return null
    }

    override fun getName() = ClassNameHelper.nameOf(this)

    data class Param(
        var text: String? = ""
    ) : BaseModel
}
