/*
 * Holds one list row (id, icon resource int, name, red-point flag and list position) and lets
 * Android pass it between components through Parcel. Parcel reads are positional, so writeToParcel
 * and CREATOR.createFromParcel must keep the same field order.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.drake.brv.item.ItemPosition

@Keep
data class MineModel(
    val id: Int = 0,
    var icon: Int = 0,
    var name: String = "",
    var isShowRedPoint: Boolean = false,
    override var itemPosition: Int = 0,
) : ItemPosition, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(icon)
        parcel.writeString(name)
        // The Boolean is stored as an int, 1 for true and 0 for false; on reading, any nonzero
        // value counts as true.
        parcel.writeInt(if (isShowRedPoint) 1 else 0)
        parcel.writeInt(itemPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MineModel> {
        /**
         * Arguments follow the write order; the name is asserted non-null, which holds for parcels
         * from writeToParcel because name is never null.
         */
        override fun createFromParcel(parcel: Parcel): MineModel {
            return MineModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MineModel?> {
            return arrayOfNulls(size)
        }
    }
}
