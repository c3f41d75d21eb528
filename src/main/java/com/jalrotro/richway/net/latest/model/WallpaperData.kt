/*
 * Holds one page of a wallpaper listing, with a current position, optional type ids, paging
 * counters and the WallpaperModel items, and writes it to an Android Parcel. Each nullable id is
 * written as a presence int followed by its value. The list is written as a count followed by each
 * item's own parcel form, so reading must follow the same order.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

data class WallpaperData(
    var currentPosition: Int = 0,
    val type: Int? = null,
    val typeId: Int? = null,
    val secondTypeId: Int? = null,
    var currentPage: Int = 1,
    val totalPages: Int = 1,
    var list: List<WallpaperModel> = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<WallpaperModel>().apply {
            // Example: a three-item list was written as 3 followed by three models, so CREATOR
            // runs three times here; a count of 0 leaves an empty list.
            repeat(parcel.readInt()) {
                add(WallpaperModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentPosition)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        if (typeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typeId)
        }
        if (secondTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(secondTypeId)
        }
        parcel.writeInt(currentPage)
        parcel.writeInt(totalPages)
        // The count must come before the items, because the reader needs it to know how many
        // WallpaperModel records to read.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperData> {
        override fun createFromParcel(parcel: Parcel): WallpaperData {
            return WallpaperData(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperData?> {
            return arrayOfNulls(size)
        }
    }
}
