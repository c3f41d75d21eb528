/*
 * Parcels an icon entry: its id, name, home image string and an optional download count.
 * createFromParcel reads them in the same order.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Icon(
    val id: Int,
    val name: String,
    val homeImg: String,
    val downloadNum: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(homeImg)
        // A null downloadNum is written as a single 0; otherwise a 1 marker precedes the value.
        val downloadNumOrZero = if (downloadNum != null) {
            // Example: a downloadNum of 15 writes 1 then 15, while a null writes just 0. The
            // reader uses that first int to decide whether a second one follows.
            parcel.writeInt(1)
            downloadNum
        } else {
            0
        }
        parcel.writeInt(downloadNumOrZero)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            return Icon(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}
