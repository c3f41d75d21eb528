/*
 * Defines the request for the wallpaper/search endpoint and a Parcelable page of search results.
 * writeToParcel writes the record count, then each record, then total, pages and current.
 * createFromParcel reads the same fields back in exactly that order, so the two methods must
 * change together.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

class WallpaperSearchApi : IRequestApi {

    override fun getApi(): String {
        return "wallpaper/search"
    }

    @Keep
    data class SearchWallpaperData(
        val records: List<StaticWallpaperListApi.Wallpaper>,

        val total: Int,
        val pages: Int,
        val current: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so the reader knows how many Wallpaper entries to rebuild
            // before the three trailing ints. For example, two records are written as 2, record,
            // record, total, pages, current.
            dest.writeInt(records.size)
            records.forEach {
                it.writeToParcel(dest, flags)
            }
            dest.writeInt(total)
            dest.writeInt(pages)
            dest.writeInt(current)
        }

        companion object CREATOR : Parcelable.Creator<SearchWallpaperData> {
            override fun createFromParcel(parcel: Parcel): SearchWallpaperData {
                return SearchWallpaperData(
                    records = List(parcel.readInt()) {
                        StaticWallpaperListApi.Wallpaper.CREATOR.createFromParcel(parcel)
                    },
                    total = parcel.readInt(),
                    pages = parcel.readInt(),
                    current = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SearchWallpaperData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
