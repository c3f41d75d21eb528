/*
 * Names the unprocessed-count endpoint and defines a parcelable pair of counts, auditCount and
 * msgCount, written as two ints.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

class UnprocessedCountApi : IRequestApi {

    override fun getApi(): String = "auth/getUnprocessedCount"

    @Keep
    data class UnprocessedCount(val auditCount: Int, val msgCount: Int) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(auditCount)
            out.writeInt(msgCount)
        }

        companion object CREATOR : Parcelable.Creator<UnprocessedCount> {
            override fun createFromParcel(parcel: Parcel): UnprocessedCount {
                // The first int read is auditCount and the second is msgCount, matching the write
                // order; swapping them would silently exchange the two counts.
                return UnprocessedCount(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<UnprocessedCount?> {
                return arrayOfNulls(size)
            }

        }

    }

}
