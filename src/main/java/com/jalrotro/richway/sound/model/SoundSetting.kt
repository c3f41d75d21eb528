/*
 * Packs a sound type code and its URL into a Parcel; CREATOR rebuilds it, reading the fields in
 * the order they were written.
 */
package com.jalrotro.richway.sound.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * SoundSetting - 音效设置数据模型。
 *
 * 该类实现 [Parcelable] 以便传递，包含音效类型与对应的 URL。
 */
@Keep
data class SoundSetting(
    var type: Int = 0,
    var url: String = ""
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel: type first, then url.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoundSetting> = SoundSettingCreator()
    }

    class SoundSettingCreator : Parcelable.Creator<SoundSetting> {

        /**
         * The !! throws if a null string sits where url is read.
         */
        override fun createFromParcel(parcel: Parcel) =
                SoundSetting(parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<SoundSetting>(size)
    }
}
