/*
 * Holds the settings for one wallpaper (text, background, a list of image strings, audio, image
 * size, duration, type, start and end scale, and frame count) and parcels them field by field.
 * Parcel data carries no field names, so writeToParcel and createFromParcel must list all eleven
 * fields in the same order and with the same types.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

data class MuyuWallpaper(
    var word: String,
    var bgUrl: String = "",
    val imgList: List<String>,
    val audioUrl: String,
    val imgWidth: Int,
    val imgHeight: Int,
    val duration: Int,
    val woodenFishType: Int,
    val initScale: Double,
    val endScale: Double,
    val frames: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(word)
        dest.writeString(bgUrl)
        // The list is written with writeStringList and rebuilt on the read side by
        // createStringArrayList as an ArrayList.
        dest.writeStringList(imgList)
        dest.writeString(audioUrl)
        dest.writeInt(imgWidth)
        dest.writeInt(imgHeight)
        dest.writeInt(duration)
        dest.writeInt(woodenFishType)
        dest.writeDouble(initScale)
        dest.writeDouble(endScale)
        dest.writeInt(frames)
    }

    companion object CREATOR : Parcelable.Creator<MuyuWallpaper> {
        override fun createFromParcel(parcel: Parcel): MuyuWallpaper {
            return MuyuWallpaper(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MuyuWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
