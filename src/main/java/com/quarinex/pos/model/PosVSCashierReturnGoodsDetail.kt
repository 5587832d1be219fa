/*
 * Carries one returned-goods detail line through a Parcel. writeToParcel writes thirteen fields in
 * a fixed order, and the Parcel constructor reads them back in that same order. Any added, removed
 * or reordered field must change in both places, or values shift into the wrong properties.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

class PosVSCashierReturnGoodsDetail() : Parcelable, BaseModel {
    /**
     * This defaults to 1 for the no-argument constructor, and the Parcel constructor overwrites
     * it.
     */
    var buyType: Int = 1
    var detailSalePrice: String? = null
    var extenalId: String? = null
    var refundDetailSubAmount: String? = null // 明细行商品应付金额
    var refundDetailTradeNum: Int = 0
    var skuId: String? = null
    var salesPin: String? = null
    var salesPinName: String? = null
    var orderLineNum: String? = null
    var outCardCode: String? = null
    var inCardCode: String? = null

    /**释放采购包或组合商品母品时才会有值*/
    var stkType: String? = null
    var stkCode: String? = null // 提货单号
    /**
     * Null strings written by writeToParcel come back as null here.
     */
    constructor(parcel: Parcel) : this() {
        buyType = parcel.readInt()
        detailSalePrice = parcel.readString()
        extenalId = parcel.readString()
        refundDetailSubAmount = parcel.readString()
        refundDetailTradeNum = parcel.readInt()
        skuId = parcel.readString()
        salesPin = parcel.readString()
        salesPinName = parcel.readString()
        orderLineNum = parcel.readString()
        outCardCode = parcel.readString()
        inCardCode = parcel.readString()
        stkType = parcel.readString()
        stkCode = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buyType)
        parcel.writeString(detailSalePrice)
        parcel.writeString(extenalId)
        parcel.writeString(refundDetailSubAmount)
        parcel.writeInt(refundDetailTradeNum)
        parcel.writeString(skuId)
        parcel.writeString(salesPin)
        parcel.writeString(salesPinName)
        parcel.writeString(orderLineNum)
        parcel.writeString(outCardCode)
        parcel.writeString(inCardCode)
        parcel.writeString(stkType)
        parcel.writeString(stkCode)
    }

    /**
     * This returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it becomes the static field the Parcelable framework
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PosVSCashierReturnGoodsDetail> {
        override fun createFromParcel(parcel: Parcel): PosVSCashierReturnGoodsDetail {
            return PosVSCashierReturnGoodsDetail(parcel)
        }

        /**
         * Every slot starts null, and callers fill them.
         */
        override fun newArray(size: Int): Array<PosVSCashierReturnGoodsDetail?> {
            return arrayOfNulls(size)
        }
    }

}
