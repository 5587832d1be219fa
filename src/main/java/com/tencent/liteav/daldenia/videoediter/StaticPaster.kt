/*
 * Parcelable value holding a paster URL, which may be null, and a version code that defaults to 0.
 * The parcel stores the two fields in a fixed order and restores them in that order.
 */
package com.tencent.liteav.daldenia.videoediter

import android.os.Parcel
import android.os.Parcelable

open class StaticPaster(val url: String?, val versionCode: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, string then int, must match the read order in createFromParcel, or the
     * fields come back wrong.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(versionCode)
    }

    companion object CREATOR : Parcelable.Creator<StaticPaster> {
        override fun createFromParcel(parcel: Parcel): StaticPaster {
            return StaticPaster(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<StaticPaster?> {
            return arrayOfNulls(size)
        }

    }
}
