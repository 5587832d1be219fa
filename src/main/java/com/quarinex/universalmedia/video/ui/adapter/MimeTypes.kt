/*
 * Works out a MIME type from a URL's file extension and falls back to the type code when the
 * extension is missing or unknown.
 */
package com.quarinex.universalmedia.video.ui.adapter

import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * @param fileType 文件类型  1:图片 2:视频
 */
fun getMimeType(url: String?, fileType: String?): String {
    var suffix = ""
    if (url != null) {
        suffix =
            Uri.parse(url).lastPathSegment?.let { if (it.contains(".")) it else null }
                ?.let { it.substring(it.lastIndexOf(".")) } ?: ""
    }
    return (if (suffix.startsWith(".")) {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            suffix.substring(1).lowercase(
                Locale.getDefault()
            )
        )
    } else "").run {
        if (TextUtils.isEmpty(this)) {
            if (("1" == fileType)) "image/*" else if (("2" == fileType)) "video/*" else null
        } else this
    }.orEmpty()
}
