/*
 * Immutable settings record for a module that can be passed between components through Parcelable.
 * writeToParcel and the Parcel constructor handle the same five fields in the same order. The
 * Boolean field travels as an Int, and @Keep keeps shrinking away from the class.
 */
package com.jalrotro.richway.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ModuleSettingModel(
    val moduleTitle: String,
    val moduleId: String,
    val moduleCategory: String,
    val isVip: Boolean,
    val trackId: String = ""
) : Parcelable {

    /**
     * The order here must match writeToParcel exactly. Any nonzero Int reads back as isVip true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(moduleTitle)
        parcel.writeString(moduleId)
        parcel.writeString(moduleCategory)
        // 1 stands for true and 0 for false.
        parcel.writeInt(if (isVip) 1 else 0)
        parcel.writeString(trackId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel and to make typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ModuleSettingModel> {
        override fun createFromParcel(parcel: Parcel): ModuleSettingModel {
            return ModuleSettingModel(parcel)
        }

        override fun newArray(size: Int): Array<ModuleSettingModel?> {
            return arrayOfNulls(size)
        }
    }
}
