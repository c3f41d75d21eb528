/*
 * Names the endpoint for the static wallpaper category list and defines a parcelable category
 * entry that writes its id and then its name, reading them back in that same order.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

/**
 * <b>功　能　描　述:</b> 返回静态壁纸分类列表<br>
 */
class StaticWallpaperTypeApi : IRequestApi {

    override fun getApi(): String = "wallpaperType/list"

    @Keep
    data class WallpaperType(val id: Int, val name: String) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<WallpaperType> {
            override fun createFromParcel(parcel: Parcel): WallpaperType {
                // Reads must follow the write order, and the `!!` throws if the parcel carries a
                // null name.
                return WallpaperType(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WallpaperType?> {
                return arrayOfNulls(size)
            }

        }

    }

}
