/*
 * Parcels an ad slot's name, on/off switch and list of weighted sources, writing a count and then
 * each AdSource's own encoding so the list can be rebuilt.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdConfig(
    val adSpace: String,
    val adSwitch: Boolean,
    val adSource: List<AdSource>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adSpace)
        dest.writeInt(if (adSwitch) 1 else 0)
        // The size goes first so createFromParcel knows how many records follow; two sources give
        // 2, then two int-string-string records.
        dest.writeInt(adSource.size)
        adSource.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<AdConfig> {
        override fun createFromParcel(parcel: Parcel): AdConfig {
            val adSpace = parcel.readString()!!
            val adSwitch = parcel.readInt() != 0
            val adSourceSize = parcel.readInt()
            // Presizes the list to the count read; a count of 0 gives an empty list and no nested
            // reads.
            val adSource = ArrayList<AdSource>(adSourceSize)
            for (i in 0 until adSourceSize) {
                adSource.add(AdSource.CREATOR.createFromParcel(parcel))
            }
            return AdConfig(adSpace, adSwitch, adSource)
        }

        override fun newArray(size: Int): Array<AdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
