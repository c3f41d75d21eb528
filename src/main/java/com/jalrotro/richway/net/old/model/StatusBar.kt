/*
 * Holds a status-bar entry with a nullable name, image and download count, and round-trips it
 * through Parcel. Fields are written and read in one fixed positional order. Nullable strings go
 * straight through writeString, while the nullable count gets its own presence flag.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class StatusBar(
    val id: Int,
    val name: String?,
    val homeImg: String?,
    val downloadNum: Int?,
    val vipFlag: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(homeImg)
        // A presence flag precedes the nullable count
        if (downloadNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: a downloadNum of 5 writes 1 then 5, while null writes only 0, so the reader
            // must check the flag before taking another int.
            parcel.writeInt(downloadNum)
        }
        parcel.writeInt(if (vipFlag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusBar> {
        override fun createFromParcel(parcel: Parcel): StatusBar {
            // Argument order matches the write order; the flag read decides whether a second int
            // is consumed for downloadNum before vipFlag is read.
            return StatusBar(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StatusBar?> {
            return arrayOfNulls(size)
        }
    }
}
