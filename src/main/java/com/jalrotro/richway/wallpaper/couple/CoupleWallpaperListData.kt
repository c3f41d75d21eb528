/*
 * Carries one page of couple wallpaper records, plus the total, pages and current counters, across
 * a Parcel. writeToParcel writes the record count, then each record, then the three ints. CREATOR
 * reads them back in that same order, so both sides must change together.
 */
package com.jalrotro.richway.wallpaper.couple

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CoupleWallpaperListData(
    val records: List<CoupleWallpaperModel>, val total: Int, val pages: Int, val current: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(records.size)
            records.forEach { it.writeToParcel(parcel, flags) }
            writeInt(total)
            writeInt(pages)
            writeInt(current)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoupleWallpaperListData> {
        override fun createFromParcel(parcel: Parcel) = CoupleWallpaperListData(
            ArrayList<CoupleWallpaperModel>().apply {
                // The range end is read once, so the count is consumed before any record; a count
                // of 0 gives an empty list, and the next read is total.
                for (i in 0 until parcel.readInt())
                    add(CoupleWallpaperModel.CREATOR.createFromParcel(parcel))
            },
            parcel.readInt(), parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<CoupleWallpaperListData>(size)
    }

}
