/*
 * Parcels one page of recommendation groups, each a FontRecommendTypeItem that writes its own font
 * list, id and name. The layout is size, items, total, pages and current. createFromParcel reads
 * the fields in that order, so reordering either side misaligns every later read.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FontRecommendListData(
    val records: List<FontRecommendTypeItem>,
    val total: Int,
    val pages: Int,
    val current: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(records.size)
        records.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(total)
        parcel.writeInt(pages)
        parcel.writeInt(current)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FontRecommendListData> {
        override fun createFromParcel(parcel: Parcel): FontRecommendListData {
            val size = parcel.readInt()
            val records = ArrayList<FontRecommendTypeItem>(size)
            for (i in 0 until size) {
                // Each item reads its whole nested font list itself, so after the loop the parcel
                // position lands on total only if every item read exactly what it wrote.
                records.add(FontRecommendTypeItem.CREATOR.createFromParcel(parcel))
            }
            return FontRecommendListData(
                records,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FontRecommendListData?> {
            return arrayOfNulls(size)
        }
    }
}
