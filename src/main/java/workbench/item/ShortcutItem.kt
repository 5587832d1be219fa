/*
 * WorkbenchItem holding shortcut entries, a refresh flag and an optional background image; type
 * code 16.
 */
package workbench.item

import com.quarinex.workbench.model.MemberOpsResponse

class ShortcutItem : WorkbenchItem {
    var items: List<MemberOpsResponse.ShortcutEntryBean>? = null
    var isRefresh = false
    var bgImage: String? = null
    override val type: Int
        get() = 16
}
