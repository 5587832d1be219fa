package text

object LineRepeater {

    // A single copy is returned as is; more copies each end with a newline.
    fun repeatLines(content : String?, count: Int): String {
        if (count == 0) return ""
        if (count == 1) return content.orEmpty()

        // A negative count gives an empty string, since 1..count is then empty.
        return buildString {
            for (i in 1..count) {
                append(content.orEmpty())
                append("\n")
            }
        }
    }

}
