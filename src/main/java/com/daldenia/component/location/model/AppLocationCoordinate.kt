/*
 * Holds a longitude and latitude pair and moves it through an Android Parcel as two doubles,
 * longitude first. The no-argument constructor gives 0.0 for both.
 */
package com.daldenia.component.location.model

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

/**
 * 定位基本坐标信息
 */
data class AppLocationCoordinate(
    var lng: Double,
    var lat: Double
) : BaseModel, Parcelable {
    constructor() : this(0.toDouble(), 0.toDouble())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lng)
        dest.writeDouble(lat)
    }

    companion object CREATOR : Parcelable.Creator<AppLocationCoordinate> {
        override fun createFromParcel(parcel: Parcel): AppLocationCoordinate {
            // Kotlin evaluates arguments left to right, so the first double read becomes lng and
            // the second becomes lat, which matches the write order.
            return AppLocationCoordinate(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<AppLocationCoordinate?> {
            return arrayOfNulls(size)
        }
    }
}
