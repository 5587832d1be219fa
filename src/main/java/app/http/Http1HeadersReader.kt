/*
 * Reads HTTP/1 header lines from an Okio source into OkHttp Headers, and all calls to readLine
 * share a single length budget.
 */
package app.http

import okhttp3.Headers
import okhttp3.internal.Internal
import okio.BufferedSource

class Http1HeadersReader(private val input: BufferedSource) {
    private var bytesRemaining = HEADER_LIMIT.toLong()

    fun getSource(): BufferedSource {
        return input
    }

    fun readHeaders(): Headers {
        val headers = Headers.Builder()
        while (true) {
            val line = readLine()
            // A blank line ends the header block.
            if (line.isEmpty()) break
            Internal.instance.addLenient(headers, line)
        }
        return headers.build()
    }

    fun readLine(): String {
        // readUtf8LineStrict throws EOFException if no line break comes within the remaining
        // budget.
        val line = input.readUtf8LineStrict(bytesRemaining)
        bytesRemaining -= line.length.toLong()
        return line
    }

    companion object {
        // Upper bound on the total length of header lines read from the source
        private const val HEADER_LIMIT = 256 * 1024
    }
}
