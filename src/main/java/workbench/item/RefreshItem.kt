/*
 * WorkbenchItem carrying only a refresh flag, which is false by default; type code 15.
 */
package workbench.item

class RefreshItem : WorkbenchItem {
    var isRefresh = false
    override val type: Int
        get() = 15
}
