/*
 * Parcels five collection counters (wallpaper, font, status bar, icon and earphone) as plain ints
 * in a fixed order.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MineCollectNumData(
    val wallpaperCount: Int = 0,
    val fontCount: Int = 0,
    val statusBarCount: Int = 0,
    val iconCount: Int = 0,
    val earphoneCount: Int = 0,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wallpaperCount)
        parcel.writeInt(fontCount)
        parcel.writeInt(statusBarCount)
        parcel.writeInt(iconCount)
        parcel.writeInt(earphoneCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MineCollectNumData> {
        override fun createFromParcel(parcel: Parcel): MineCollectNumData {
            // The five readInt calls fill the constructor parameters by position, so they must
            // follow the write order above exactly. Because every field is an Int, a mismatch
            // would not fail but would put the counts in the wrong fields.
            return MineCollectNumData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MineCollectNumData?> {
            return arrayOfNulls(size)
        }
    }
}
