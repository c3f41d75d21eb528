/*
 * Names the font search request path and carries one page of search results across a Parcel.
 * SearchFontData writes a record count, each Font through its own writeToParcel, then total, pages
 * and current; CREATOR reads them back in that same order, so both sides must change together.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalrotro.richway.net.model.Font

import com.hjq.http.config.IRequestApi

class SearchApi : IRequestApi {
    override fun getApi(): String = "font/search"

    @Keep
    data class SearchFontData(
        val records: List<Font>,
        val total: Int,
        val pages: Int,
        val current: Int
    ) : Parcelable {
        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<SearchFontData> {
                override fun createFromParcel(parcel: Parcel): SearchFontData {
                    val records = mutableListOf<Font>()
                    // The count comes first so the loop knows how many Font entries to read; with
                    // 0 the list stays empty and the next read is total.
                    val recordsSize = parcel.readInt()
                    repeat(recordsSize) {
                        records.add(Font.CREATOR.createFromParcel(parcel))
                    }
                    // Positional arguments follow the write order: total, then pages, then
                    // current.
                    return SearchFontData(
                        records,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<SearchFontData?> {
                    return Array(size) { null }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(records.size)
            for (font in records) {
                font.writeToParcel(parcel, flags)
            }

            parcel.writeInt(total)
            parcel.writeInt(pages)
            parcel.writeInt(current)
        }
    }
}
