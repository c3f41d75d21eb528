/*
 * Names the icon/list endpoint and nests IconListData, which holds a list of Icon records with
 * total, pages and current counters. Its parcel form writes the record count, then each Icon
 * through Icon's own writer, then the three counters, and CREATOR reads them back in that order.
 */
package com.jalrotro.richway.net.old.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

import com.jalrotro.richway.net.old.model.Icon

class IconListApi : IRequestApi {
    override fun getApi(): String {
        return "icon/list"
    }

    @Keep
    data class IconListData(
        val records: List<Icon>,
        val total: Int,
        val pages: Int,
        val current: Int,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(records.size)
            records.forEach {
                it.writeToParcel(dest, flags)
            }
            dest.writeInt(total)
            dest.writeInt(pages)
            dest.writeInt(current)
        }

        companion object CREATOR : Parcelable.Creator<IconListData> {
            override fun createFromParcel(parcel: Parcel): IconListData {
                // The records must be read before the counters because they are written first. An
                // empty list writes a count of 0 and reads back as an empty list.
                val size = parcel.readInt()
                val list = List(size) { Icon.CREATOR.createFromParcel(parcel) }
                return IconListData(
                    records = list,
                    total = parcel.readInt(),
                    pages = parcel.readInt(),
                    current = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<IconListData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
