/*
 * Holds one tab's type, display name, hint text and declaration text, and makes it Parcelable by
 * hand.
 */
package com.jalrotro.richway.contribute

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContributeCreate(
    val tabType: Int,
    val tabName: String,
    val titleHint: String,
    val declare: String
) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them, an int and then three strings;
     * a null string read back fails at the !! assertion.
     */
    companion object CREATOR : Parcelable.Creator<ContributeCreate> {
        override fun createFromParcel(parcel: Parcel): ContributeCreate {
            return ContributeCreate(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ContributeCreate?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(tabType)
            writeString(tabName)
            writeString(titleHint)
            writeString(declare)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
