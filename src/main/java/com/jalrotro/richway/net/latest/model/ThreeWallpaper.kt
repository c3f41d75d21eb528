/*
 * Carries a wallpaper's resource URL, an x/y position, a 16-float matrix, a texture id and an
 * optional Bitmap through an Android Parcel. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR rebuilds instances from that stream.
 */
package com.jalrotro.richway.net.latest.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ThreeWallpaper(
    var resUrl: String = "",
    val x: Float = 0f,
    val y: Float = 0f,
    var matrix: FloatArray = FloatArray(16),
    var textureId: Int = 0,
    var bitmap: Bitmap? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.createFloatArray()!!,
        parcel.readInt(),
        parcel.readParcelable(ThreeWallpaper::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resUrl)
        parcel.writeFloat(x)
        parcel.writeFloat(y)
        parcel.writeFloatArray(matrix)
        parcel.writeInt(textureId)
        // A null bitmap is written as a null marker, so readParcelable in the constructor gives
        // back null for it.
        parcel.writeParcelable(bitmap, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThreeWallpaper> {
        override fun createFromParcel(parcel: Parcel): ThreeWallpaper {
            return ThreeWallpaper(parcel)
        }

        override fun newArray(size: Int): Array<ThreeWallpaper?> {
            return arrayOfNulls(size)
        }
    }

}
