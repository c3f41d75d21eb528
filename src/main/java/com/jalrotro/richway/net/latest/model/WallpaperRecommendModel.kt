/*
 * Carries wallpaper search words with their heat values, recommended wallpapers and a lastWeek
 * string through an Android Parcel. writeToParcel and the Parcel constructor are a pair: fields go
 * out and come back in the same order. Each nullable list is sent as an int flag, then an int
 * count, then the items, each written by its own writeToParcel. The CREATOR companions are what
 * the Parcel machinery calls to rebuild objects, and equals and hashCode cover every field.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

class WallpaperRecommendModel(
    val wallpaperSearchWordList: List<HotItem>?,
    val wallpaperRecommendList: List<WallpaperModel>?,
    val lastWeek: String?
) :
    Parcelable {
    // Each list is read as a presence flag, then its size and its items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { HotItem.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { WallpaperModel.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    /**
     * The write order must match the constructor's read order exactly. For a search list of two
     * items, the stream holds 1, then 2, then the first item's title and heat, then the second
     * item's. A null list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (wallpaperSearchWordList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wallpaperSearchWordList.size)
            for (item in wallpaperSearchWordList) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (wallpaperRecommendList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wallpaperRecommendList.size)
            for (model in wallpaperRecommendList) {
                model.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(lastWeek)
    }

    override fun describeContents(): Int {
        return 0
    }

    class HotItem(val title: String, val heat: String) : Parcelable {
        /**
         * Both strings must be present. A null from readString fails the non-null assertion and
         * throws a NullPointerException.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(heat)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HotItem) return false

            if (title != other.title) return false
            if (heat != other.heat) return false

            return true
        }

        /**
         * The result is 31 * title hash + heat hash, which stays consistent with equals over the
         * same two fields.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + heat.hashCode()
            return result
        }

        override fun toString(): String {
            return "HotItem(title=$title, heat=$heat)"
        }


        companion object CREATOR : Parcelable.Creator<HotItem> {
            override fun createFromParcel(parcel: Parcel): HotItem {
                return HotItem(parcel)
            }

            override fun newArray(size: Int): Array<HotItem?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WallpaperRecommendModel) return false

        // List equality compares sizes and then items pairwise in order, so the same items in a
        // different order make two models unequal.
        if (wallpaperSearchWordList != other.wallpaperSearchWordList) return false
        if (wallpaperRecommendList != other.wallpaperRecommendList) return false
        if (lastWeek != other.lastWeek) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, while an empty list contributes 1 under the List hash rule,
        // so a null list and an empty list hash differently.
        var result = wallpaperSearchWordList?.hashCode() ?: 0
        result = 31 * result + (wallpaperRecommendList?.hashCode() ?: 0)
        result = 31 * result + (lastWeek?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "WallpaperRecommendModel(wallpaperSearchWordList=$wallpaperSearchWordList, wallpaperRecommendList=$wallpaperRecommendList, lastWeek=$lastWeek)"
    }


    companion object CREATOR : Parcelable.Creator<WallpaperRecommendModel> {
        override fun createFromParcel(parcel: Parcel): WallpaperRecommendModel {
            return WallpaperRecommendModel(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperRecommendModel?> {
            return arrayOfNulls(size)
        }
    }
}
