/*
 * Names the paged status bar list endpoint and defines the parcelable page result: the record list
 * followed by total, pages and current. The list is written as a count followed by each
 * StatusBar's own fields, and the reader rebuilds the list before reading the three ints.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalrotro.richway.net.model.StatusBar

import com.hjq.http.config.IRequestApi

/**
 * <b>功　能　描　述:</b> 获取分页状态栏列表<br>
 */
class StatusBarListApi : IRequestApi {

    override fun getApi(): String = "statusBar/list"


    @Keep
    data class StatusBarListData(
        val records: List<StatusBar>,
        val total: Int,
        val pages: Int,
        val current: Int
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(records.size)
            records.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeInt(total)
            out.writeInt(pages)
            out.writeInt(current)
        }

        companion object CREATOR : Parcelable.Creator<StatusBarListData> {
            override fun createFromParcel(parcel: Parcel): StatusBarListData {
                // The records are read before the ints because they come first. For example, 3
                // records give 3, three entries, then total, pages and current, while 0 gives an
                // empty list.
                val size = parcel.readInt()
                val records: ArrayList<StatusBar> = ArrayList(size)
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
    }
}
