/*
 * Parcels a named group of fonts with an optional numeric id. The stream is the font count, each
 * Font, the id marker and value, then name, and createFromParcel mirrors this order.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FontRecommendTypeItem(
    val fontList: List<Font>,
    val id: Int?,
    val name: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fontList.size)
        fontList.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A null id is written as a single 0; otherwise a 1 marker precedes the value.
        val idOrZero = if (id != null) {
            // Example: id 7 writes 1 then 7, two ints, while a null id writes only 0. The reader
            // therefore takes one or two ints depending on the first.
            parcel.writeInt(1)
            id
        } else {
            0
        }
        parcel.writeInt(idOrZero)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FontRecommendTypeItem> {
        override fun createFromParcel(parcel: Parcel): FontRecommendTypeItem {
            val size = parcel.readInt()
            val fontList = ArrayList<Font>(size)
            for (i in 0 until size) {
                fontList.add(Font.CREATOR.createFromParcel(parcel))
            }
            return FontRecommendTypeItem(
                fontList,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FontRecommendTypeItem?> {
            return arrayOfNulls(size)
        }
    }
}
