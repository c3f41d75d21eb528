/*
 * Parcelable data model for an update notice with two version ints, a package name, message and
 * title strings and an update flag, all written and read in one fixed order.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UpdateMessage(
    val firstVersion: Int,
    val updatePkgName: String,
    val updateMsg: String,
    val title_upd: String,
    val appUpdate: Boolean,
    val endVer: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(firstVersion)
        writeString(updatePkgName)
        writeString(updateMsg)
        writeString(title_upd)
        // The Boolean travels as an int, and the reader treats any nonzero value as true.
        writeInt(if (appUpdate) 1 else 0)
        writeInt(endVer)
    }

    companion object CREATOR : Parcelable.Creator<UpdateMessage> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Each string is read with !!, so a null string in the parcel throws
            // NullPointerException here.
            UpdateMessage(
                readInt(),
                readString()!!,
                readString()!!,
                readString()!!,
                readInt() != 0,
                readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UpdateMessage>(size)
    }

}
