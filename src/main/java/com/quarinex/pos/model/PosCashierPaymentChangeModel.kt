/*
 * Holds one payment method's cashier and system amounts for a department, platform and sale date,
 * plus cashier status and times.
 */
package com.quarinex.pos.model

import base.BaseModel
import java.io.Serializable

class PosCashierPaymentChangeModel : BaseModel, Serializable {

    var deptcode = ""
    var deptname = ""
    var platformnum = ""
    var saledate = ""

    var paymentcode = ""
    var paymentname = ""

    var tempMoney = 0L
    var cashierStatus: String? = null
    var cashiermoney = 0L
    var systemmoney = 0L
    var isPayin = 0
    var cashierTime: String? = null
    var cashierEndTime: String? = null
    var cashierStartTime: String? = null
    var isCheckEdit = 0 //是否是编辑框（下拉框）

    var viewType = 0

    /**
     * Positive when the cashier amount exceeds the system amount: 1000 and 1200 give -200.
     */
    fun diffMoney(): Long {
        return cashiermoney - systemmoney
    }
}
