/*
 * Carries a skin setting (wallpaper id, optional video path, two boolean flags and an alpha
 * defaulting to 75) through Android Parcels, written and read in one fixed field order.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class APPSkinSetting(
    var wallpaperId: Int = 0,
    var videoPath: String?,
    var isWXSkin: Boolean = true,
    var isQQSkin: Boolean = true,
    var alpha: Int = 75
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0 ints, and this order must match createFromParcel exactly or every
     * later value shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(wallpaperId)
        dest.writeString(videoPath)
        dest.writeInt(if (isWXSkin) 1 else 0)
        dest.writeInt(if (isQQSkin) 1 else 0)
        dest.writeInt(alpha)
    }

    companion object CREATOR : Parcelable.Creator<APPSkinSetting> {
        override fun createFromParcel(parcel: Parcel): APPSkinSetting {
            // Reads back in write order; videoPath may come back null, and any nonzero int counts
            // as true.
            return APPSkinSetting(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<APPSkinSetting?> {
            return arrayOfNulls(size)
        }
    }
}
