/*
 * Describes one coupon as display strings plus a selected flag, and builds the text a list row
 * shows for it. showPrice turns the amount string into a styled price, while descVisibility and
 * showCode supply the row's visibility and code label. UsableCoupon writes items inline, so
 * writeToParcel emits the eight strings and then the flag, and CREATOR reads them back in the same
 * order.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import annotation.ParcelModel
import base.BaseModel
import app.format.AmountFormatter

@ParcelModel
data class UsableCouponItem(
        var couponAmount     :String? = "", //券金额
        var saleAmountLabel  :String? = "",
        var couponBatch      :String? = "", //券批次
        var couponCode       :String? = "", //券码
        var couponName       :String? = "", //券名称
        var couponType       :String? = "", //券类型
        var couponTypeName   :String? = "",
        var expireLabel      :String? = "",
        var check:Boolean = true
) : BaseModel, Parcelable {


    /**
     * True only when saleAmountLabel is neither null nor empty.
     */
    fun descVisibility() = !TextUtils.isEmpty(saleAmountLabel)
    /**
     * A null couponCode is shown as the literal text "null".
     */
    fun showCode() = "券码:${couponCode}"
    fun showPrice() :SpannableString {
        // A null or non-numeric couponAmount becomes 0 before formatting, so "abc" and null both
        // show the zero amount instead of throwing.
        val ss = SpannableString("¥".plus(AmountFormatter.formatLongMoney(couponAmount?.toLongOrNull() ?: 0L)))
        // The span covers only index 0, the currency symbol, and shrinks it to 60% of the rest of
        // the text.
        ss.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return ss
    }


    /**
     * All nine properties are compared, including check, so the same coupon with a different
     * selection is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsableCouponItem) return false
        if (couponAmount != other.couponAmount) return false
        if (saleAmountLabel != other.saleAmountLabel) return false
        if (couponBatch != other.couponBatch) return false
        if (couponCode != other.couponCode) return false
        if (couponName != other.couponName) return false
        if (couponType != other.couponType) return false
        if (couponTypeName != other.couponTypeName) return false
        if (expireLabel != other.expireLabel) return false
        if (check != other.check) return false

        return true
    }

    override fun hashCode(): Int {
        var result = couponAmount?.hashCode() ?: 0
        result = 31 * result + (saleAmountLabel?.hashCode() ?: 0)
        result = 31 * result + (couponBatch?.hashCode() ?: 0)
        result = 31 * result + (couponCode?.hashCode() ?: 0)
        result = 31 * result + (couponName?.hashCode() ?: 0)
        result = 31 * result + (couponType?.hashCode() ?: 0)
        result = 31 * result + (couponTypeName?.hashCode() ?: 0)
        result = 31 * result + (expireLabel?.hashCode() ?: 0)
        result = 31 * result + (if (check) 1 else 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponAmount)
        parcel.writeString(saleAmountLabel)
        parcel.writeString(couponBatch)
        parcel.writeString(couponCode)
        parcel.writeString(couponName)
        parcel.writeString(couponType)
        parcel.writeString(couponTypeName)
        parcel.writeString(expireLabel)
        // The flag is stored as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if(check) 1 else 0)
    }

    override fun describeContents(): Int  = 0

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<UsableCouponItem>{
            // With named arguments the parameter order does not matter, but the readString calls
            // still run top to bottom and must match the order in writeToParcel.
            override fun createFromParcel(parcel: Parcel): UsableCouponItem {
                return UsableCouponItem(
                    couponAmount = parcel.readString(),
                    saleAmountLabel = parcel.readString(),
                    couponBatch = parcel.readString(),
                    couponCode = parcel.readString(),
                    couponName = parcel.readString(),
                    couponType = parcel.readString(),
                    couponTypeName = parcel.readString(),
                    expireLabel = parcel.readString(),
                    check = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UsableCouponItem?>  = arrayOfNulls(size)

        }
    }
}
