/*
 * Immutable order event record that can be passed between components through Parcelable.
 * writeToParcel and the Parcel constructor write and read the Float amount between strings in a
 * fixed order, so both must change together. @Keep stops shrinking from renaming the class or its
 * fields.
 */
package com.jalrotro.richway.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OrderEventModel(
    val item: String,
    val amount: Float,
    val scene: String,
    val module_title: String,
    val module_id: String
) : Parcelable {
    /**
     * The Float is read second, just as writeToParcel writes it; each !! expects a non-null
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(item)
        parcel.writeFloat(amount)
        parcel.writeString(scene)
        parcel.writeString(module_title)
        parcel.writeString(module_id)
    }

    override fun describeContents() = 0

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel and to make typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<OrderEventModel> {
        override fun createFromParcel(parcel: Parcel) = OrderEventModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<OrderEventModel>(size)
    }

}
