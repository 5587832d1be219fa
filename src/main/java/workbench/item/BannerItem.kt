/*
 * WorkbenchItem holding a nullable banner list and a refresh flag; type code 13.
 */
package workbench.item

import com.quarinex.workbench.model.Content

class BannerItem : WorkbenchItem {
    var banners: List<Content>? = null
    var isRefresh = false
    override val type: Int
        get() = 13
}
