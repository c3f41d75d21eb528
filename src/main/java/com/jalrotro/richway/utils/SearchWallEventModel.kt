/*
 * Packs a search keyword, a count, a source, a type and a tracking id into a Parcel and back.
 * writeToParcel and SearchWallEventModelCreator share one fixed layout (string, int, then three
 * strings), so reordering either side misaligns every field after the change.
 */
package com.jalrotro.richway.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SearchWallEventModel(
    val keyword: String,
    val number: Int,
    val source: String,
    val type: String,
    val tracking_id: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyword)
        // The int sits between strings, so the reader must call readInt at exactly this position.
        dest.writeInt(number)
        dest.writeString(source)
        dest.writeString(type)
        dest.writeString(tracking_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchWallEventModel> = SearchWallEventModelCreator()
    }
    class SearchWallEventModelCreator : Parcelable.Creator<SearchWallEventModel> {
        /**
         * Every String read is asserted non-null with !!, matching the non-null properties.
         */
        override fun createFromParcel(source: Parcel): SearchWallEventModel =
            SearchWallEventModel(
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

        override fun newArray(size: Int): Array<SearchWallEventModel?> = arrayOfNulls(size)
    }

}
