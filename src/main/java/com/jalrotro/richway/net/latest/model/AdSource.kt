/*
 * Holds one weighted ad source and writes it to a Parcel as weight, type, then unit id.
 * createFromParcel reads the fields back in that same order, and AdConfig calls both methods for
 * each entry in its list.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AdSource(
    val weight: Int,
    val type: String,
    val adUnitId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(weight)
        parcel.writeString(type)
        parcel.writeString(adUnitId)
    }

    companion object CREATOR : Parcelable.Creator<AdSource> {
        override fun createFromParcel(parcel: Parcel): AdSource {
            // A null string at either position throws here.
            return AdSource(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AdSource?> {
            return arrayOfNulls(size)
        }
    }
}
