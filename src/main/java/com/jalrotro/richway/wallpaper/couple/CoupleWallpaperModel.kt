/*
 * Writes couple wallpaper sets, each holding a list of nested wallpaper entries, to a Parcel field
 * by field and reads them back. Each writeToParcel writes fields in a fixed order, and the
 * matching CREATOR reads them back in that same order. The nested list is preceded by its size,
 * and booleans are stored as 1 or 0. Adding or moving a field means editing both the writer and
 * its CREATOR.
 */
package com.jalrotro.richway.wallpaper.couple

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CoupleWallpaperModel(
    val id: Int = 0,
    val name: String = "",
    val userName: String = "",
    val downloadNum: Int = 0,
    val coupleWallpapers: List<CoupleWallpapers> = ArrayList(),
    val vipFlag: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeString(name)
            writeString(userName)
            writeInt(downloadNum)
            // The size goes first so the reader knows how many nested entries to read before it
            // reaches the trailing vipFlag int.
            writeInt(coupleWallpapers.size)
            coupleWallpapers.forEach { it.writeToParcel(parcel, flags) }
            writeInt(if (vipFlag) 1 else 0)
        }
    }

    @Keep
    data class CoupleWallpapers(
        val id: Int = 0,
        val url: String = "",
        var userName: String = "",
        var coupleUrl: String = "",
        var isYes: Boolean = false,
        var name: String = "",
        val downloadNum: Int = 0,
        var vipFlag: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeInt(id)
                writeString(url)
                writeString(userName)
                writeString(coupleUrl)
                // Booleans travel as ints, and the reader treats any nonzero int as true.
                writeInt(if (isYes) 1 else 0)
                writeString(name)
                writeInt(downloadNum)
                writeInt(if(vipFlag)1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<CoupleWallpapers> {
            /**
             * Arguments fill the constructor by position in the write order: id, url, userName,
             * coupleUrl, isYes, name, downloadNum, vipFlag. Each !! throws NullPointerException if
             * a null string was read.
             */
            override fun createFromParcel(parcel: Parcel) = CoupleWallpapers(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!
                , parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!
                , parcel.readInt(), parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<CoupleWallpapers>(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoupleWallpaperModel> {
        override fun createFromParcel(parcel: Parcel) = CoupleWallpaperModel(
            parcel.readInt(), parcel.readString()!!, parcel.readString()!!
            , parcel.readInt(), ArrayList<CoupleWallpapers>().apply {
                // The count is read once, then that many entries; the vipFlag read comes after the
                // list because Kotlin evaluates arguments left to right.
                for (i in 0 until parcel.readInt()) add(CoupleWallpapers.CREATOR.createFromParcel(parcel))
            },
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CoupleWallpaperModel>(size)
    }
}
