/*
 * Holds the target board's dataScope strings and its detail rows; either list may be null.
 */
package com.quarinex.workbench.model

import base.BaseModel

class TargetBoardResultModel : BaseModel {

    var dataScope: List<String>? = null
    var detailList: List<TargetBoardDetailItemModel>? = null
}
