/*
 * Defines the request for the dynamicWallpaper/getRecommend endpoint and a Parcelable that holds
 * two nullable lists: heat items and wallpapers. Each list is written as a presence flag and, when
 * present, its size and its elements. createFromParcel reads the flag, size and elements for both
 * lists in that same order.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

class WallpaperSearchRecommendApi : IRequestApi {

    override fun getApi(): String {
        return "dynamicWallpaper/getRecommend"
    }

    @Keep
    data class WallpaperSearchRecommendData(
        val wallpaperHeatList: List<FontSearchRecommendApi.HotItem>?,
        val wallpaperList: List<StaticWallpaperListApi.Wallpaper>?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A 0 flag marks null, and nothing else is written for this list. A 1 flag is followed
            // by the size and the items, so an empty list is written as 1, 0 and reads back as an
            // empty list, not null.
            if (wallpaperHeatList == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(wallpaperHeatList.size).also {
                    wallpaperHeatList.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            if (wallpaperList == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(wallpaperList.size).also {
                    wallpaperList.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }

        }

        companion object CREATOR : Parcelable.Creator<WallpaperSearchRecommendData> {
            override fun createFromParcel(parcel: Parcel): WallpaperSearchRecommendData {
                return WallpaperSearchRecommendData(
                    wallpaperHeatList = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        FontSearchRecommendApi.HotItem.CREATOR.createFromParcel(parcel)
                    },
                    wallpaperList = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        StaticWallpaperListApi.Wallpaper.CREATOR.createFromParcel(parcel)
                    },
                )
            }

            override fun newArray(size: Int): Array<WallpaperSearchRecommendData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
