/*
 * Holds the charging-animation video url and whether to play the video's own sound, and writes
 * both to a Parcel and reads them back.
 */
package com.jalrotro.richway.wallpaper.charge

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChargeConfig(
    var url: String = "",
    // 是否使用视频自带的背景音乐
    var useVideoBGM: Boolean = true,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(if (useVideoBGM) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ChargeConfig> {
        override fun createFromParcel(parcel: Parcel): ChargeConfig {
            // Fields are read in the order writeToParcel wrote them, and any non-zero int becomes
            // true.
            return ChargeConfig(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ChargeConfig?> {
            return arrayOfNulls(size)
        }
    }
}
