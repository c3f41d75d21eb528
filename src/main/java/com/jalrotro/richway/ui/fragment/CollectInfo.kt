/*
 * Pairs a count with an OpenType and makes the pair Parcelable so it can be passed in an Intent or
 * Bundle, while name maps each OpenType to a fixed display label. The parcel holds the count
 * first, then the enum constant's name.
 */
package com.jalrotro.richway.ui.fragment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalrotro.richway.ui.activity.MyFontAndWidgetActivity.OpenType

@Keep
data class CollectInfo(val count: Int, val type: OpenType) : Parcelable {
    val name: String
        get() = when (type) {
            OpenType.TO_MY_WALLPAPER -> "壁纸"
            OpenType.TO_MY_FONT -> "字体"
            OpenType.TO_MY_STATUS_BAR -> "状态栏"
            OpenType.TO_MY_ICON -> "icon"
            OpenType.TO_MY_WIDGET -> "组件"
            OpenType.TO_MY_EARPHONE -> "耳机"
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
        out.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<CollectInfo> {
        override fun createFromParcel(parcel: Parcel): CollectInfo {
            // Reads in the order writeToParcel writes; valueOf throws if the stored name matches
            // no OpenType constant, and !! throws on a null string.
            return CollectInfo(count = parcel.readInt(), type = OpenType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<CollectInfo?> {
            return arrayOfNulls(size)
        }

    }
}
