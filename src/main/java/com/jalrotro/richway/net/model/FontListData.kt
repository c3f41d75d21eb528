/*
 * Holds one page of fonts with total, page count and current page, parceled as a record count,
 * each Font in order, then the three paging ints.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FontListData(
    val records:List<Font>,
    val total:Int,
    val pages:Int,
    val current:Int
):Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // records cannot be null, so no presence flag is written, and an empty list writes just 0.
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

    class Creator : Parcelable.Creator<FontListData>{
        override fun createFromParcel(source: Parcel): FontListData {
            val itemCount = source.readInt()
            // The list is sized from the parceled count, and a negative count would make ArrayList
            // throw.
            val items : ArrayList<Font> = ArrayList(itemCount)
            for (i in 0 until itemCount){
                items.add(Font.CREATOR.createFromParcel(source))
            }
            val total = source.readInt()
            val pages = source.readInt()
            val current = source.readInt()
            return FontListData(items,total,pages,current)
        }

        override fun newArray(size: Int): Array<FontListData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FontListData> = Creator()
    }
}
