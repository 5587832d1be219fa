/*
 * Describes one target board row: index name, target, achieved value and achieve rate, all kept as
 * nullable strings.
 */
package com.quarinex.workbench.model

import base.BaseModel

class TargetBoardDetailItemModel : BaseModel {

    var index_achieve: String? = null
    var achieve_rate: String? = null
    var index_name: String? = null
    var index_target: String? = null
}
