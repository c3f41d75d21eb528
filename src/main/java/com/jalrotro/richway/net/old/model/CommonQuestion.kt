/*
 * Holds one question with its answer and sort value, and parcels them as a string, an int and a
 * string; the Creator reads them back in that same order.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CommonQuestion(
    var answer: String = "",
    var sort: Int = 0,
    var question: String = ""
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(answer)
        out.writeInt(sort)
        out.writeString(question)
    }

    class Creator : Parcelable.Creator<CommonQuestion> {
        /**
         * The read order must match writeToParcel; !! throws on a null string, but writeToParcel
         * writes only the non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = CommonQuestion(
            parcel.readString()!!, parcel.readInt(), parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CommonQuestion?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonQuestion> = Creator()
    }
}
