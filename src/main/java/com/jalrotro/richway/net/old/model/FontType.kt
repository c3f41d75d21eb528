/*
 * Parcels a font category: its id, its name, and a list of int ids written as a count followed by
 * each value. createFromParcel reads them back in the same order.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FontType(
    val id: Int = 0,
    val name: String = "",
    val titleId: List<Int> = emptyList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(titleId.size)
        titleId.forEach {
            parcel.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FontType> {
        override fun createFromParcel(parcel: Parcel): FontType {
            val id = parcel.readInt()
            // name is non-nullable and writeToParcel always writes it, which the !! relies on. The
            // constructor defaults play no part here, since every field comes from the parcel.
            val name = parcel.readString()!!
            val size = parcel.readInt()
            val titleId = ArrayList<Int>(size)
            for (i in 0 until size) {
                titleId.add(parcel.readInt())
            }
            return FontType(id, name, titleId)
        }

        override fun newArray(size: Int): Array<FontType?> {
            return arrayOfNulls(size)
        }
    }
}
