/*
 * Wraps a single video URL, writes it to and reads it from an Android Parcel, and turns it into a
 * WallpaperModel marked as custom. The default URL is read from AppSettings each time an instance
 * is built without an argument, not once for the class.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.kvstore.AppSettings

@Keep
data class WallpaperCustom(
    var videoUrl: String = AppSettings.instance.customDynamicUrl
) : Parcelable {


    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperCustom> {
        override fun createFromParcel(parcel: Parcel): WallpaperCustom {
            return WallpaperCustom(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperCustom?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The first two arguments are fixed positional values; only dynamicUrl and isCustom come from
     * this object.
     */
    fun toWallpaperModel(): WallpaperModel {
        return WallpaperModel(
            -1,
            2,
            dynamicUrl = this.videoUrl,
            isCustom = true
        )
    }
}
