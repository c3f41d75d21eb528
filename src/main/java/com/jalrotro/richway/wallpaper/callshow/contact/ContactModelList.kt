/*
 * Groups contacts under one index letter and makes the group Parcelable. Each contact is written
 * inline through ContactModel's own parcel code rather than as a nested Parcelable.
 */
package com.jalrotro.richway.wallpaper.callshow.contact

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContactModelList(var letter: String = "", var list: List<ContactModel> = emptyList()):Parcelable
{

    override fun describeContents(): Int {
        return 0
    }

    // The layout is letter, then count, then each contact. For example, a group of two writes 2
    // followed by two full contact records.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(letter)
        dest.writeInt(list.size)
        list.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContactModelList> {
        /**
         * Reads the count first and then that many contacts in order. Any mismatch with
         * writeToParcel shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): ContactModelList {
            val letter = parcel.readString()
            val size = parcel.readInt()
            val list = ArrayList<ContactModel>(size)
            repeat(size) {
                list.add(ContactModel.CREATOR.createFromParcel(parcel))
            }
            return ContactModelList(letter!!, list)
        }

        override fun newArray(size: Int): Array<ContactModelList?> {
            return arrayOfNulls(size)
        }
    }

}
