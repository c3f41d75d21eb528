/*
 * Names the status-bar list request by its relative path and defines its parcelable page of
 * results: a non-null list of StatusBar records plus total, pages and current counters, written
 * and read in the same fixed order.
 */
package com.jalrotro.richway.net.old.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

import com.jalrotro.richway.net.old.model.StatusBar

class StatusBarListApi : IRequestApi {
    override fun getApi(): String {
        return "statusBar/list"
    }

    @Keep
    data class StatusBarListData(
        val records: List<StatusBar>,
        val total: Int,
        val pages: Int,
        val current: Int
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<StatusBarListData> {
            override fun createFromParcel(parcel: Parcel): StatusBarListData {
                // records is never null, so only its size comes before the items, with no presence
                // flag. Three records arrive as 3, then three StatusBar payloads, then total,
                // pages and current.
                val size = parcel.readInt()
                val records = ArrayList<StatusBar>(size)
                repeat(size) {
                    records.add(StatusBar.CREATOR.createFromParcel(parcel))
                }
                return StatusBarListData(
                    records,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<StatusBarListData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0

        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(records.size)
            for (bar in records) {
                bar.writeToParcel(out, flags)
            }
            out.writeInt(total)
            out.writeInt(pages)
            out.writeInt(current)
        }
    }
}
