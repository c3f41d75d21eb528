/*
 * Holds one ad slot's settings and writes them to and reads them from an Android Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: the slot string, the
 * switch as 0 or 1, then the source list and the index. Each of the last two is preceded by a
 * presence flag. Each source entry uses AdSource's own parcel methods.
 */
package com.jalrotro.richway.net.latest.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class AdConfig(
    val adSpace: String,
    val adSwitch: Boolean,
    val adSource: List<AdSource>?,
    var index: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adSpace)
        parcel.writeInt(if (adSwitch) 1 else 0)
        // A 0 flag marks a null list. An empty list writes 1 and then size 0, so it reads back as
        // empty, not null.
        if (adSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(adSource.size)
            adSource.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index ?: 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdConfig> {
        override fun createFromParcel(parcel: Parcel): AdConfig {
            // This throws if the parcel holds null at this position.
            val adSpace = parcel.readString()!!
            val adSwitch = parcel.readInt() != 0
            val adSource = when (parcel.readInt() == 0) {
                true -> null
                false -> {
                    val size = parcel.readInt()
                    ArrayList<AdSource>(size).apply {
                        repeat(size) {
                            this.add(AdSource.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
            // The flag is read before the value, so index 5, written as 1 then 5, reads back as 5.
            val index = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            return AdConfig(adSpace, adSwitch, adSource, index)
        }

        override fun newArray(size: Int): Array<AdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
