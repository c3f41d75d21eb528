/*
 * Holds the fields of an access response (access_token, expires_in, openid, refresh_token, scope,
 * unionid) as a data class that also travels through an Android Parcel. @Keep keeps the class from
 * being removed or renamed by code shrinking, so the field names stay as declared.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WxAccessInfo(
    val access_token: String,
    val expires_in: Int,
    val openid: String,
    val refresh_token: String,
    val scope: String,
    val unionid: String
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them. Every string is asserted non-null,
     * so a null in the stream throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeInt(expires_in)
        parcel.writeString(openid)
        parcel.writeString(refresh_token)
        parcel.writeString(scope)
        parcel.writeString(unionid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WxAccessInfo> {
        override fun createFromParcel(parcel: Parcel): WxAccessInfo {
            return WxAccessInfo(parcel)
        }

        override fun newArray(size: Int): Array<WxAccessInfo?> {
            return arrayOfNulls(size)
        }
    }
}
