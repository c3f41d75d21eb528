/*
 * Parcels a banner entry as two int ids then four strings (name, image URL, show URL, title), all
 * defaulting to zero or empty when built without arguments.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Banner(
    val id: Int = 0,
    val fontId: Int = 0,
    val name: String = "",
    val imgUrl: String = "",
    val showUrl: String = "",
    val title: String = ""
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Ints come before strings, and createFromParcel reads by position, so reordering either side
     * mismatches the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(fontId)
        dest.writeString(name)
        dest.writeString(imgUrl)
        dest.writeString(showUrl)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        /**
         * Each !! string read relies on writeToParcel having written non-null values, which the
         * non-null properties ensure.
         */
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
