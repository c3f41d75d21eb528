/*
 * Defines the "font/search" request path for the hjq http library, plus a Parcelable page of
 * search results. The page holds a list of Font records and the total, pages and current counters.
 * It is flattened into a Parcel as the record count, then each Font inline, then the three
 * counters, and it is rebuilt by reading in that same order.
 */
package com.jalrotro.richway.net.old.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

import com.jalrotro.richway.net.old.model.Font

class SearchApi : IRequestApi {
    override fun getApi(): String = "font/search"

    @Keep
    data class SearchFontData(
        val records: List<Font>,
        val total: Int,
        val pages: Int,
        val current: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * No null marker is written, so records must be non-null and each Font must write exactly
         * what Font.CREATOR reads back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Record count first, then each font written inline
            parcel.writeInt(records.size)
            for (font in records) {
                font.writeToParcel(parcel, flags)
            }
            parcel.writeInt(total)
            parcel.writeInt(pages)
            parcel.writeInt(current)
        }

        companion object CREATOR : Parcelable.Creator<SearchFontData> {
            override fun createFromParcel(parcel: Parcel): SearchFontData {
                // The count read first sets how many Font objects to pull before the counters. A
                // misaligned write would shift every later read.
                val size = parcel.readInt()
                val records = ArrayList<Font>(size)
                for (i in 0 until size) {
                    records.add(Font.CREATOR.createFromParcel(parcel))
                }
                // Kotlin evaluates these arguments in source order, so the three reads consume
                // total, pages and current in the order writeToParcel wrote them.
                return SearchFontData(
                    records,
                    total = parcel.readInt(),
                    pages = parcel.readInt(),
                    current = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SearchFontData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
