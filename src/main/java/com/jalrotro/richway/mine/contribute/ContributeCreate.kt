/*
 * Describes one contribute tab (its type, display name, title hint and declaration text); the
 * activity uses it to label a tab and pick its page. It is made Parcelable by hand.
 */
package com.jalrotro.richway.mine.contribute

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContributeCreate(
    val tabType: Int,
    val tabName: String,
    val titleHint: String,
    val declare: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tabType)
        parcel.writeString(tabName)
        parcel.writeString(titleHint)
        parcel.writeString(declare)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContributeCreate> {
        /**
         * Reads the fields in the same order writeToParcel wrote them. A null string read back
         * throws at the !! operator.
         */
        override fun createFromParcel(parcel: Parcel): ContributeCreate {
            return ContributeCreate(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ContributeCreate?> {
            return arrayOfNulls(size)
        }
    }
}
