/*
 * Bundles a list of coupon items, a list of STKItem, a key string and a total amount, and passes
 * them between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * handle the fields in the same order, and each nullable list or number is preceded by a presence
 * flag, so the two methods must change together. Nested entries go through their own writeToParcel
 * and CREATOR.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import annotation.ParcelModel
import base.BaseModel
import java.util.ArrayList

@ParcelModel
data class UsableCoupon(
        var couponList : List<UsableCouponItem>? = null,
        var stkList : List<STKItem>? = null,
        var secretKey : String? = null,
        var totalCouponAmount : Long? = 0L
) : BaseModel, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsableCoupon) return false
        if (couponList != other.couponList) return false
        if (stkList != other.stkList) return false
        if (secretKey != other.secretKey) return false
        if (totalCouponAmount != other.totalCouponAmount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = couponList?.hashCode() ?: 0
        result = 31 * result + (stkList?.hashCode() ?: 0)
        result = 31 * result + (secretKey?.hashCode() ?: 0)
        result = 31 * result + (totalCouponAmount?.hashCode() ?: 0)
        return result
    }
    //返回指定券码选中的状态
    fun isChecked(couponCode:String):Boolean{
        var isChecked = false
        // The loop does not stop at the first match, so if a code occurs twice the last entry's
        // check wins. A null list or no match leaves false.
        couponList?.forEach { if(TextUtils.equals(couponCode,it.couponCode)) isChecked = it.check }
        return isChecked
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as int 1, then its size, then each item; a null list is written as
        // a single int 0. An empty list writes 1 and then 0, so it reads back as empty rather than
        // null.
        if(couponList != null){
            parcel.writeInt(1)
            parcel.writeInt(couponList!!.size)
            couponList!!.forEach {
                it.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }

        if(stkList != null){
            parcel.writeInt(1)
            parcel.writeInt(stkList!!.size)
            stkList!!.forEach {
                it.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }

        // writeString can carry null itself, so this field needs no flag.
        parcel.writeString(secretKey)

        // The field is nullable despite its 0L default, and the flag lets null survive the round
        // trip instead of turning into 0.
        if(totalCouponAmount != null){
            parcel.writeInt(1)
            parcel.writeLong(totalCouponAmount!!)
        }else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<UsableCoupon>{
            override fun createFromParcel(parcel: Parcel): UsableCoupon {
                // Reads must follow the write order exactly: coupon list, STK list, key, then
                // amount. Any mismatch shifts every later read.
                val couponList = if(parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val result = ArrayList<UsableCouponItem>(size)
                    repeat(size){
                        result.add(UsableCouponItem.CREATOR.createFromParcel(parcel))
                    }
                    result
                }
                val stkList = if(parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val result = ArrayList<STKItem>(size)
                    repeat(size){
                        result.add(STKItem.CREATOR.createFromParcel(parcel))
                    }
                    result
                }
                val secretKey = parcel.readString()
                val totalCouponAmount = if(parcel.readInt() == 0) null else parcel.readLong()
                return UsableCoupon(
                    couponList = couponList,
                    stkList = stkList,
                    secretKey = secretKey,
                    totalCouponAmount = totalCouponAmount
                )
            }

            override fun newArray(size: Int): Array<UsableCoupon?> = arrayOfNulls(size)

        }
    }
}
