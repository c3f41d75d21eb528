/*
 * Parcelable value that holds a wallpaper URL and a flag for the video's background music.
 * writeToParcel and createFromParcel must use the same order (a string, then an int), or fields
 * will be read into the wrong places.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AllContactsCallShowModel(
    val wallpaperUrl: String,
    val useVideoBGM: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(wallpaperUrl)
            // The boolean is stored as 1 or 0. On reading, any non-zero value counts as true.
            writeInt(if (useVideoBGM) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class AllContactsCallShowModelCreator : Parcelable.Creator<AllContactsCallShowModel> {
        override fun createFromParcel(source: Parcel): AllContactsCallShowModel {
            return with(source) {
                AllContactsCallShowModel(
                    wallpaperUrl = readString() as String,
                    useVideoBGM = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<AllContactsCallShowModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllContactsCallShowModel> = AllContactsCallShowModelCreator()
    }
}
