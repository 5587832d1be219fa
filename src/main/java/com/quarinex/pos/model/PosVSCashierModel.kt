/*
 * Carries a new cashier order (creator, customer, amounts, store and device info, plus lists of
 * order details, recharges, STK items and coupons) and flattens it into an Android Parcel and
 * back. The Parcel constructor rebuilds the order by reading fields in exactly the order
 * writeToParcel writes them, and the CREATOR companion is what Android calls to run that
 * constructor. Nullable numbers and lists are preceded by an int presence flag. Each list element
 * is handed to its own type's writeToParcel and CREATOR, so those types must stay in step as well.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

/**
 * 新建订单
 */
class PosVSCashierModel(
    var createPin: String? = null, //创建人
    var createdOnly: Boolean = true,
    var createPinName: String? = null, //创建人名称
    var createTime: Long? = null, //创建时间
    var uid: String? = null, //用户
    var userName: String? = null, //用户名称
    var userNickname: String? = null, //用户昵称
    var userMobile: String? = null, //用户手机号
    var dealRealPay: String? = null, //实付金额
    @Transient
    var dealRealPay2: String? = null, //合计
    var dealSource: Int = 6, //交易来源
    var dealTotalFee: String? = null, //总金额
    var dealType: String? = null, //交易类型
    var discount: String? = null, //优惠
    var itemCount: Int = 0, //数量
    var orderDetailList: List<PosVSCashierOrderDetail>? = null, //订单明细
    var orderRechargeList: List<PosVSOrderRechargeList>? = null,
    var storeCode: String? = null, //门店code
    var storeName: String? = null, //门店名称
    var deviceType: String? = "3",
    var stkList: List<STKItem>? = null,
    var couponList: List<UsableCouponItem>? = null,

    var totalCouponAmount: String? = "" //合计优惠券金额
) : BaseModel, Parcelable {

    /**
     * Delegates to the no-arg primary constructor so every property starts at its default, then
     * overwrites each one from the parcel. The read order must mirror writeToParcel field for
     * field, because a Parcel carries no field names and one skipped or swapped read shifts every
     * later value. Defaults such as deviceType "3" or totalCouponAmount "" do not survive, since
     * the written value, possibly null, replaces them.
     */
    constructor(parcel: Parcel) : this() {
        createPin = parcel.readString()
        // The Boolean travels as an int, 1 for true and 0 for false, and any non-zero value reads
        // back as true.
        createdOnly = parcel.readInt() != 0
        createPinName = parcel.readString()

        // This is the presence flag written by writeToParcel; with flag 0 no long follows and
        // createTime stays null.
        if (parcel.readInt() != 0)
            createTime = parcel.readLong()
        uid = parcel.readString()
        userName = parcel.readString()
        userNickname = parcel.readString()
        userMobile = parcel.readString()
        dealRealPay = parcel.readString()
        dealRealPay2 = parcel.readString()
        dealSource = parcel.readInt()
        dealTotalFee = parcel.readString()
        dealType = parcel.readString()
        discount = parcel.readString()
        itemCount = parcel.readInt()
        // Each list is a flag, then a count, then that many elements read by the element type's
        // CREATOR. A list that was empty arrives as flag 1 and size 0, giving an empty ArrayList
        // rather than null.
        if (parcel.readInt() != 0) {
            val orderDetailSize = parcel.readInt()
            orderDetailList = ArrayList<PosVSCashierOrderDetail>(orderDetailSize).apply {
                (0 until orderDetailSize).forEach { add(PosVSCashierOrderDetail.CREATOR.createFromParcel(parcel)) }
            }
        }
        if (parcel.readInt() != 0) {
            val rechargeSize = parcel.readInt()
            orderRechargeList = ArrayList<PosVSOrderRechargeList>(rechargeSize).apply {
                (0 until rechargeSize).forEach { add(PosVSOrderRechargeList.CREATOR.createFromParcel(parcel)) }
            }
        }
        storeCode = parcel.readString()
        storeName = parcel.readString()
        deviceType = parcel.readString()
        if (parcel.readInt() != 0) {
            val stkListSize = parcel.readInt()
            stkList = ArrayList<STKItem>(stkListSize).apply {
                (0 until stkListSize).forEach { add(STKItem.CREATOR.createFromParcel(parcel)) }
            }
        }
        if (parcel.readInt() != 0) {
            val couponListSize = parcel.readInt()
            couponList = ArrayList<UsableCouponItem>(couponListSize).apply {
                (0 until couponListSize).forEach { add(UsableCouponItem.CREATOR.createFromParcel(parcel)) }
            }
        }

        totalCouponAmount = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createPin)
        parcel.writeInt(if (createdOnly) 1 else 0)
        parcel.writeString(createPinName)

        // Writes 1 followed by the long, or just 0, so the reader knows whether a long follows at
        // all.
        if (createTime != null) {
            parcel.writeInt(1)
            createTime.let { parcel.writeLong(it!!) }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(uid)
        parcel.writeString(userName)
        parcel.writeString(userNickname)
        parcel.writeString(userMobile)
        parcel.writeString(dealRealPay)
        // dealRealPay2 is marked @Transient, but that annotation has no effect on Parcel writes,
        // so the value is still written here and read back.
        parcel.writeString(dealRealPay2)
        parcel.writeInt(dealSource)
        parcel.writeString(dealTotalFee)
        parcel.writeString(dealType)
        parcel.writeString(discount)
        parcel.writeInt(itemCount)
        // For example, a list of two details writes 1, then 2, then each detail's own fields in
        // turn, while a null list writes only 0. Elements are written with flags 0.
        if (orderDetailList != null) {
            parcel.writeInt(1)
            orderDetailList!!.let {
                parcel.writeInt(it.size)
                orderDetailList!!.forEach {
                    it.writeToParcel(parcel, 0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (orderRechargeList != null) {
            parcel.writeInt(1)
            orderRechargeList!!.let {
                parcel.writeInt(it.size)
                orderRechargeList!!.forEach {
                    it.writeToParcel(parcel, 0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(storeCode)
        parcel.writeString(storeName)
        parcel.writeString(deviceType)

        if (stkList != null) {
            parcel.writeInt(1)
            stkList!!.let {
                parcel.writeInt(it.size)
                stkList!!.forEach {
                    it.writeToParcel(parcel, 0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (couponList != null) {
            parcel.writeInt(1)
            couponList!!.let {
                parcel.writeInt(it.size)
                couponList!!.forEach {
                    it.writeToParcel(parcel, 0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(totalCouponAmount)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion's name becomes the static CREATOR field that Android looks up; newArray hands
     * back a null-filled array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<PosVSCashierModel> {
        override fun createFromParcel(source: Parcel): PosVSCashierModel {
            return PosVSCashierModel(source)
        }

        override fun newArray(size: Int): Array<PosVSCashierModel?> {
            return arrayOfNulls(size)
        }
    }
}
