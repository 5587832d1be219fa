/*
 * Describes one tool entry with a name, image URL, link and limitId, plus the integer flags
 * isDefault, status and selected, which all start at zero.
 */
package com.quarinex.workbench.model

import base.BaseModel

class ToolItemModel : BaseModel {
    var name: String? = null
    var imageUrl: String? = null
    var link: String? = null
    var limitId: String? = null
    var isDefault: Int = 0
    var status: Int = 0
    var selected: Int = 0
}
