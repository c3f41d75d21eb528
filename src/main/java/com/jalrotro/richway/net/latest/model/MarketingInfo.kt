/*
 * Carries the appVersion, channel and status strings across a Parcel, with status defaulting to
 * "1" when the caller omits it. The three strings are written and read in the same fixed order.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

data class MarketingInfo(
    val appVersion: String = "",
    val channel: String = "",
    val status: String = "1"
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appVersion)
        dest.writeString(channel)
        dest.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MarketingInfo> {
            // Reads the strings in the order writeToParcel writes them. The !! throws if any of
            // them was stored as null.
            override fun createFromParcel(parcel: Parcel) = MarketingInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<MarketingInfo>(size)
        }
    }
}
