/*
 * Describes a widget preview header and passes it through Parcel. It writes id, name, layout id
 * and the widget type's enum name in order, and reads them back in that same order.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import widget.guide.WidgetConfigs

/**
 * @Description 小组件预览头信息
 */
@Keep
data class WidgetPreviewData(
    val id: String,
    val name: String,
    val layoutId: Int,
    val widgetType: WidgetConfigs.WidgetType,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(layoutId)
        // The enum travels as its constant name, which createFromParcel turns back with valueOf; a
        // name with no matching constant makes valueOf throw IllegalArgumentException.
        parcel.writeString(widgetType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetPreviewData> {
        override fun createFromParcel(parcel: Parcel): WidgetPreviewData {
            // Both strings are asserted non-null, which matches the non-null properties that
            // writeToParcel stores.
            return WidgetPreviewData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                WidgetConfigs.WidgetType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<WidgetPreviewData?> {
            return arrayOfNulls(size)
        }
    }
}
