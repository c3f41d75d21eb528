/*
 * Parcels a pair of int resource ids, one for an image and one for a title, written and read back
 * in that order.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class InstallStepBean(val imgResId: Int, val titleResId: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imgResId)
        parcel.writeInt(titleResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstallStepBean> {
        override fun createFromParcel(parcel: Parcel): InstallStepBean {
            // The arguments are read by position, so swapping the two fields' write order would
            // silently exchange the image and title ids.
            return InstallStepBean(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InstallStepBean?> {
            return arrayOfNulls(size)
        }
    }
}
