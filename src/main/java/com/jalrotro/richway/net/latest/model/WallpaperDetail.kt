/*
 * Holds up to four optional groups of wallpaper content and flattens them into an Android Parcel,
 * which CREATOR rebuilds by reading back in exactly the order writeToParcel wrote. The string list
 * goes through writeStringList, which encodes null itself. The other three groups use a presence
 * flag, and the two lists add an element count. Each element is delegated to its own type's
 * writeToParcel and CREATOR. WallpaperModel can nest a WallpaperDetail, so parcelling recurses
 * through both types and their field orders must stay in step.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WallpaperDetail(
    val doubleWallpaper: List<String>? = null,
    val threeWallpaper: List<ThreeWallpaper>? = null,
    val coupleWallpaper: List<WallpaperModel>? = null,
    val woodenFishWallpaper: MuyuWallpaper? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(doubleWallpaper)
        // Nullable values are written as a 0/1 presence flag followed by the content
        if (threeWallpaper == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many blocks to consume;
            // two ThreeWallpaper items give 1, 2, then two element blocks.
            parcel.writeInt(threeWallpaper.size)
            for (wallpaper in threeWallpaper) {
                wallpaper.writeToParcel(parcel, flags)
            }
        }
        if (coupleWallpaper == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coupleWallpaper.size)
            for (model in coupleWallpaper) {
                model.writeToParcel(parcel, flags)
            }
        }
        if (woodenFishWallpaper == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            woodenFishWallpaper.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Parcelables through a static field named CREATOR, and naming the companion
     * object this way exposes it there.
     */
    companion object CREATOR : Parcelable.Creator<WallpaperDetail> {
        override fun createFromParcel(parcel: Parcel): WallpaperDetail {
            // Reads must mirror the write order: the string list, then the three, couple and
            // wooden-fish blocks.
            val doubleWallpaper = parcel.createStringArrayList()
            val threeWallpaper = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<ThreeWallpaper>(count)
                for (index in 0 until count) {
                    list.add(ThreeWallpaper.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val coupleWallpaper = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<WallpaperModel>(count)
                for (index in 0 until count) {
                    list.add(WallpaperModel.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Any non-zero flag counts as present, matching the 1 written for a non-null value.
            val woodenFishWallpaper = if (parcel.readInt() != 0) MuyuWallpaper.CREATOR.createFromParcel(parcel) else null
            return WallpaperDetail(doubleWallpaper, threeWallpaper, coupleWallpaper, woodenFishWallpaper)
        }

        override fun newArray(size: Int): Array<WallpaperDetail?> {
            return arrayOfNulls(size) }
    }
}
