/*
 * Names the "list/get" path and defines a ranking entry holding a number and two
 * StaticWallpaperListApi.Wallpaper values, parcelled by writing them one after another into the
 * same stream.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

class WallpaperRankingListApi : IRequestApi {
    override fun getApi(): String = "list/get"

    @Keep
    data class WallpaperRankingData(
        val number: Int,
        val dynamicWallpaper: StaticWallpaperListApi.Wallpaper,
        val wallpaper: StaticWallpaperListApi.Wallpaper,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WallpaperRankingData> = object :
                Parcelable.Creator<WallpaperRankingData> {
                // The two Wallpaper reads follow the write order, so the first becomes
                // dynamicWallpaper. Because both have the same type, swapping either side
                // exchanges the two fields without any error.
                override fun createFromParcel(parcel: Parcel): WallpaperRankingData {
                    return WallpaperRankingData(
                        parcel.readInt(),
                        StaticWallpaperListApi.Wallpaper.CREATOR.createFromParcel(parcel),
                        StaticWallpaperListApi.Wallpaper.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<WallpaperRankingData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }


        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.number)
            // Written inline through Wallpaper's own writeToParcel, so no class name precedes it.
            this.dynamicWallpaper.writeToParcel(dest, flags)
            this.wallpaper.writeToParcel(dest, flags)
        }
    }
}
