/*
 * Declares the endpoint path and the response models for a paged list of wallpaper groups, where
 * each group holds its own wallpaper items. The models implement Parcelable by hand, and each
 * level writes its children inline. WallpaperListData writes a record count and then each
 * LoverWallpapers. Each LoverWallpapers in turn calls LoverWallpaperItem.writeToParcel, so every
 * createFromParcel must read fields in exactly the order they were written. Nullable numbers, the
 * nullable boolean and the nullable list carry a leading 0/1 presence int, while strings rely on
 * Parcel's own null handling.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

class LoverWallpaperListApi : IRequestApi {
    /**
     * Path of the endpoint that returns the wallpaper group list.
     */
    override fun getApi(): String {
        return "coupleWallpaper/list"
    }

    @Keep
    data class LoverWallpapers(
        val id: Int,
        val name: String?,
        val type: Int?,
        val downloadNum: Int?,
        val coupleWallpapers: List<LoverWallpaperItem>?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<LoverWallpapers> {
            override fun createFromParcel(parcel: Parcel): LoverWallpapers {
                val id = parcel.readInt()
                val name = parcel.readString()
                // The presence flag is read first, and the value int is read only when the flag is
                // nonzero. For example, a null type was written as [0] and type 3 as [1, 3].
                val type = if (parcel.readInt() == 0) null else parcel.readInt()
                val downloadNum = if (parcel.readInt() == 0) null else parcel.readInt()
                // A list is stored as flag, size, then the items back to back. Items have no
                // length prefix, so each item read must consume exactly what its write produced.
                val coupleWallpapers = if (parcel.readInt() == 0) {
                    null
                } else {
                    val coupleWallpaperSize = parcel.readInt()
                    ArrayList<LoverWallpaperItem>(coupleWallpaperSize).apply {
                        for (i in 0 until coupleWallpaperSize) {
                            add(LoverWallpaperItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                return LoverWallpapers(id, name, type, downloadNum, coupleWallpapers)
            }

            override fun newArray(size: Int): Array<LoverWallpapers?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order must mirror createFromParcel: id, name, flagged type, flagged downloadNum,
         * then the flagged list.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(type)
            }
            if (downloadNum == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(downloadNum)
            }
            if (coupleWallpapers == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(coupleWallpapers.size)
                for (i in coupleWallpapers.indices) {
                    // Items are written inline into the same parcel, not as separate Parcelable
                    // entries, so no class name precedes them.
                    coupleWallpapers[i].writeToParcel(dest, flags)
                }
            }
        }

    }

    /**
     * isYes is the only mutable field here. type falls back to 1 when a caller omits it.
     */
    @Keep
    data class LoverWallpaperItem(
        val id: Int,
        val url: String?,
        val userName: String?,
        val coupleUrl: String?,
        var isYes: Boolean?,
        val name: String?,
        val type: Int = 1
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<LoverWallpaperItem> {
            override fun createFromParcel(parcel: Parcel): LoverWallpaperItem {
                val id = parcel.readInt()
                val url = parcel.readString()
                val userName = parcel.readString()
                val coupleUrl = parcel.readString()
                // isYes takes two ints: null is [0], true is [1, 1] and false is [1, 0].
                val isYes = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val name = parcel.readString()
                // type is non-null, so it is read with no presence flag.
                val type = parcel.readInt()
                return LoverWallpaperItem(id, url, userName, coupleUrl, isYes, name, type)
            }

            override fun newArray(size: Int): Array<LoverWallpaperItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(url)
            dest.writeString(userName)
            dest.writeString(coupleUrl)
            if (isYes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // isYes is a var, so it cannot be smart-cast after the null check and is compared
                // with true instead.
                dest.writeInt(if (isYes == true) 1 else 0)
            }
            dest.writeString(name)
            dest.writeInt(type)
        }

    }

    /**
     * Paged result: total, pages and current are written after the records. records is non-null,
     * so only its size precedes the entries, with no presence flag.
     */
    @Keep
    data class WallpaperListData(
        val records: List<LoverWallpapers>,
        val total: Int,
        val pages: Int,
        val current: Int
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<WallpaperListData> {
            override fun createFromParcel(parcel: Parcel): WallpaperListData {
                // The count read here must be the one written first by writeToParcel, before any
                // record bytes.
                val recordSize = parcel.readInt()
                val records = ArrayList<LoverWallpapers>(recordSize).apply {
                    for (i in 0 until recordSize) {
                        add(LoverWallpapers.CREATOR.createFromParcel(parcel))
                    }
                }
                val total = parcel.readInt()
                val pages = parcel.readInt()
                val current = parcel.readInt()
                return WallpaperListData(records, total, pages, current)
            }

            override fun newArray(size: Int): Array<WallpaperListData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(records.size)
            for (i in records.indices) {
                records[i].writeToParcel(dest, flags)
            }
            dest.writeInt(total)
            dest.writeInt(pages)
            dest.writeInt(current)
        }

    }
}
