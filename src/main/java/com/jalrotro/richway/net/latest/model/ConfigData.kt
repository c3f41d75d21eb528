/*
 * Wraps a ConfigModel for parceling without writing any bytes of its own. writeToParcel hands the
 * parcel straight to the model, and createFromParcel rebuilds the model from the same position, so
 * the parcel layout is exactly ConfigModel's.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ConfigData(val data: ConfigModel) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ConfigData> {
        override fun createFromParcel(parcel: Parcel): ConfigData {
            return ConfigData(ConfigModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
