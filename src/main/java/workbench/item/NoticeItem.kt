/*
 * WorkbenchItem holding only a nullable notice list; its type code is 12.
 */
package workbench.item

import com.quarinex.workbench.model.Content

class NoticeItem : WorkbenchItem {
    var noticeList: List<Content>? = null
    override val type: Int
        get() = 12
}
