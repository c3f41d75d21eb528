/*
 * Carries one page of wallpaper records with its paging numbers and parcels them as a flagged,
 * counted record block followed by four ints. CREATOR reads the same sequence back, delegating
 * each record to WallpaperModel.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WallpaperListModel(
    val records: List<WallpaperModel>?,
    val pages: Int,
    val current: Int,
    val total: Int,
    val size: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0/1 presence flag, then the record count and the records
        if (records == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writing the size lets the reader preallocate the list and stop after the right
            // number of records.
            parcel.writeInt(records.size)
            for (model in records) {
                model.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(pages)
        parcel.writeInt(current)
        parcel.writeInt(total)
        parcel.writeInt(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperListModel> {
        override fun createFromParcel(parcel: Parcel): WallpaperListModel {
            val records = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<WallpaperModel>(count)
                for (index in 0 until count) {
                    list.add(WallpaperModel.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Arguments are evaluated left to right, so the four reads land in pages, current,
            // total and size, matching the write order. Reordering either side would silently swap
            // values.
            return WallpaperListModel(
                records,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WallpaperListModel?> {
            return arrayOfNulls(size)
        }
    }
}
