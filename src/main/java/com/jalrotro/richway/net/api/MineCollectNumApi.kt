/*
 * Holds the collection-count request path and a Parcelable holder for the four counts it returns.
 * Each count is written and read as one int in the same fixed order.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

class MineCollectNumApi : IRequestApi {

    override fun getApi(): String = "myCount"

    @Keep
    data class MineCollectNumData(
        val wallpaperCount: Int = 0,
        val fontCount: Int = 0,
        val statusBarCount: Int = 0,
        val iconCount: Int = 0
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(wallpaperCount)
            dest.writeInt(fontCount)
            dest.writeInt(statusBarCount)
            dest.writeInt(iconCount)
        }

        companion object CREATOR : Parcelable.Creator<MineCollectNumData> {
            override fun createFromParcel(parcel: Parcel): MineCollectNumData {
                // Arguments are positional, so the reads must stay in the order wallpaper, font,
                // status bar, icon to match writeToParcel. Swapping two writes would silently swap
                // the counts.
                return MineCollectNumData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MineCollectNumData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
