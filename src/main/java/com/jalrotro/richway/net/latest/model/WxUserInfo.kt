/*
 * Holds user profile fields as a data class that travels through an Android Parcel and is kept
 * from code shrinking by @Keep. Every field is nullable and defaults to null. writeToParcel and
 * the Parcel constructor walk the nine fields in the same order. Strings and the privilege list
 * use the Parcel's null-aware string calls, while sex, an Int?, gets its own presence flag.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WxUserInfo(
    val city: String? = null,
    val country: String? = null,
    val headimgurl: String? = null,
    val nickname: String? = null,
    val openid: String? = null,
    val privilege: List<String>? = null,
    val province: String? = null,
    val sex: Int? = null,
    val unionid: String? = null
) : Parcelable {
    /**
     * Fields are read in writeToParcel's order. For sex, the flag comes first: 0 yields null,
     * while a stored 1 followed by 2 yields sex 2. No field is asserted non-null here, so missing
     * strings simply stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(headimgurl)
        parcel.writeString(nickname)
        parcel.writeString(openid)
        parcel.writeStringList(privilege)
        parcel.writeString(province)
        // Presence flag, followed by the value when present
        if (sex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        }
        parcel.writeString(unionid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WxUserInfo> {
        override fun createFromParcel(parcel: Parcel): WxUserInfo {
            return WxUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<WxUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
