/*
 * Holds the skin settings (two on/off flags, a url and an alpha value) and writes them to an
 * Android Parcel and rebuilds them from one.
 */
package com.jalrotro.richway.wallpaper.skin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SkinConfig(
    var qqOpened: Boolean = true,
    var vxOpened: Boolean = true,
    var url: String = "",
    var alpha: Int = 40,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, with booleans as 1 or 0. createFromParcel reads them
     * back in exactly this order, so adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (qqOpened) 1 else 0)
        dest.writeInt(if (vxOpened) 1 else 0)
        dest.writeString(url)
        dest.writeInt(alpha)
    }

    companion object CREATOR : Parcelable.Creator<SkinConfig> {
        /**
         * Any nonzero int reads back as true. The url read is asserted non-null, which matches url
         * being a non-null String when written.
         */
        override fun createFromParcel(parcel: Parcel): SkinConfig {
            return SkinConfig(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SkinConfig?> {
            return arrayOfNulls(size)
        }
    }
}
