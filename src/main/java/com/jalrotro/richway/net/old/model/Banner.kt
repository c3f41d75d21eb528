/*
 * Carries one banner's ids, name, image and link strings, and flattens them into a Parcel so a
 * Banner can pass between Android components; the Creator rebuilds a Banner by reading the fields
 * back in the order writeToParcel wrote them.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Banner(
    val id: Int = 0,
    val fontId: Int = 0,
    val name: String = "",
    val imgUrl: String = "",
    val showUrl: String = "",
    val title: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(fontId)
        out.writeString(name)
        out.writeString(imgUrl)
        out.writeString(showUrl)
        out.writeString(title)
    }

    class Creator : Parcelable.Creator<Banner> {
        /**
         * Reads two ints and then four strings, matching writeToParcel; !! throws if a string slot
         * holds null.
         */
        override fun createFromParcel(parcel: Parcel) = Banner(
            parcel.readInt(), parcel.readInt(), parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = Creator()
    }
}
