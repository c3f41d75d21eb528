/*
 * Holds one animation entry's fields and passes it between Android components as a Parcelable.
 * writeToParcel writes nine fields in a fixed order, and createFromParcel reads them back in that
 * same order, so the two must change together. getUseDesc turns useNumber into a display label.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import java.util.Locale

@Keep
data class EarphoneAnimInfoModel(
    val id: Long = 0,
    val vipFlag: Boolean = false,
    val typeId: Long = 0,
    val name: String = "",
    val dynamicUrl: String = "",
    val url: String = "",
    val authorName: String = "",
    var useNumber: Long = 0,
    var isYes: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EarphoneAnimInfoModel> {
            // Reads each field in the order writeToParcel wrote it. A boolean comes back true for
            // any nonzero int. The !! on each string throws if a null string sits at that
            // position.
            override fun createFromParcel(source: Parcel): EarphoneAnimInfoModel {
                return EarphoneAnimInfoModel(
                    source.readLong(),
                    source.readInt() != 0,
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<EarphoneAnimInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Booleans go out as 1 or 0 because the read side only tests readInt() != 0.
        dest.writeInt(if (vipFlag) 1 else 0)
        dest.writeLong(typeId)
        dest.writeString(name)
        dest.writeString(dynamicUrl)
        dest.writeString(url)
        dest.writeString(authorName)
        dest.writeLong(useNumber)
        dest.writeInt(if (isYes) 1 else 0)
    }

    /**
     * Counts up to 9999 are shown exactly, e.g. 42 gives "42次使用次数"; larger counts are shown in
     * units of 10000 with two decimals, e.g. 12100 gives "1.21w次使用次数".
     */
    fun getUseDesc(): String {
        // 9999 is the largest count shown exactly. Locale.ROOT keeps the decimal separator a dot
        // whatever the device locale.
        return if (useNumber > 9999) {
            String.format(Locale.ROOT, "%.2fw次使用次数", useNumber / 10000.0)
        } else {
            "${useNumber}次使用次数"
        }
    }
}
