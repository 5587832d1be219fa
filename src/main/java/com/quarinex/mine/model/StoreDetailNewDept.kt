/*
 * Department entry for a store detail; the two role fields are read-only and start as null.
 */
package com.quarinex.mine.model

import base.BaseModel

class StoreDetailNewDept : BaseModel {
    var deptCode: String? = null
    var deptName: String? = null
    val roleCode: String? = null
    val roleName: String? = null
    var typeFlag: String? = null
}
