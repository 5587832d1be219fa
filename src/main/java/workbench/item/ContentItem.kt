/*
 * WorkbenchItem holding only a nullable content list; its type code is 10.
 */
package workbench.item

import com.quarinex.workbench.model.Content

class ContentItem : WorkbenchItem {
    var content: List<Content>? = null
    override val type: Int
        get() = 10
}
