/*
 * Carries a wallpaper category (id, name and an optional list of sub-items) through an Android
 * Parcel. Each sub-item has an id, a name, an image URL and a mutable selected flag. The outer
 * writeToParcel writes id and name, then a flag, a count and the items. The Parcel constructor
 * reads them back in that same order, handing each item to WallpaperTypeItem.CREATOR. Because
 * selected is a var and takes part in equals and hashCode, flipping it changes an item's hash and
 * its equality with an unselected copy.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

class WallpaperTypeModel(
    val id: Int,
    val name: String,
    val item: List<WallpaperTypeItem>?
) :
    Parcelable {
    // The item list is read as a presence flag, then its size and its items
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { WallpaperTypeItem.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(item.size)
            for (typeItem in item) {
                typeItem.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class WallpaperTypeItem(
        val id: Int = 0,
        val name: String = "",
        val imageUrl: String = "",
        var selected: Boolean = false
    ) :
        Parcelable {
        /**
         * The boolean travels as an int, 1 for true and 0 for false, and any nonzero value reads
         * back as true. name and imageUrl are asserted non-null, so a null in the stream throws.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeString(imageUrl)
            parcel.writeInt(if (selected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WallpaperTypeItem) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (imageUrl != other.imageUrl) return false
            if (selected != other.selected) return false

            return true
        }

        /**
         * For id 3 with selected true, the hash starts at 3, becomes 31*3 + name hash, then 31
         * times that plus the imageUrl hash, then 31 times that plus 1.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + name.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + (if (selected) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "WallpaperTypeItem(id=$id, name=$name, imageUrl=$imageUrl, selected=$selected)"
        }

        companion object CREATOR : Parcelable.Creator<WallpaperTypeItem> {
            override fun createFromParcel(parcel: Parcel): WallpaperTypeItem {
                return WallpaperTypeItem(parcel)
            }

            override fun newArray(size: Int): Array<WallpaperTypeItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WallpaperTypeModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        // The item lists are compared element by element in order, and a null list equals only
        // another null list.
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        // A null item list adds 0, so it hashes like an empty id-and-name combination would with a
        // zero list hash.
        result = 31 * result + (item?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WallpaperTypeModel(id=$id, name=$name, item=$item)"
    }


    companion object CREATOR : Parcelable.Creator<WallpaperTypeModel> {
        override fun createFromParcel(parcel: Parcel): WallpaperTypeModel {
            return WallpaperTypeModel(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperTypeModel?> {
            return arrayOfNulls(size)
        }
    }

}
