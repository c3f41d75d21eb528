/*
 * Describes a font listing with optional ids and text, a download count and a vip flag, and
 * parcels it so it can pass between Android components. writeToParcel and the Creator must walk
 * the fields in the same order: each nullable int as a presence flag with an optional value, then
 * five nullable strings, then two ints.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Font(
    val id: Int?,
    val fontId: Int?,
    val title: String?,
    val name: String?,
    val imgUrl: String?,
    val showUrl: String?,
    val homeImg: String?,
    val downloadNum: Int = 0,
    val vipFlag: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable ints are preceded by a presence flag (0 = null, 1 = value follows)
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }

        if (fontId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fontId)
        }

        // Parcel.writeString accepts null and readString returns it, so the nullable strings need
        // no presence flag.
        out.writeString(title)
        out.writeString(name)
        out.writeString(imgUrl)
        out.writeString(showUrl)
        out.writeString(homeImg)
        out.writeInt(downloadNum)
        out.writeInt(if (vipFlag) 1 else 0)
    }

    class Creator : Parcelable.Creator<Font> {
        override fun createFromParcel(parcel: Parcel): Font {
            // A flag of 0 means no value follows; id = 7 is written as 1, 7 and read back as 7,
            // while a null id writes only 0, so the next read is fontId's flag.
            val id: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val fontId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val title: String? = parcel.readString()
            val name: String? = parcel.readString()
            val imgUrl: String? = parcel.readString()
            val showUrl: String? = parcel.readString()
            val homeImg: String? = parcel.readString()
            val downloadNum = parcel.readInt()
            val vipFlag = parcel.readInt() != 0
            return Font(
                id, fontId, title, name, imgUrl, showUrl, homeImg, downloadNum, vipFlag
            )
        }

        override fun newArray(size: Int): Array<Font?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Font> = Creator()
    }
}
