/*
 * Immutable ad event record that can be passed in Intents and Bundles through Parcelable.
 * writeToParcel and the Parcel constructor handle the five fields in the same order, and both must
 * change together. @Keep stops shrinking from renaming or removing the class and its fields.
 */
package com.jalrotro.richway.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AdEventModel(
    val ad_type: String,
    val ad_name: String,
    val ad_id: String,
    val ecpm: String = "",
    val error: String = ""
) : Parcelable {

    /**
     * Reads the fields back in writeToParcel's order; each !! expects a non-null string to have
     * been written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ad_type)
        parcel.writeString(ad_name)
        parcel.writeString(ad_id)
        parcel.writeString(ecpm)
        parcel.writeString(error)
    }

    override fun describeContents() = 0

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel and to make typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<AdEventModel> {
        override fun createFromParcel(parcel: Parcel) = AdEventModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<AdEventModel>(size)
    }

}
