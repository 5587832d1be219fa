/*
 * Plain request holder in which every field is a string defaulting to empty, except the integer
 * storeTag.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierPaymentChangeRequest : BaseModel {

    var storeTag = 0
    var _platform_num = ""
    var deptcode = ""
    var cashiercode = ""
    var saledate = ""
    var cashierTerminal = ""
    var sign = ""

    /**
     * 是否筛选存取现(0.筛选掉存取现)
     */
    var isFilterPayin = ""

}
