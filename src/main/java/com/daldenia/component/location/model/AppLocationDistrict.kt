/*
 * Models one node of a region tree, where list holds child nodes of the same type, and parcels the
 * node field by field. writeToParcel and createFromParcel must keep the same field order, because
 * the reader takes values by position. Nested children are written and read recursively through
 * the same CREATOR.
 */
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

    // A presence marker is written, followed by the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(id)
        parcel.writeStringList(pinyin)
        // A null child list is written as a negative count, which createTypedArrayList reads back
        // as null.
        parcel.writeTypedList(list)
        parcel.writeString(name)
        parcel.writeString(fullname)
        // writeValue stores the value's kind along with it, so readValue below needs a class
        // loader that can find AppLocationCoordinate.
        parcel.writeValue(location)
    }

    companion object CREATOR : Parcelable.Creator<AppLocationDistrict> {
        override fun createFromParcel(parcel: Parcel): AppLocationDistrict? {
            // A marker of 0 gives null. Any other value gives an instance read from the fields
            // that follow.
            return if (parcel.readInt() == 0) null else AppLocationDistrict().apply {
                id = parcel.readString()
                pinyin = parcel.createStringArrayList()
                list = parcel.createTypedArrayList(CREATOR)
                name = parcel.readString()
                fullname = parcel.readString()
                location = parcel.readValue(AppLocationCoordinate::class.java.classLoader) as AppLocationCoordinate?
            }
        }

        override fun newArray(size: Int): Array<AppLocationDistrict?> {
            return arrayOfNulls(size)
        }
    }
}
