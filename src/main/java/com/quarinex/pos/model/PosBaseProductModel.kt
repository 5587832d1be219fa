/*
 * Base product model that carries quantity, identifiers and batch data, and can be passed between
 * Android components as a Parcelable. setSaleBatch turns raw batch records, whose batchNo packs
 * five comma-separated fields, into sale batch entries appended to itemBatchInfoSale. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. itemBatchInfo and
 * _batchControl are not written, so they come back null after a round trip.
 */
package com.quarinex.pos.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

/***********
 * 产品基类
 */
open class PosBaseProductModel : BaseModel, Parcelable {
    var _count: Int = 0//统一产品数量定义

    var itemBatchInfo: List<BatchInfo>? = null//原始批号数据
    var itemBatchInfoSale: ArrayList<AddBatchInfo> = arrayListOf()//加工后生成的出售批号
    var _batchInfoList: ArrayList<AddBatchInfo> = arrayListOf()//批号列表
    var _batchControl: QueryBatchInfoResponse.QueryBatchInfo? = null//批号管理数据
    var combinationLocalProductCode: String? = null
    var itemTitle: String? = null
    var skuId: String? = null
    var isBatch = true//是否是批号加工
    var localProductCode: String? = null
    var productCode: String? = null

    /**
     * 组装出售批号信息
     */
    fun setSaleBatch(itemBatchInfo: ArrayList<BatchInfo>?) {
        // A null input list is ignored. Entries are appended, so calling this twice adds the same
        // batches again instead of replacing them.
        itemBatchInfo?.run {
            for (item in itemBatchInfo) {
                val batchValues = item.batchNo?.split(",")
                // Records with fewer than five parts are skipped, and parts beyond the fifth are
                // ignored; for example "a,b,c,d,e,f" fills the five fields from a to e.
                if ((batchValues?.size ?: 0) >= 5) {
                    val batchInfoData = AddBatchInfo()
                    batchInfoData.batchNo = batchValues?.get(0) ?: ""
                    batchInfoData.startTime = batchValues?.get(1) ?: ""
                    batchInfoData.endTime = batchValues?.get(2) ?: ""
                    batchInfoData.valBarCode = batchValues?.get(3) ?: ""
                    batchInfoData.validityState = batchValues?.get(4) ?: ""
                    itemBatchInfoSale.add(batchInfoData)
                }
            }
        }
    }

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        localProductCode = parcel.readString()
        productCode = parcel.readString()
        skuId = parcel.readString()
        combinationLocalProductCode = parcel.readString()
        itemTitle = parcel.readString()
        _count = parcel.readInt()
        // Reads the two lists in the same order they were written. The !! throws if a null list
        // was written.
        _batchInfoList = parcel.createTypedArrayList(AddBatchInfo.CREATOR)!!
        itemBatchInfoSale = parcel.createTypedArrayList(AddBatchInfo.CREATOR)!!
        // writeValue boxes isBatch, so it is read back with readValue and cast to Boolean.
        isBatch = parcel.readValue(Boolean::class.java.classLoader) as Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localProductCode)
        parcel.writeString(productCode)
        parcel.writeString(skuId)
        parcel.writeString(combinationLocalProductCode)
        parcel.writeString(itemTitle)
        parcel.writeInt(_count)
        parcel.writeTypedList(_batchInfoList)
        parcel.writeTypedList(itemBatchInfoSale)
        parcel.writeValue(isBatch)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PosBaseProductModel> {
        override fun createFromParcel(parcel: Parcel): PosBaseProductModel {
            return PosBaseProductModel(parcel)
        }

        override fun newArray(size: Int): Array<PosBaseProductModel?> {
            return arrayOfNulls(size)
        }
    }

}
