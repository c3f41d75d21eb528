/*
 * Carries five nullable lists and one nullable user record through a Parcel and back.
 * writeToParcel and CREATOR.createFromParcel walk the six fields in the same fixed order, and each
 * field starts with a presence flag. Adding or reordering a field means changing both sides
 * together; otherwise every later field is read from the wrong position.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalrotro.richway.net.api.FontTypeApi
import com.jalrotro.richway.net.api.StaticWallpaperTypeApi
import com.jalrotro.richway.net.api.UserInfoApi

@Keep
data class HomeData(
    var fontBanner: List<Banner>?,
    var fontType: List<FontTypeApi.FontType>?,
    var staticWallpaperType: List<StaticWallpaperTypeApi.WallpaperType>?,
    var dynamicWallpaperType: List<StaticWallpaperTypeApi.WallpaperType>?,
    var widgetBanner: List<Banner>?,
    var userInfo: UserInfoApi.UserInfo?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HomeData> {
        override fun createFromParcel(parcel: Parcel): HomeData {
            // Each field starts with an int flag. A 0 flag yields null with nothing more to read;
            // any other value is followed by an item count and that many records, each decoded by
            // the element type's CREATOR.
            return HomeData(
                if (parcel.readInt() != 0) {
                    ArrayList<Banner>().apply {
                        repeat(parcel.readInt()) {
                            add(Banner.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) ArrayList<FontTypeApi.FontType>().apply {
                    repeat(parcel.readInt()) {
                        add(FontTypeApi.FontType.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                if (parcel.readInt() != 0) ArrayList<StaticWallpaperTypeApi.WallpaperType>().apply {
                    repeat(parcel.readInt()) {
                        add(StaticWallpaperTypeApi.WallpaperType.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                if (parcel.readInt() != 0) ArrayList<StaticWallpaperTypeApi.WallpaperType>().apply {
                    repeat(parcel.readInt()) {
                        add(StaticWallpaperTypeApi.WallpaperType.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                if (parcel.readInt() != 0) ArrayList<Banner>().apply {
                    repeat(parcel.readInt()) {
                        add(Banner.CREATOR.createFromParcel(parcel))
                    }
                } else null,
                if (parcel.readInt() != 0) UserInfoApi.UserInfo.CREATOR.createFromParcel(parcel)
                else null
            )
        }

        override fun newArray(size: Int): Array<HomeData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list field is laid out the same way: a null list writes just 0, and a present list
     * writes 1, its size, then each element. An empty list writes 1, 0 and reads back as an empty
     * list, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis branch runs only when fontBanner is null, because the let block returns the
        // Unit result of forEach, which is never null.
        fontBanner?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { banner ->
                banner.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        fontType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { type ->
                type.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        staticWallpaperType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { type ->
                type.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        dynamicWallpaperType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { type ->
                type.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        widgetBanner?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { banner ->
                banner.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        userInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
