/*
 * Holds one page of recommended font items with total, page count and current page. It is parceled
 * as a record count, each FontRecommendTypeItem in order, then the three paging ints, and the
 * reads mirror the writes.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FontRecommendListData(
    val records:List<FontRecommendTypeItem>,
    val total:Int,
    val pages:Int,
    val current:Int
):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items to read before the paging
        // ints. Two items give 2, item, item, total, pages, current.
        dest.writeInt(records.size)
        records.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(total)
        dest.writeInt(pages)
        dest.writeInt(current)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FontRecommendListData>{
        override fun createFromParcel(source: Parcel): FontRecommendListData {
            val itemCount = source.readInt()
            val items : ArrayList<FontRecommendTypeItem> = ArrayList(itemCount)
            for (i in 0 until itemCount){
                items.add(FontRecommendTypeItem.CREATOR.createFromParcel(source))
            }
            // These reads land correctly only if every item consumed exactly what its
            // writeToParcel wrote.
            val total = source.readInt()
            val pages = source.readInt()
            val current = source.readInt()
            return FontRecommendListData(items,total,pages,current)
        }

        override fun newArray(size: Int): Array<FontRecommendListData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FontRecommendListData> = Creator()
    }
}
