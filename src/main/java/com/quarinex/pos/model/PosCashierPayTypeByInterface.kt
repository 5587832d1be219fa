/*
 * Wraps a PayTypeInfo in one of several sealed subtypes, chosen by the payment category that
 * OrderUtil.getPayCategory derives from its interface_code, so callers can branch on the subtype.
 * The companion create is the entry point. Each subtype carries the same mutable model, and only
 * RechargeCardPay adds state of its own.
 */
package com.quarinex.pos.model

import android.text.TextUtils
import com.quarinex.pos.util.OrderUtil
import com.quarinex.pos.util.PayType
import base.BaseModel

/**
 * 按支付方式的接口类型区分的收银支付方式
 */
sealed class PosCashierPayTypeByInterface constructor(var model: PayTypeInfo) : BaseModel {
    companion object {
        fun create(model: PayTypeInfo): PosCashierPayTypeByInterface {

            // Categories with no branch of their own, such as 3 or 8, fall to NetPay, so a new
            // category also comes out as NetPay unless a branch is added here.
            return when (OrderUtil.getPayCategory(model.interface_code)) {
                1 -> CashPay(model)
                2 -> {
                    // Within category 2, only an interface code equal to PayType.QB.INTERFACE_TYPE
                    // becomes WalletPay. TextUtils.equals also counts two nulls as equal.
                    if (TextUtils.equals(model.interface_code, PayType.QB.INTERFACE_TYPE)) {
                        WalletPay(model)
                    } else {
                        NetPay(model)
                    }
                }
                4 -> CreditPay(model)
                5 -> RechargeCardPay(model)
                6 -> AgriculturalBankPayType(model)
                7 -> YinShengPayType(model)
                9 -> IntelligentPayType(model)
                else -> NetPay(model)
            }
        }
    }

    class CashPay(model: PayTypeInfo) : PosCashierPayTypeByInterface(model), BaseModel
    class NetPay(model: PayTypeInfo) : PosCashierPayTypeByInterface(model), BaseModel
    class WalletPay(model: PayTypeInfo) : PosCashierPayTypeByInterface(model), BaseModel
    class RechargeCardPay(model: PayTypeInfo) : PosCashierPayTypeByInterface(model), BaseModel {
        var cardNum = 0
    }

    class CreditPay(model: PayTypeInfo) : PosCashierPayTypeByInterface(model), BaseModel
    class CommitBill(model: PayTypeInfo) : PosCashierPayTypeByInterface(model), BaseModel
    class AgriculturalBankPayType(model: PayTypeInfo) : PosCashierPayTypeByInterface(model), BaseModel
    class YinShengPayType(model: PayTypeInfo) : PosCashierPayTypeByInterface(model), BaseModel
    class IntelligentPayType(model: PayTypeInfo) : PosCashierPayTypeByInterface(model), BaseModel
}
