/*
 * Defines the request for the banner/all endpoint and a Parcelable wrapper around a list of Banner
 * items. The wrapper is written as a count followed by each banner, and createFromParcel reads it
 * back in that order.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalrotro.richway.net.model.Banner
import com.hjq.http.config.IRequestApi

class WidgetApi : IRequestApi {

    override fun getApi(): String {
        return "banner/all"
    }

    @Keep
    data class WidgetData(
        val banner: List<Banner>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The size tells createFromParcel how many banners to read. An empty list is written
            // as a single 0.
            dest.writeInt(banner.size)
            banner.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<WidgetData> {
            override fun createFromParcel(parcel: Parcel): WidgetData {
                return WidgetData(
                    banner = List(parcel.readInt()) {
                        // Entries are read one after another from the same parcel, so each Banner
                        // read must consume exactly what its write produced.
                        Banner.CREATOR.createFromParcel(parcel)
                    },
                )
            }

            override fun newArray(size: Int): Array<WidgetData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
