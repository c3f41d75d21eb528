/*
 * Packs a sound type id and its name into a Parcel; CREATOR rebuilds it, reading the fields in the
 * order they were written.
 */
package com.jalrotro.richway.sound.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * SoundTypeModel - 表示音效类型的模型。
 *
 * 模型实现 [Parcelable]，便于传递。
 */
@Keep
data class SoundTypeModel(
    val id: Int,
    val name: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel: id first, then name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoundTypeModel> = SoundTypeModelCreator()
    }

    class SoundTypeModelCreator : Parcelable.Creator<SoundTypeModel> {

        override fun createFromParcel(parcel: Parcel) =
                SoundTypeModel(parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<SoundTypeModel>(size)
    }
}
