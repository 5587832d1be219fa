/*
 * Opens the system content picker with the requested MIME type, copies the chosen item into a file
 * of its own and answers the page later through the callback: 0 with name, file URI and byte
 * length, or 106 when the copy fails.
 */
package com.quarinex.common.h5.h5handler

import android.provider.OpenableColumns
import androidx.appcompat.app.AppCompatActivity
import app.util.ClassNameHelper
import base.BaseModel
import com.quarinex.component.file.AppFileFactory
import com.quarinex.component.h5.H5ConfigProvider
import com.quarinex.component.h5.event.H52NativeEvent
import com.quarinex.component.h5.event.H52NativeEventHandler
import com.quarinex.component.h5.event.Native2H5Event
import com.quarinex.component.util.AppActivityResultUtil
import org.json.JSONObject
import java.io.File

/**
 * Lets the user pick a file for the H5 page ("selectFile", MIME type from "fileType", any by default):
 * a copy in the app's files goes back with its name and size, 101 when none was picked.
 */
class SelectFileHandler : H52NativeEventHandler {

    data class Param(var fileType: String? = "*/*") : BaseModel

    override fun getName(): String = ClassNameHelper.nameOf(this)

    override fun handle(activity: AppCompatActivity, jsEvent: H52NativeEvent, native2H5Callback: H5ConfigProvider.NativeEventHandler?): String? {
        val param = jsEvent.parseObject(Param::class.java)
        val mimeType = if (param?.fileType.isNullOrBlank()) "*/*" else param!!.fileType!!
        AppActivityResultUtil.getContent(activity, mimeType) { uri ->
            if (uri == null) {
                native2H5Callback?.onNativeEvent(Native2H5Event("101", ""))
                return@getContent
            }
            // Fallback name when the provider gives no display name: the uri's last path segment,
            // or "file".
            var name = uri.lastPathSegment ?: "file"
            // use closes the cursor; a null cursor or a null first value keeps the fallback name.
            activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
            }
            val file = File(AppFileFactory.createFilePath(activity, "select", name, null))
            try {
                // openInputStream returning null throws at !!, which the catch turns into the same
                // 106 reply as a read error; use closes both streams.
                activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            } catch (e: Exception) {
                native2H5Callback?.onNativeEvent(Native2H5Event("106", "文件读取失败"))
                return@getContent
            }
            val json = JSONObject()
            json.put("name", name)
            // The reply names the local copy's file URI, not the picked uri.
            json.put("url", file.toURI().toString())
            json.put("length", file.length())
            native2H5Callback?.onNativeEvent(Native2H5Event("0", json))
        }
        // Returns at once; every answer goes through the callback.
        return null
    }
}
