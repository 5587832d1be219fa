/*
 * A service line item for the till: it holds stock, group, salesperson and discount data as
 * strings, works out a unit price to pay from member or retail price minus the discount, and can
 * be sent between Android components as a Parcelable. The price getters turn null or empty values
 * into "0", so the BigDecimal maths in getShouldPayMoneyPre always gets a number to parse.
 * Parcelling writes and reads the fields in one fixed order, which both sides must keep in step.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import base.BaseModel
import java.math.BigDecimal

class VirtualServiceSalableListModel() : BaseModel, Parcelable {
    var stkName: String? = null
    var stkType: String? = null
    var stkCode: String? = null
    var giveFlag: String? = null
    var stkId: String? = null
    var salable: String? = null
    var pkgType: String? = null
    var totalNum: String? = null
    var groupId: String? = null
    var groupName: String? = null
    var groupLevel: String? = null
    var customStoredAmountType: String? = null
    /**
     * A null or empty stored value reads back as "0", so this getter never returns null.
     */
    var memPrice: String? = null
        get() = if (TextUtils.isEmpty(field)) "0" else field

    var retailPrice: String? = null
        get() = if (TextUtils.isEmpty(field)) "0" else field

    var isGift = false

    /**
     * Starts as "0", and the getter also maps null or empty to "0", which is what lets the
     * discount!! in getShouldPayMoneyPre never throw on null.
     */
    var discount: String? = "0"
        get() = if (TextUtils.isEmpty(field)) "0" else field

    var saleManId: String? = null
    var saleManName: String? = null
    var buyCount = 0
    var discountRate: String? = "0"
    var discountType = 0
    var singleFactorCode: String? = null
    var singleFactorName: String? = null
    var remark: String? = null

    /** Kept on the till only (not parcelled): the line's amount before discount (final price x count,
     * set as the line is shown) and the discount given on the sale screen. */
    var totalPrice: String = "0"
    var discountValue: String? = null
    var discountGiftIds: String? = null
    var discountReason: String? = null

    /**
     * Member price is used when the buyer is a member or when pkgType is "1"; otherwise retail
     * price is used, e.g. memPrice "80", retailPrice "100", isMember false, pkgType "1" gives
     * "80".
     */
    fun getFinalPrice(isMember: Boolean): String = if (isMember || pkgType == "1") memPrice ?: "0" else retailPrice ?: "0"

    /**
     * This is a single-unit amount, since buyCount is not applied; e.g. final price "100" with
     * discount "15" gives 85. A non-numeric price or discount string makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    fun getShouldPayMoneyPre(isMember: Boolean): BigDecimal {
        return BigDecimal(getFinalPrice(isMember)).subtract(BigDecimal(discount!!))
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with discountRate last;
     * adding or moving a field on one side without the other shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        stkName = parcel.readString()
        stkType = parcel.readString()
        stkCode = parcel.readString()
        giveFlag = parcel.readString()
        stkId = parcel.readString()
        salable = parcel.readString()
        pkgType = parcel.readString()
        totalNum = parcel.readString()
        groupId = parcel.readString()
        groupName = parcel.readString()
        groupLevel = parcel.readString()
        customStoredAmountType = parcel.readString()
        memPrice = parcel.readString()
        retailPrice = parcel.readString()
        // isGift travels as a byte, and any non-zero value reads as true.
        isGift = parcel.readByte() != 0.toByte()
        discount = parcel.readString()
        saleManId = parcel.readString()
        saleManName = parcel.readString()
        buyCount = parcel.readInt()
        discountType = parcel.readInt()
        singleFactorCode = parcel.readString()
        singleFactorName = parcel.readString()
        remark = parcel.readString()
        discountRate = parcel.readString()
    }

    /**
     * The write order here is the contract that the Parcel constructor follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stkName)
        parcel.writeString(stkType)
        parcel.writeString(stkCode)
        parcel.writeString(giveFlag)
        parcel.writeString(stkId)
        parcel.writeString(salable)
        parcel.writeString(pkgType)
        parcel.writeString(totalNum)
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeString(groupLevel)
        parcel.writeString(customStoredAmountType)
        parcel.writeString(memPrice)
        parcel.writeString(retailPrice)
        parcel.writeByte(if (isGift) 1 else 0)
        parcel.writeString(discount)
        parcel.writeString(saleManId)
        parcel.writeString(saleManName)
        parcel.writeInt(buyCount)
        parcel.writeInt(discountType)
        parcel.writeString(singleFactorCode)
        parcel.writeString(singleFactorName)
        parcel.writeString(remark)
        parcel.writeString(discountRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild single items and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VirtualServiceSalableListModel> {
        override fun createFromParcel(parcel: Parcel): VirtualServiceSalableListModel {
            return VirtualServiceSalableListModel(parcel)
        }

        override fun newArray(size: Int): Array<VirtualServiceSalableListModel?> {
            return arrayOfNulls(size)
        }
    }

}
