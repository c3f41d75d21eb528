/*
 * Pairs the request path for the user's own fonts with a Parcelable wrapper around the returned
 * Font list. The list is parceled as a count followed by each Font's own parcel data.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalrotro.richway.net.model.Font
import com.hjq.http.config.IRequestApi

class MyFontApi : IRequestApi {

    override fun getApi(): String = "font/getMyFont"

    @Keep
    data class MyFontData(
        val records: List<Font>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(records.size)
            records.forEach { it.writeToParcel(dest, flags) }
        }

        companion object CREATOR : Parcelable.Creator<MyFontData> {
            override fun createFromParcel(parcel: Parcel): MyFontData {
                // The leading size sets how many Font entries are read. The list is never null
                // here, so an empty list round-trips as size 0.
                val size = parcel.readInt()
                val list = List(size) { Font.CREATOR.createFromParcel(parcel) }
                return MyFontData(list)
            }

            override fun newArray(size: Int): Array<MyFontData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
