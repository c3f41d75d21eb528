/*
 * Carries one page of font results (the records plus the total, pages and current counters) across
 * Android Parcels. writeToParcel writes a count, then each Font in its own parcel form, then the
 * three counters. CREATOR reads them back in exactly that order, so both sides must change
 * together.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FontListData(
    val records: List<Font>,
    val total: Int,
    val pages: Int,
    val current: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many Font entries to read before the
        // counters. An empty list writes just 0.
        parcel.writeInt(records.size)
        records.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(total)
        parcel.writeInt(pages)
        parcel.writeInt(current)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FontListData> {
        override fun createFromParcel(parcel: Parcel): FontListData {
            val size = parcel.readInt()
            val records = ArrayList<Font>(size)
            for (i in 0 until size) {
                records.add(Font.CREATOR.createFromParcel(parcel))
            }
            return FontListData(
                records,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FontListData?> {
            return arrayOfNulls(size)
        }
    }

}
