/*
 * WorkbenchItem holding a nullable content list and a refresh flag; type code 11.
 */
package workbench.item

import com.quarinex.workbench.model.Content

class ContentListItem : WorkbenchItem {
    var content: List<Content>? = null
    var isRefresh = false
    override val type: Int
        get() = 11
}
