/*
 * Describes a single wallpaper entry that also serves as a PagerFragment and as an ItemPosition
 * list item. It parcels its fields one after another in declaration order. Booleans are written as
 * 1 or 0, and an optional WallpaperDetail is written behind a presence flag. CREATOR passes its
 * reads positionally to the constructor, so the write sequence and the parameter order must stay
 * aligned.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.drake.brv.item.ItemPosition
import app.pager.PagerFragment

@Keep
data class WallpaperModel(
    var id: Int = 0,
    var type: Int = 0,
    var url: String = "",
    var dynamicUrl: String = "",
    val name: String = "",
    val tags: List<String> = emptyList<String>(),
    var collectFlag: Boolean = false,
    val vipFlag: Boolean = false,
    val authorName: String = "",
    var title: String = "",
    val listType:Int = 0,
    val useNumber: Int = 10,
    val typeName: String? = null,
    val wallpaperDetail: WallpaperDetail? = null,
    var isSmall: Boolean = false,
    override var itemPosition: Int = 0,
    var isCustom: Boolean = false
) : PagerFragment(), Parcelable, ItemPosition {

    override fun getFragmentType(): Int {
        return 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeString(dynamicUrl)
        parcel.writeString(name)
        parcel.writeStringList(tags)
        // The reader turns any non-zero int back into true.
        parcel.writeInt(if (collectFlag) 1 else 0)
        parcel.writeInt(if (vipFlag) 1 else 0)
        parcel.writeString(authorName)
        parcel.writeString(title)
        parcel.writeInt(listType)
        parcel.writeInt(useNumber)
        // typeName may be null, and writeString accepts null, so the reader takes this value
        // without a non-null assertion.
        parcel.writeString(typeName)
        if (wallpaperDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested detail may contain further WallpaperModel lists, so writing can recurse
            // several levels deep.
            wallpaperDetail.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isSmall) 1 else 0)
        // itemPosition comes from ItemPosition and is written last, so it is consumed by the final
        // readInt.
        parcel.writeInt(itemPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperModel> {
        override fun createFromParcel(parcel: Parcel): WallpaperModel {
            // Each read fills the next constructor parameter in declaration order. The non-null
            // string fields assert non-null on readString, and the list is rebuilt with
            // createStringArrayList.
            return WallpaperModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else WallpaperDetail.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WallpaperModel?> {
            return arrayOfNulls(size)
        }
    }
}
