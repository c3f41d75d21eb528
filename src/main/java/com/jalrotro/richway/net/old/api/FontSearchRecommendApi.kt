/*
 * Pairs the font/getRecommended request path with parcelable models that hold a list of hot items
 * and a list of fonts. Each optional list is written as a presence flag, then a size, then its
 * items in order. createFromParcel reads the same sequence and hands each element to HotItem's or
 * Font's own parcel code.
 */
package com.jalrotro.richway.net.old.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi
import com.jalrotro.richway.net.old.model.Font

/**
 * API: 字体--搜索热门/列表
 */
class FontSearchRecommendApi : IRequestApi {
    override fun getApi(): String {
        return "font/getRecommended"
    }

    @Keep
    data class FontSearchRecommendData(
        val fontHeatList: List<HotItem>?,
        val fontList: List<Font>?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Example: a fontHeatList of two items with a null fontList writes 1, 2, each item's title
         * and heat, then 0. An empty list writes 1 then 0 and is read back as an empty list, not
         * as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (fontHeatList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(fontHeatList.size)
                for (item in fontHeatList) {
                    item.writeToParcel(parcel, flags)
                }
            }
            if (fontList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(fontList.size)
                for (item in fontList) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<FontSearchRecommendData> {
            override fun createFromParcel(parcel: Parcel): FontSearchRecommendData {
                return FontSearchRecommendData(
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<HotItem>(size).apply {
                            repeat(size) { add(HotItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<Font>(size).apply {
                            // Font.CREATOR must read exactly what Font's writeToParcel wrote, or
                            // any data after it is read out of line.
                            repeat(size) { add(Font.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<FontSearchRecommendData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class HotItem(
        val title: String,
        val heat: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * title and heat are written as two strings and read back with !!, so both must be
         * non-null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(heat)
        }

        companion object CREATOR : Parcelable.Creator<HotItem> {
            override fun createFromParcel(parcel: Parcel): HotItem {
                return HotItem(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<HotItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
