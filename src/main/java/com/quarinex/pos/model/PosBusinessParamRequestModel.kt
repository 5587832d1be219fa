/*
 * Request scope of tenant and department, plus the business entries whose parameters are wanted.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosBusinessParamRequestModel : BaseModel {
    var tenantId: String? = null
    var deptCode: String? = null
    var businessList:List<PosBusinessParamRequestListItem>? = null
}
