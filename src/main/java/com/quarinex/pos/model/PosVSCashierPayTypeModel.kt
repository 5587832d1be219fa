/*
 * A sealed set of payment-screen models in which each variant reports a fixed integer code through
 * type. The codes are declared in the companion object and mapped in one exhaustive when.
 */
package com.quarinex.pos.model

import base.BaseModel

sealed class PosVSCashierPayTypeModel : BaseModel{
    companion object{
        /**
         * These codes must stay distinct, because type maps each variant to exactly one of them.
         */
        const val codeTotalMoney = 0
        const val codePaidInfo = 10
        const val codeNeedPayInfo = 11
        const val codePayTypeTopLine = 12
        const val codePayType = 13
        const val codeCoupon = 15
    }
    /**
     * This is recomputed on every read from the runtime variant. The when needs no else branch
     * because the class is sealed, so the compiler checks that all six subtypes are covered, and
     * adding a variant forces a new branch here.
     */
    val type: Int get() {
        return when(this){
            is TotalMoney -> codeTotalMoney
            is PaidInfo -> codePaidInfo
            is NeedPayInfo -> codeNeedPayInfo
            is PayTypeTopLine -> codePayTypeTopLine
            is PayTypeMode -> codePayType
            is CouponInfo -> codeCoupon
        }
    }
    data class TotalMoney(var totalMoney : String,var payCheckShow : Boolean = true) : PosVSCashierPayTypeModel(),BaseModel
    /*实收*/
    data class PaidInfo(
            var paidTitle : String,
            var paidMoney : String,
            var payList : List<PaidListBean>?) : PosVSCashierPayTypeModel(),BaseModel
    /**
     * This is a single shared instance with no fields, so every reference to it is equal.
     */
    object PayTypeTopLine: PosVSCashierPayTypeModel(),BaseModel
    data class PayTypeMode(var cardNum : Int,var model : PayTypeInfo) : PosVSCashierPayTypeModel(),BaseModel
    /*优惠*/
    data class CouponInfo(var totalCouponAmount: Long): PosVSCashierPayTypeModel(),BaseModel
    /*还需付款*/
    data class NeedPayInfo(
            var needPayTitle : String = "还需付款",
            var needPay: String,
            var change : String) : PosVSCashierPayTypeModel(),BaseModel
}
