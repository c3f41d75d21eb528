/*
 * Parcelable holder for a scene plus a module title and id. It is written as three strings in
 * declaration order and rebuilt by SceneOriginModelCreator reading the same order.
 */
package com.jalrotro.richway.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SceneOriginModel(
    val scene: String = "",
    val module_title: String = "",
    val module_id: String = ""
) :  Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scene)
        dest.writeString(module_title)
        dest.writeString(module_id)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneOriginModel> = SceneOriginModelCreator()
    }

    class SceneOriginModelCreator : Parcelable.Creator<SceneOriginModel> {
        /**
         * The read order must match writeToParcel exactly, and the !! assertions throw if a slot
         * holds a null string.
         */
        override fun createFromParcel(source: Parcel): SceneOriginModel =
            SceneOriginModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        override fun newArray(size: Int): Array<SceneOriginModel?> = arrayOfNulls(size)
    }
}
