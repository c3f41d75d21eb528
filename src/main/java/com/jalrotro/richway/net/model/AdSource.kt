/*
 * Parcels one weighted ad source as an int weight followed by type and unit id strings, read back
 * in that same order.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdSource(
    val weight: Int,
    val type: String,
    val adUnitId: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(weight)
        dest.writeString(type)
        dest.writeString(adUnitId)
    }

    companion object CREATOR : Parcelable.Creator<AdSource> {
        /**
         * The !! asserts non-null strings, matching the non-null fields that writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel): AdSource {
            return AdSource(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AdSource?> {
            return arrayOfNulls(size)
        }
    }
}
