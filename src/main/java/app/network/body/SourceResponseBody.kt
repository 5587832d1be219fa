/*
 * Wraps an already open BufferedSource as a ResponseBody whose media type and length are given by
 * the caller.
 */
package app.network.body

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

class SourceResponseBody(
    private val mediaType: String?,
    private val length: Long,
    private val bodySource: BufferedSource
) : ResponseBody() {
    /**
     * Parses the type on each call and returns null when the string is null.
     */
    override fun contentType(): MediaType? = mediaType?.let { MediaType.parse(it) }

    override fun contentLength(): Long = length

    override fun source(): BufferedSource = bodySource
}
