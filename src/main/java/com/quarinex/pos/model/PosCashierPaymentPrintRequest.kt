/*
 * Plain request holder for a print call, in which every field, storeTag included, is a string
 * defaulting to empty.
 */
package com.quarinex.pos.model

import base.BaseModel

class PosCashierPaymentPrintRequest : BaseModel {
    var _platform_num = ""
    var deptcode = ""
    var deptname = ""
    var cashiercode = ""
    var cashiername = ""
    var saledate = ""
    var posid = ""
    var timestamp = ""
    var storeTag = ""
    var tempCode = ""
    var showMoney = ""
    var billNumber = ""
    var sign = ""

}
