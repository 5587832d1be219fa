/*
 * Splits a list into consecutive groups of groupSize, where the last may be shorter.
 */
package app.util

class ListChunker {
    companion object {
        fun <T> chunked(messagesList: List<T>, groupSize: Int): List<List<T>> {
            return messagesList.chunked(groupSize)
        }
    }
}
