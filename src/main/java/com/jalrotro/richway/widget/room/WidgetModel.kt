/*
 * Stores one widget's settings as a row in the "me06_widget_table" Room table and passes the same
 * object between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * form a fixed-order pair, so the two must change together. Each nullable number is sent as a
 * presence flag followed by its value, and the enum is sent by its constant name.
 */
package com.jalrotro.richway.widget.room

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import widget.guide.WidgetConfigs.WidgetType

@Entity(tableName = "me06_widget_table")
@Keep
data class WidgetModel(
    @PrimaryKey
    var id: String = "",
    var updateTime: Long = 0,
    var widgetType: WidgetType,
    var name: String,
    var showId: Int? = 0,
    var viewFullName: String,
    var widgetImage: Bitmap? = null,
    var textColor: Int? = 0,
    var backgroundImgPath: String?,
    var backgroundColor: Int? = 0,
    var backgroundAlpha: Float? = 1.0F,
    var extend: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the exact sequence that createFromParcel reads them back. Each nullable
     * number gets a flag first: showId = 5 writes 1 then 5, while a null showId writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(updateTime)
        // createFromParcel resolves this name with valueOf, so a name that matches no current
        // WidgetType constant throws IllegalArgumentException on read.
        parcel.writeString(widgetType.name)
        parcel.writeString(name)
        showId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(viewFullName)
        parcel.writeParcelable(widgetImage, flags)
        textColor?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(backgroundImgPath)
        backgroundColor?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        backgroundAlpha?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(extend)
    }

    class Creator: Parcelable.Creator<WidgetModel> {
        override fun createFromParcel(parcel: Parcel): WidgetModel {
            // Arguments are positional in constructor order and are read in the same sequence as
            // the writes. In each conditional, the flag read happens before the value read. id,
            // name and viewFullName are unwrapped with !!, so a null string in those slots throws
            // NullPointerException.
            return WidgetModel(
                parcel.readString()!!,
                parcel.readLong(),
                WidgetType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable(WidgetModel::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out WidgetModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetModel> = Creator()
    }
}
