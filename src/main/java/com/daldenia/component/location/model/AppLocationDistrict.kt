package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

/**
 * 省市区数据模型
 */
open class AppLocationDistrict() : BaseModel, Parcelable {

    var id: String? = null
    var pinyin: List<String>? = null
    var list: List<AppLocationDistrict>? = null
    var name: String? = null
    var fullname: String? = null
    var location: AppLocationCoordinate? = null

    override fun describeContents(): Int {
        return 0
    }

    // Only a presence marker is written; the fields are not parceled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<AppLocationDistrict> {
        override fun createFromParcel(parcel: Parcel): AppLocationDistrict? {
            // A marker of 0 gives null. Any other value gives an empty instance with every field
            // null, since nothing else is read.
            return if (parcel.readInt() == 0) null else AppLocationDistrict()
        }

        override fun newArray(size: Int): Array<AppLocationDistrict?> {
            return arrayOfNulls(size)
        }
    }
}
