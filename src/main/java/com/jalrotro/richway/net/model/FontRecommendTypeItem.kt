/*
 * Parcels a named group of Font entries with an optional id. CREATOR reads the fields back in the
 * same order writeToParcel writes them: list size, each Font, an id presence flag with the id,
 * then name.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FontRecommendTypeItem(
    val fontList: List<Font>,
    val id: Int?,
    val name: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FontRecommendTypeItem> {
        override fun createFromParcel(parcel: Parcel): FontRecommendTypeItem {
            return FontRecommendTypeItem(
                mutableListOf<Font>().apply {
                    // The leading count sets how many Font records to read, and each one is
                    // decoded by Font.CREATOR.
                    repeat(parcel.readInt()) {
                        add(Font.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FontRecommendTypeItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fontList.let {
            parcel.writeInt(it.size)
            it.forEach { font ->
                font.writeToParcel(parcel, flags)
            }
        }
        // A 0 flag marks a null id; otherwise 1 is followed by the value, so id 7 is written as
        // the ints 1, 7.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
    }
}
