/*
 * Parcels two int ids, image first and then title; createFromParcel must read them in that same
 * order, or the two values swap.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class InstallStepBean(
    val imgResId: Int,
    val titleResId: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InstallStepBean> {
        override fun createFromParcel(parcel: Parcel): InstallStepBean {
            return InstallStepBean(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InstallStepBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No null flags are needed, since both fields are non-null Ints written as plain ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imgResId)
        parcel.writeInt(titleResId)
    }
}
