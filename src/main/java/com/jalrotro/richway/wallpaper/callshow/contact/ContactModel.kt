/*
 * Describes one contact as it appears in lists and selections, including a selected flag and a
 * call count. It can be passed between components as a Parcelable. writeToParcel and
 * createFromParcel must stay in the same field order.
 */
package com.jalrotro.richway.wallpaper.callshow.contact

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContactModel(
    var id: Long = 0,
    var lookup: String = "",
    var name: String = "",
    var letter: String = "",
    var photo: String = "",
    var phoneNumber: String = "",
    var isSelect: Boolean = false,
    var callTimes: Int = 1
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order and encodes isSelect as 1 or 0. createFromParcel reads
     * them back positionally, so adding or reordering a field requires changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(lookup)
        dest.writeString(name)
        dest.writeString(letter)
        dest.writeString(photo)
        dest.writeString(phoneNumber)
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeInt(callTimes)

    }

    companion object CREATOR : Parcelable.Creator<ContactModel> {
        override fun createFromParcel(parcel: Parcel) = ContactModel(
            parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt()
        )

        override fun newArray(size: Int): Array<ContactModel?> =
            arrayOfNulls(size)
    }
}
