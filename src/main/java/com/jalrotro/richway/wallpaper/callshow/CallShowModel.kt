/*
 * Parcelable record for showing a contact's call: phone number, name, photo, wallpaper URL, a
 * background-music flag and a call counter. Fields are written and read in the same order, four
 * strings and then two ints. callTimes is the only mutable field and defaults to 0. Because it is
 * in the primary constructor, changing it also changes the result of equals and hashCode.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CallShowModel(
    val phoneNumber: String,
    val contactName: String,
    val photo: String,
    val wallpaperUrl: String,
    val useVideoBGM: Boolean,
    var callTimes: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(phoneNumber)
            writeString(contactName)
            writeString(photo)
            writeString(wallpaperUrl)
            // The boolean is stored as 1 or 0 and read back as true for any non-zero value.
            writeInt(if (useVideoBGM) 1 else 0)
            // Writing callTimes means the counter survives the trip through the parcel.
            writeInt(callTimes)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class CallShowModelCreator : Parcelable.Creator<CallShowModel> {
        override fun createFromParcel(source: Parcel): CallShowModel {
            return with(source) {
                // Named arguments are evaluated in the order they are written, so these reads
                // follow the write order. Each String cast throws if the parcel holds null at that
                // spot.
                CallShowModel(
                    phoneNumber = readString() as String,
                    contactName = readString() as String,
                    photo = readString() as String,
                    wallpaperUrl = readString() as String,
                    useVideoBGM = readInt() != 0,
                    callTimes = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<CallShowModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallShowModel> = CallShowModelCreator()
    }
}
