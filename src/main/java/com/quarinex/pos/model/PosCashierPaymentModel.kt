/*
 * Observable, serializable row for one payment method, whose helpers adjust and pick amounts by
 * isPayin, isCheckEdit and cashierStatus. 数据初始化 overwrites systemmoney, so 缴款金额 answers
 * differently before and after it runs.
 */
package com.quarinex.pos.model

import android.text.TextUtils
import androidx.databinding.BaseObservable
import base.BaseModel
import java.io.Serializable

class PosCashierPaymentModel : BaseObservable(), BaseModel, Serializable {

    var deptcode = ""
    var deptname = ""
    var platformnum = ""
    var saledate = ""

    var paymentcode = ""
    var paymentname = ""
    var cashierStatus: String? = null
    var cashiermoney = 0L
    var systemmoney = 0L
    var isPayin = 0
    var cashierTime: String? = null
    var diffMoney = 0L
    var tempMoney = 0L
    var cashierEndTime: String = ""
    var cashierStartTime: String = ""
    var cashierRemark: String = ""
    var isCheckEdit = 0 //是否是编辑框（下拉框）
    var displayMoney = 0L

    var viewType = 0

    /**
     * When isPayin is 1, systemmoney first copies cashiermoney. If the flag is true, it is then
     * zeroed and cashierRemark is cleared; otherwise it is zeroed only when cashierStatus is "0".
     * For example, with isPayin 1, cashiermoney 500, the flag false and status "1", systemmoney
     * ends at 500.
     */
    fun 数据初始化(收银缴款结班: Boolean) {

        if (isPayin == 1) {
            systemmoney = cashiermoney
        }

        if (收银缴款结班) {
            if (isPayin == 1) {
                systemmoney = 0L
            }
            cashierRemark = ""
        } else {
            非收银缴款结班数据初始化()
        }
    }

    fun 是否可编辑(): Boolean {
        return isPayin != 0
    }

    fun 缴款录入(): String {
        return if (isPayin != 0) "是" else "否"
    }

    /**
     * Any nonzero isPayin returns systemmoney. Otherwise a nonzero isCheckEdit picks cashiermoney,
     * and zero picks systemmoney.
     */
    fun 缴款金额(): Long {

        if (isPayin != 0) {
            return systemmoney
        } else {

            return if (isCheckEdit != 0) {
                cashiermoney
            } else {
                systemmoney
            }
        }

    }

    fun 首次缴款(): Boolean {
        return TextUtils.equals(this.cashierStatus, "0")
    }

    fun 非收银缴款结班数据初始化() {
        //非收银缴款结班
        if (首次缴款() && isPayin == 1) {
            systemmoney = 0L
        }
    }
}
