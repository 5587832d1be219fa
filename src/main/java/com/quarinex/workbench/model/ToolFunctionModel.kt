/*
 * Groups a list of ToolItemModel entries under one functionTag; the list itself may be null.
 */
package com.quarinex.workbench.model

import base.BaseModel

class ToolFunctionModel : BaseModel {
    var functionTag: String? = null
    var items: List<ToolItemModel>? = null
}
