/*
 * Holds one preview entry, a type code and a file URL, and is Parcelable so PreviewAdapter can
 * pass it to a page fragment inside a Bundle.
 */
package com.quarinex.universalmedia.video.ui.adapter

import android.os.Parcel
import android.os.Parcelable
import base.BaseModel

data class FilePreviewItemModel(
    var type: String? = null,
    var fileUrl: String? = null
) :
    BaseModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in this order and read back in the same order by createFromParcel, so the
     * two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(fileUrl)
    }

    companion object CREATOR : Parcelable.Creator<FilePreviewItemModel> {
        override fun createFromParcel(source: Parcel): FilePreviewItemModel {
            return FilePreviewItemModel(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<FilePreviewItemModel?> {
            return arrayOfNulls(size)
        }

    }

}
