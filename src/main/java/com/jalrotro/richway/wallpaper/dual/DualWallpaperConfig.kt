/*
 * Holds the two video URLs of a dual wallpaper and writes them to a Parcel as url1 then url2, the
 * same order createFromParcel reads them back.
 */
package com.jalrotro.richway.wallpaper.dual

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DualWallpaperConfig(
    var url1: String = "",
    var url2: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url1)
        parcel.writeString(url2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DualWallpaperConfig> {
        override fun createFromParcel(parcel: Parcel): DualWallpaperConfig {
            // The !! would throw on a null string. writeToParcel never writes one, because url1
            // and url2 are non-null.
            return DualWallpaperConfig(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DualWallpaperConfig?> {
            return arrayOfNulls(size)
        }
    }
}
