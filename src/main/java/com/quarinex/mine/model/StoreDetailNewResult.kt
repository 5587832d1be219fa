/*
 * Store detail result holding the person's contact fields, status, company, belonging department
 * and department list, all nullable and defaulting to null.
 */
package com.quarinex.mine.model

import base.BaseModel

class StoreDetailNewResult : BaseModel {
    var belongingDeptCode: String? = null
    var belongingDeptName: String? = null
    var headPicUrl: String? = null
    var mobile: String? = null
    var name: String? = null
    var qq: String? = null
    var status: String? = null
    var companyName: String? = null
    var deptList: List<StoreDetailNewDept>? = null
}
