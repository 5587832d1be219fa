/*
 * Carries one sold item's trade, pricing, quantity and batch details and passes them between
 * Android components as a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and SubItemInfoCreator routes createFromParcel to that constructor.
 * Adding or reordering a field means changing both sides together. isBatchGoods derives the batch
 * flag from the string isBatchItem.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import base.BaseModel

class SubItemInfo : BaseModel, Parcelable {
    /**
     * This list is never null and is restored from the Parcel as the last value, so it stays
     * non-null after unparceling.
     */
    var itemBatchInfo = ArrayList<BatchInfo>()

    var addBatchInfoList=ArrayList<AddBatchInfo>()
    var tradeId: String? = null

    var depositTradeNum: Int = 0

    var itemType: String? = null

    var localProductCode: String? = null

    var productCode: String? = null

    var skuId: String? = null

    var itemTitle: String? = null

    var itemPicURL: String? = null

    var shopAssistantID: String? = null

    var shopAssistantName: String? = null

    var itemOriginPrice: Int = 0

    var itemSoldPrice: Int = 0

    var tradeTotalFee: String? = null

    var tradeDiscountPayment: String? = null

    var tradeCouponPayment: Int = 0

    var tradeTotalPayment: Int = 0

    //交易总金额
    var totalPayment: String? = null

    var tradeNum: Int = 0

    var refundNum: Int = 0

    var returnNum: Int = 0

    /**
     * A null list is written by writeTypedList as a marker that createTypedArrayList turns back
     * into null, so null survives the round trip.
     */
    var activeInfoList: List<ActiveInfo>? = null

    /**
     * 是否是批次商品
     */
    var isBatchItem:String? = null

    //判定是否批次商品
     val isBatchGoods: Boolean
        get() = TextUtils.equals(isBatchItem, "1")//isBatchItem 为 "1" 时是批次商品

    /**
     * Leaves every field at its default, which gives empty batch lists, zero counts and null
     * strings.
     */
    constructor() {}

    constructor(`in`: Parcel) : this() {
        tradeId = `in`.readString()
        depositTradeNum = `in`.readInt()
        itemType = `in`.readString()
        localProductCode = `in`.readString()
        productCode = `in`.readString()
        skuId = `in`.readString()
        itemTitle = `in`.readString()
        itemPicURL = `in`.readString()
        shopAssistantID = `in`.readString()
        shopAssistantName = `in`.readString()
        itemOriginPrice = `in`.readInt()
        itemSoldPrice = `in`.readInt()
        tradeTotalFee = `in`.readString()
        tradeDiscountPayment = `in`.readString()
        tradeCouponPayment = `in`.readInt()
        tradeTotalPayment = `in`.readInt()
        totalPayment = `in`.readString()
        tradeNum = `in`.readInt()
        refundNum = `in`.readInt()
        returnNum = `in`.readInt()
        activeInfoList=`in`.createTypedArrayList(ActiveInfo.CREATOR)
        isBatchItem=`in`.readString()
        // The non-null assertion holds because writeToParcel writes itemBatchInfo from a non-null
        // list; a Parcel that stored null here would throw.
        itemBatchInfo = `in`.createTypedArrayList(BatchInfo.CREATOR)!!
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must mirror the Parcel constructor: strings and ints interleaved, then the active
     * list, the batch flag, and the batch list last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tradeId)
        dest.writeInt(depositTradeNum)
        dest.writeString(itemType)
        dest.writeString(localProductCode)
        dest.writeString(productCode)
        dest.writeString(skuId)
        dest.writeString(itemTitle)
        dest.writeString(itemPicURL)
        dest.writeString(shopAssistantID)
        dest.writeString(shopAssistantName)
        dest.writeInt(itemOriginPrice)
        dest.writeInt(itemSoldPrice)
        dest.writeString(tradeTotalFee)
        dest.writeString(tradeDiscountPayment)
        dest.writeInt(tradeCouponPayment)
        dest.writeInt(tradeTotalPayment)
        dest.writeString(totalPayment)
        dest.writeInt(tradeNum)
        dest.writeInt(refundNum)
        dest.writeInt(returnNum)
        dest.writeTypedList(activeInfoList)
        dest.writeString(isBatchItem)
        dest.writeTypedList(itemBatchInfo)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcel mechanism looks up
         * by name.
         */
        @JvmField
        val CREATOR = SubItemInfoCreator()
    }

    class SubItemInfoCreator : Parcelable.Creator<SubItemInfo> {

        override fun createFromParcel(source: Parcel): SubItemInfo {
            return SubItemInfo(source)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<out SubItemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
