/*
 * Carries five group-number strings as an immutable Parcelable. Each field is written with
 * writeString in declaration order and read back by CREATOR in that same order.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CustomerServiceGroup(
    val customerGroupNumber: String = "",
    val afterSaleGroupNumber: String = "",
    val xiaomiFontGroupNumber: String = "",
    val oppoFontGroupNumber: String = "",
    val vivoFontGroupNumber: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is a non-null String, so each write stores a real string for the matching read.
     * The order must stay identical to createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerGroupNumber)
        parcel.writeString(afterSaleGroupNumber)
        parcel.writeString(xiaomiFontGroupNumber)
        parcel.writeString(oppoFontGroupNumber)
        parcel.writeString(vivoFontGroupNumber)
    }

    companion object CREATOR : Parcelable.Creator<CustomerServiceGroup> {
        override fun createFromParcel(parcel: Parcel): CustomerServiceGroup {
            // The !! turns readString's nullable result into the non-null String the constructor
            // needs, and throws NullPointerException if a null comes back.
            val customerGroupNumber = parcel.readString()!!
            val afterSaleGroupNumber = parcel.readString()!!
            val xiaomiFontGroupNumber = parcel.readString()!!
            val oppoFontGroupNumber = parcel.readString()!!
            val vivoFontGroupNumber = parcel.readString()!!
            return CustomerServiceGroup(
                customerGroupNumber,
                afterSaleGroupNumber,
                xiaomiFontGroupNumber,
                oppoFontGroupNumber,
                vivoFontGroupNumber
            )
        }

        override fun newArray(size: Int): Array<CustomerServiceGroup?> {
            return arrayOfNulls(size)
        }

    }
}
