/*
 * Names the "wallpaperStatistical/getCollect" path and defines a paged result of collected
 * wallpapers, both hand-written Parcelables. The page object nests its items inline. Its writer
 * calls each item's writeToParcel directly, and its reader calls WallpaperCollectItem.CREATOR the
 * same number of times, so the two classes share one flat stream.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

class WallpaperCollectListApi : IRequestApi {
    override fun getApi(): String = "wallpaperStatistical/getCollect"

    @Keep
    data class WallpaperCollectData(
        val records: List<WallpaperCollectItem>,
        val total: Int,
        val pages: Int,
        val current: Int,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WallpaperCollectData> =
                object : Parcelable.Creator<WallpaperCollectData> {
                    override fun createFromParcel(parcel: Parcel): WallpaperCollectData {
                        val records = mutableListOf<WallpaperCollectItem>()
                        // The count written first tells the loop how many items to read. With 2
                        // records the stream holds 2, then each item's five fields, then total,
                        // pages and current.
                        val recordsSize = parcel.readInt()
                        for (i in 0 until recordsSize) {
                            records.add(WallpaperCollectItem.CREATOR.createFromParcel(parcel))
                        }
                        // These are read only after every item, matching writeToParcel's order,
                        // since the stream has no field markers.
                        val total = parcel.readInt()
                        val pages = parcel.readInt()
                        val current = parcel.readInt()
                        return WallpaperCollectData(records, total, pages, current)
                    }

                    override fun newArray(size: Int): Array<WallpaperCollectData?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Any change in this order must be mirrored in createFromParcel above, or every later
         * field is read from the wrong position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(records.size)
            for (record in records) {
                // Items go in without a class name, so only WallpaperCollectItem.CREATOR can read
                // them back.
                record.writeToParcel(dest, flags)
            }
            dest.writeInt(total)
            dest.writeInt(pages)
            dest.writeInt(current)
        }
    }

    @Keep
    data class WallpaperCollectItem(
        val id: Int,
        val name: String,
        val url: String,
        val type: Int,
        val wallpaperType: Int,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WallpaperCollectItem> =
                object : Parcelable.Creator<WallpaperCollectItem> {
                    override fun createFromParcel(parcel: Parcel): WallpaperCollectItem {
                        val id = parcel.readInt()
                        // The !! holds for data written by writeToParcel, as name and url are
                        // non-null properties.
                        val name = parcel.readString()!!
                        val url = parcel.readString()!!
                        val type = parcel.readInt()
                        val wallpaperType = parcel.readInt()
                        return WallpaperCollectItem(id, name, url, type, wallpaperType)
                    }

                    override fun newArray(size: Int): Array<WallpaperCollectItem?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(this.id)
            dest.writeString(this.name)
            dest.writeString(this.url)
            dest.writeInt(this.type)
            dest.writeInt(this.wallpaperType)
        }
    }
}
