/*
 * Declares the font/getRecommended request and its reply, which holds an optional list of trending
 * search terms and an optional list of Font entries. FontSearchRecommendData parcels each list as
 * a presence flag, then a count, then each item written by that item type's own writeToParcel.
 * Reading reverses this with each item's CREATOR, so the HotItem and Font layouts must stay in
 * step with it.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalrotro.richway.net.model.Font

import com.hjq.http.config.IRequestApi

class FontSearchRecommendApi : IRequestApi {
    @Keep
    data class HotItem(
        val title: String,
        val heat: String
    ) : Parcelable {
        /**
         * Both strings are read back with as String, so neither may be written as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(heat)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<HotItem> {
            override fun createFromParcel(parcel: Parcel): HotItem {
                return HotItem(
                    parcel.readString() as String, parcel.readString() as String
                )
            }

            override fun newArray(size: Int): Array<HotItem?> {
                return arrayOfNulls<HotItem?>(size)
            }
        }
    }

    override fun getApi(): String {
        return "font/getRecommended"
    }

    @Keep
    data class FontSearchRecommendData(
        val fontHeatList: List<HotItem>?,
        val fontList: List<Font>?
    ) : Parcelable {
        /**
         * Example: two hot items and a null fontList give the ints 1 and 2, then both items'
         * strings, then 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (fontHeatList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(fontHeatList.size)
                fontHeatList.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            if (fontList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(fontList.size)
                fontList.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FontSearchRecommendData> {
            /**
             * Kotlin evaluates constructor arguments left to right, so the first flag and count
             * belong to fontHeatList. The range 0 until readInt() reads the count once, before the
             * loop starts.
             */
            override fun createFromParcel(parcel: Parcel): FontSearchRecommendData {
                // A leading 0 marks a null list, otherwise the size and the items follow
                return FontSearchRecommendData(
                    if (parcel.readInt() == 0) null else mutableListOf<HotItem>().apply {
                        for (i in 0 until parcel.readInt()) {
                            add(HotItem.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else mutableListOf<Font>().apply {
                        // Each Font is read at its place in the stream, so Font's reader must
                        // consume exactly what its writer produced, or the next value will be
                        // misread.
                        for (i in 0 until parcel.readInt()) {
                            add(Font.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<FontSearchRecommendData?> {
                return arrayOfNulls<FontSearchRecommendData?>(size)
            }
        }
    }
}
