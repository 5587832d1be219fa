/*
 * Lists the file types and MIME patterns accepted when picking files.
 */
package app.files

/** 选择文件时可接受的文件类型。 */
object FileTypes {
    val fileType: Array<String> =
            arrayOf("*/*", ".doc", ".docx", ".xlsx", ".pdf", ".xls", "application/")
}
