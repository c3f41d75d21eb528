/*
 * Bundles a list of heat entries, each a title and heat text pair, with a list of recommended
 * fonts, and parcels both. Each list is written as a count followed by its items, heat list first.
 * createFromParcel reads them back in that order and hands each item to HotItem's or FontModel's
 * own Parcel code. HotItem is a nested pair of strings with its own Creator.
 */
package com.jalrotro.richway.font.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FontRecommendModel(
    val fontHeatList: List<HotItem> = emptyList(),
    val fontRecommendList: List<FontModel> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix tells the reader where each list ends; one heat entry and two fonts
        // write 1, title, heat, 2, font, font.
        dest.writeInt(fontHeatList.size)
        fontHeatList.map {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(fontRecommendList.size)
        fontRecommendList.map {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FontRecommendModel> {
        override fun createFromParcel(parcel: Parcel): FontRecommendModel {
            // Both lists are rebuilt as new mutable lists, and a zero count leaves a list empty.
            val heatListSize = parcel.readInt()
            val heatList = mutableListOf<HotItem>()
            for (i in 0 until heatListSize) {
                heatList += HotItem.createFromParcel(parcel)
            }
            val recommendListSize = parcel.readInt()
            val recommendList = mutableListOf<FontModel>()
            for (i in 0 until recommendListSize) {
                recommendList += FontModel.createFromParcel(parcel)
            }
            return FontRecommendModel(
                heatList,
                recommendList
            )
        }

        override fun newArray(size: Int): Array<FontRecommendModel?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class HotItem(
        val title: String,
        val heat: String,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(heat)
        }

        companion object CREATOR : Parcelable.Creator<HotItem> {
            /**
             * Reads title then heat, in the order they were written; both must be non-null
             * strings, or !! throws.
             */
            override fun createFromParcel(parcel: Parcel): HotItem {
                return HotItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<HotItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
