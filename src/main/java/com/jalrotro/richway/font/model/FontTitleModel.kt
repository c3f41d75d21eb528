/*
 * Pairs a title id with its name and parcels them as an int followed by a string; createFromParcel
 * must read them in that same order.
 */
package com.jalrotro.richway.font.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FontTitleModel(
    var titleId: Int = 1,
    var titleName: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleId)
        dest.writeString(titleName)
    }

    companion object CREATOR : Parcelable.Creator<FontTitleModel> {
        override fun createFromParcel(parcel: Parcel): FontTitleModel {
            // If the parcel holds null for the name, !! throws instead of falling back to the
            // empty default.
            return FontTitleModel(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FontTitleModel?> {
            return arrayOfNulls(size)
        }
    }
}
