/*
 * Wraps a page of EarphoneAnimInfoModel records together with total, pages and current counts, and
 * parcels it. The record list is written as a presence flag, then a size, then each record through
 * its own writeToParcel. createFromParcel mirrors that layout, so both sides must stay in step.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class EarphoneAnimInfoModelListModel(
    val records: List<EarphoneAnimInfoModel>?,
    val total: Int,
    val pages: Int,
    val current: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EarphoneAnimInfoModelListModel> {
            override fun createFromParcel(source: Parcel): EarphoneAnimInfoModelListModel {
                return EarphoneAnimInfoModelListModel(
                    if (source.readInt() == 0) null else ArrayList<EarphoneAnimInfoModel>().apply {
                        repeat(source.readInt()) {
                            add(EarphoneAnimInfoModel.CREATOR.createFromParcel(source))
                        }
                    },
                    source.readInt(),
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<EarphoneAnimInfoModelListModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (records == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(records.size)
            records.forEach { it.writeToParcel(dest, flags) }
        }
        // The three counts follow the records, so the reader only reaches them after every record
        // has been consumed.
        dest.writeInt(total)
        dest.writeInt(pages)
        dest.writeInt(current)
    }
}
