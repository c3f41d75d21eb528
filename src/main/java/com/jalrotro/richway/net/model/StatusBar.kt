/*
 * Parcelable data model with an id, a name, an image string and an optional download count;
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class StatusBar(
    val id: Int,
    val name: String?,
    val homeImg: String?,
    val downloadNum: Int?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeString(name)
        writeString(homeImg)
        // presence marker followed by the value
        if (downloadNum == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(downloadNum)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusBar> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Reads fields back in write order; for downloadNum a 0 marker gives null without
            // reading another int, while marker 1 followed by 7 gives 7.
            StatusBar(
                readInt(),
                readString(),
                readString(),
                if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<StatusBar>(size)
    }
}
