/*
 * Holds one font's display and download data and converts it to and from a Parcel. writeToParcel
 * and createFromParcel walk the thirteen fields in the same order, which is also the constructor's
 * parameter order, so adding or moving a field needs matching changes in both places.
 */
package com.jalrotro.richway.font.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FontModel(
    var id: Int = 0,
    var homeImg: String = "",
    var name: String = "",
    var vipFlag: Boolean = false,
    var useNumber: Int = 0,
    var detailImgs: List<String> = emptyList(),
    var fontUrl: String = "",
    var collectFlag: Boolean = false,
    var fontDescribe: String = "",
    var ttfSize: Float = 0f,
    var createDate: String = "",
    var titleId: Int = 1,
    var titleName: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(homeImg)
        dest.writeString(name)
        // Booleans travel as ints: true writes 1 and false writes 0.
        dest.writeInt(if (vipFlag) 1 else 0)
        dest.writeInt(useNumber)
        // The image list is written as a string list and read back by createStringArrayList as an
        // ArrayList.
        dest.writeStringList(detailImgs)
        dest.writeString(fontUrl)
        dest.writeInt(if (collectFlag) 1 else 0)
        dest.writeString(fontDescribe)
        dest.writeFloat(ttfSize)
        dest.writeString(createDate)
        dest.writeInt(titleId)
        dest.writeString(titleName)
    }

    companion object CREATOR : Parcelable.Creator<FontModel> {
        override fun createFromParcel(parcel: Parcel): FontModel {
            // Arguments are positional, so each read must line up with the value written at the
            // same position. Any nonzero int reads back as true. Each String position needs a
            // non-null string in the parcel, because !! throws on null.
            return FontModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FontModel?> {
            return arrayOfNulls(size)
        }
    }
}
