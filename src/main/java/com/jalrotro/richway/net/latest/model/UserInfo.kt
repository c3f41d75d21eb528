/*
 * Holds a user's account and profile fields and writes them to an Android Parcel in a fixed order,
 * which the Parcel constructor reads back field for field. Booleans are stored as 1 or 0 ints.
 * Each nullable number has a presence int before it, so the reader knows whether a value follows.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    val id: Int = 0,
    val phone: String = "",
    val nickName: String = "",
    val signature: String = "",
    val headImg: String = "",
    val isDefaultUpload: Int = 0,
    val loginType: Int = 0,
    val token: String = "",
    var nameRemarks: String = "",
    var isShowTitle: Boolean = false,
    val memberLevel: String = "1",
    val vipPassDate: Long? = null,
    val activityFlag: Boolean = false,
    val sexPreference: Int? = null,
    val huaWeiFreeNumber: Int = 3
) : Parcelable {
    /**
     * The argument order matches writeToParcel exactly; reordering either side shifts every later
     * field, so later reads would get the wrong values or fail their non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(phone)
        parcel.writeString(nickName)
        parcel.writeString(signature)
        parcel.writeString(headImg)
        parcel.writeInt(isDefaultUpload)
        parcel.writeInt(loginType)
        parcel.writeString(token)
        parcel.writeString(nameRemarks)
        parcel.writeInt(if (isShowTitle) 1 else 0)
        parcel.writeString(memberLevel)
        // Example: a null vipPassDate writes only 0, and the reader sees 0 and yields null without
        // reading a long; a set date writes 1 and then the long.
        if (vipPassDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(vipPassDate)
        }
        parcel.writeInt(if (activityFlag) 1 else 0)
        // This follows the same presence-flag pattern as vipPassDate, with an int instead of a
        // long after the flag.
        if (sexPreference == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sexPreference)
        }
        parcel.writeInt(huaWeiFreeNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

}
