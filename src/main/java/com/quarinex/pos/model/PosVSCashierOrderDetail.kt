/*
 * Holds one SKU line of a new cashier order (price, amounts, quantity, salesperson, card and STK
 * codes, and an optional discount remark) and writes it to and rebuilds it from an Android Parcel.
 * PosVSCashierModel writes each line through writeToParcel and reads it back through CREATOR. The
 * read order in the Parcel constructor must therefore stay in exact step with writeToParcel, or
 * every later field, and the rest of the enclosing order, is misread.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

/**
 * 新建订单sku列表
 */
class PosVSCashierOrderDetail(
    var buyType: String? = null, //购买类型
    var discount: String? = null,
    var skuDiscount: String? = null,
    var salePrice: String? = null, //销售价
    var skuId: String? = null, //skuId
    var subAmount: String? = null, //实际金额
    @Transient
    var subAmount2: String? = null,
    var tradeNum: Int? = null, //数量
    var salesPin: String? = null, //售货员
    var salesPinName: String? = null, //售货员名字
    var coupon: String? = null,
    var outCardCode: String? = null,
    var inCardCode: String? = null,
    var authorizeinfo: String? = null,
    var pkgBuyType: String? = null,
    var stkType: String? = null,
    var stkCode: String? = null,
    var discountRemark: DiscountRemark? = null
) : BaseModel, Parcelable {

    /**
     * Starts from all-null defaults via the primary constructor, then fills each property in write
     * order.
     */
    constructor(parcel: Parcel) : this() {
        buyType = parcel.readString()
        discount = parcel.readString()
        skuDiscount = parcel.readString()
        salePrice = parcel.readString()
        skuId = parcel.readString()
        subAmount = parcel.readString()
        subAmount2 = parcel.readString()
        // tradeNum is nullable, so an int flag precedes it. Flag 0 leaves it null, while a
        // quantity of 0 arrives as flag 1 followed by 0.
        if (parcel.readInt() != 0) {
            tradeNum = parcel.readInt()
        }
        salesPin = parcel.readString()
        salesPinName = parcel.readString()
        coupon = parcel.readString()
        outCardCode = parcel.readString()
        inCardCode = parcel.readString()
        authorizeinfo = parcel.readString()
        pkgBuyType = parcel.readString()
        stkType = parcel.readString()
        stkCode = parcel.readString()
        // The remark is read by DiscountRemark's own CREATOR only when the flag is non-zero, so
        // that type must consume exactly what its writeToParcel produced.
        if (parcel.readInt() != 0) {
            discountRemark = DiscountRemark.CREATOR.createFromParcel(parcel)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buyType)
        parcel.writeString(discount)
        parcel.writeString(skuDiscount)
        parcel.writeString(salePrice)
        parcel.writeString(skuId)
        parcel.writeString(subAmount)
        parcel.writeString(subAmount2)
        // For example, tradeNum 3 writes 1 then 3, and null writes only 0.
        if (tradeNum != null) {
            parcel.writeInt(1)
            tradeNum.let { parcel.writeInt(it!!) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(salesPin)
        parcel.writeString(salesPinName)
        parcel.writeString(coupon)
        parcel.writeString(outCardCode)
        parcel.writeString(inCardCode)
        parcel.writeString(authorizeinfo)
        parcel.writeString(pkgBuyType)
        parcel.writeString(stkType)
        parcel.writeString(stkCode)
        // The nested remark is written inline right after its flag, with flags 0.
        if (discountRemark != null) {
            parcel.writeInt(1)
            discountRemark.let { it!!.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PosVSCashierOrderDetail> {
        override fun createFromParcel(source: Parcel): PosVSCashierOrderDetail {
            return PosVSCashierOrderDetail(source)
        }

        override fun newArray(size: Int): Array<PosVSCashierOrderDetail?> {
            return arrayOfNulls(size)
        }
    }


}
