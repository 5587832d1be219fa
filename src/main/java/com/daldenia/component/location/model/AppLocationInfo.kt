/*
 * Carries a resolved address with optional position data and parcels it in declaration order:
 * twelve strings, then four optional values. Each optional value is preceded by an int flag, 1
 * when present and 0 when null. createFromParcel reads the same flags to decide whether to read
 * the value or pass null. Because the reader passes its values to the constructor by position, the
 * write order, the read order and the constructor parameter order must all stay aligned.
 */
package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

/**
 * @Description 地址信息
 */
data class AppLocationInfo(
    var nation: String? = null,                     // 国家
    var province: String? = null,                   // 一级行政区
    var city: String? = null,                       // 二级行政区
    var district: String? = null,                   // 三级行政区
    var street: String? = null,                     // 四级行政区
    var street_number: String? = null,              // 门牌号
    var city_code: String? = null,                  // 二级行政区代码
    var address: String? = null,                    // 详细地址
    var name: String? = null,                       // POI名称
    var town: String? = null,                       // 乡镇
    var village: String? = null,                    // 村
    var adcode: String? = null,                     // 三级行政规划
    var location: AppLocationCoordinate? = null,    // 坐标信息
    var accuracy: Float? = 0f,                      // 精度
    var altitude: Double? = 0.0,                    // 高程
    var speed: Float? = 0f                          // 速度
) : BaseModel, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nation)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(street)
        parcel.writeString(street_number)
        parcel.writeString(city_code)
        parcel.writeString(address)
        parcel.writeString(name)
        parcel.writeString(town)
        parcel.writeString(village)
        parcel.writeString(adcode)
        // The coordinate is written inline through its own writeToParcel rather than as a typed
        // value, so the reader rebuilds it with AppLocationCoordinate.CREATOR directly after the
        // flag.
        location?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // accuracy, altitude and speed default to zero but may be set to null. For example,
        // accuracy = 5f writes 1 and then 5.0, while null writes only 0.
        accuracy?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        altitude?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        speed?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AppLocationInfo> {

        override fun createFromParcel(parcel: Parcel): AppLocationInfo {
            // Arguments are evaluated left to right, so each readInt flag is consumed just before
            // the value it guards. With location null, the first flag is 0 and the next int read
            // is accuracy's flag.
            return AppLocationInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AppLocationCoordinate.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<AppLocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
