package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import d4.d_2

class UnprocessedCountApi : d_2 {

    override fun f(): String = "auth/getUnprocessedCount"

    @Keep
    data class UnprocessedCount(val auditCount: Int, val msgCount: Int) : Parcelable {

        override fun describeContents() = 0

        /**
         * Both fields are Ints, so swapping the write or read order would not fail. It would
         * silently exchange auditCount and msgCount.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(auditCount)
            out.writeInt(msgCount)
        }

        companion object CREATOR : Parcelable.Creator<UnprocessedCount> {
            override fun createFromParcel(parcel: Parcel): UnprocessedCount {
                return UnprocessedCount(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<UnprocessedCount?> {
                return arrayOfNulls(size)
            }

        }

    }

}
