/*
 * Parcelable wrapper around one optional StaticPaster, which is written and read back as a nested
 * Parcelable.
 */
package com.tencent.liteav.daldenia.videoediter

import android.os.Parcel
import android.os.Parcelable

open class VideoResource(val staticPaster: StaticPaster?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null staticPaster is written as null and is rebuilt as a null field.
        parcel.writeParcelable(staticPaster, flags)
    }

    companion object CREATOR : Parcelable.Creator<VideoResource> {
        override fun createFromParcel(parcel: Parcel): VideoResource {
            // VideoResource's class loader is used to find StaticPaster's CREATOR, which works
            // because both classes sit in the same package.
            return VideoResource(parcel.readParcelable(VideoResource::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<VideoResource?> {
            return arrayOfNulls(size)
        }

    }
}
