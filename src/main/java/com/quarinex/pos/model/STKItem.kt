/*
 * Holds one coupon entry on a goods line as string fields, splits the coupon amount across that
 * line's items, and round-trips itself through an Android Parcel. getCoupon4Item parses the
 * strings to whole numbers, so fractional amounts are truncated. The Parcel writer and the creator
 * must keep the same eight-field order.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable

import base.BaseModel

/**
 * 商品行的优惠券信息（拓展-优惠券）
 */
data class STKItem(
        var couponAmount:String? = "",
        var couponBatch:String? = "",
        var couponCode:String? = "",
        var couponName:String? = "",
        var saleAmount:String? = "",
        var salesPin:String? = "",
        var stkId:String? = "",
        var useNum:String? = ""
):BaseModel,Parcelable {

    /**一个券分摊到当前商品行的折扣金额**/
    fun getCoupon4Item(当前商品行数量:Long,数量小计:Long):Long{
        //一个券的一个商品平均使用的券面额，可能为0
        var couponOneNum:Long=((couponAmount?.toDoubleOrNull()?.toLong() ?: 0L).toDouble() / (useNum?.toDoubleOrNull() ?: 1.0)).toLong()
        //数量达到券的使用数量时，返回券面额扣除已分摊部分后的余额
        if((当前商品行数量+数量小计) >= (useNum?.toDoubleOrNull()?.toLong()?:0L)){
            // Example: amount 10 and useNum 3 give a per-item share of 3; with 2 already counted
            // and 1 more, 10 - 3*2 = 4, so the last item absorbs the truncation remainder. A
            // missing useNum makes the threshold 0.
            return (couponAmount?.toDoubleOrNull()?.toLong()?:0L) - couponOneNum *数量小计
        }
        // Below the threshold each item gets the truncated share, so 1 item gets 3.
        return couponOneNum * 当前商品行数量
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<STKItem> = STKItemCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    class STKItemCreator : Parcelable.Creator<STKItem> {

        override fun createFromParcel(source: Parcel): STKItem {
            // Arguments are read positionally, so they must follow the write order in
            // writeToParcel.
            return STKItem(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString())
        }

        override fun newArray(size: Int): Array<out STKItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(couponAmount)
            writeString(couponBatch)
            writeString(couponCode)
            writeString(couponName)
            writeString(saleAmount)
            writeString(salesPin)
            writeString(stkId)
            writeString(useNum)
        }

    }

}
