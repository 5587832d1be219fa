/*
 * Wraps a single TargetBoardResultModel in result, which stays null until it is assigned.
 */
package com.quarinex.workbench.model

import base.BaseModel

class TargetBoardResponseModel : BaseModel {

    var result: TargetBoardResultModel? = null
}
