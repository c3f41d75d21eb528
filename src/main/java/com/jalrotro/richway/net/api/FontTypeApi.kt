/*
 * Declares the type/list request and FontType, an id and name pair that parcels as an int followed
 * by a string.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

class FontTypeApi : IRequestApi {
    override fun getApi(): String {
        return "type/list"
    }

    @Keep
    data class FontType(
        val id: Int,
        val name: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FontType> {
            /**
             * Reads in the same order as writeToParcel; the name is asserted non-null with !!, so
             * it must not be written as null.
             */
            override fun createFromParcel(parcel: Parcel): FontType {
                return FontType(
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FontType?> {
                return arrayOfNulls<FontType?>(size)
            }
        }
    }
}
