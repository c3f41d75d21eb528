/*
 * Parcelable data model for a widget preview holding an id, a name, an int layout id and a
 * WidgetType, written and read in one fixed order.
 */
package com.jalrotro.richway.net.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import widget.guide.WidgetConfigs.WidgetType

@Keep
data class WidgetPreviewData(
    val id: String,
    val name: String,
    val layoutId: Int,
    val widgetType: WidgetType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(name)
            writeInt(layoutId)
            // The enum is stored as its constant name, and WidgetType.valueOf on read throws
            // IllegalArgumentException if that name is not a WidgetType constant.
            writeString(widgetType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<WidgetPreviewData> {
        override fun createFromParcel(parcel: Parcel): WidgetPreviewData {
            // The !! reads throw NullPointerException if the id, name or type name comes back
            // null.
            return WidgetPreviewData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                WidgetType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WidgetPreviewData?> {
            return arrayOfNulls(size)
        }
    }

}
