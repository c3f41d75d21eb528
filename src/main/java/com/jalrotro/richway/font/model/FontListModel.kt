/*
 * Carries one page of font records with its paging counters and flattens it into an Android Parcel
 * and back. writeToParcel and createFromParcel share one layout: the optional record block first,
 * then pages, current, total and size, with each record written and read by FontModel's own Parcel
 * code.
 */
package com.jalrotro.richway.font.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FontListModel(
    val records: List<FontModel>?, // 当前页数据数组
    val pages: Int,                // 总页数
    val current: Int,              // 当前页数
    val total: Int,                // 数据总数
    val size: Int                  // 每页显示条数
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether the record list is present
        if (records == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writing the count before the records tells the reader how many to consume; two
            // records give 1, 2, record, record, then the four counters.
            dest.writeInt(records.size)
            for (model in records) {
                model.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(pages)
        dest.writeInt(current)
        dest.writeInt(total)
        dest.writeInt(size)
    }

    companion object CREATOR : Parcelable.Creator<FontListModel> {
        override fun createFromParcel(parcel: Parcel): FontListModel {
            // A zero marker restores null, while an empty list is written as 1, 0 and comes back
            // empty, so null and empty stay distinct.
            val records = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<FontModel>(count)
                for (i in 0 until count) {
                    list.add(FontModel.createFromParcel(parcel))
                }
                list
            }
            return FontListModel(
                records,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FontListModel?> {
            return arrayOfNulls(size)
        }
    }
}
