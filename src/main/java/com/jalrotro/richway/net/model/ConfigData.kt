/*
 * Wraps one ConfigModel and hands parcelling entirely to it, adding no bytes of its own, so its
 * parcel layout is exactly ConfigModel's.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ConfigData(val data: ConfigModel) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ConfigData> {
        override fun createFromParcel(parcel: Parcel): ConfigData {
            // Reads through ConfigModel.CREATOR directly, mirroring the unwrapped write.
            return ConfigData(ConfigModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
