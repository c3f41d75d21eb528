/*
 * Carries page-view tracking fields between Android components by flattening them into a Parcel.
 * writeToParcel writes the fields in declaration order, and PageViewModelCreator reads them back
 * in that same order, so the two must change together. The nullable isVip takes one or two ints: a
 * presence flag, then the value.
 */
package com.jalrotro.richway.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PageViewModel(
    val pageTitle: String,
    val pageSubcategory: String,
    val pageMaincategory: String = "",
    val isPageLoad: Boolean = false,

    val moduleTitle: String = "",
    val moduleId: String = "",

    val isVip: Boolean? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageTitle)
        dest.writeString(pageSubcategory)
        dest.writeString(pageMaincategory)
        // Booleans travel as ints: true writes 1 and false writes 0, and reading treats any
        // nonzero int as true.
        dest.writeInt((if (isPageLoad) 1 else 0))
        dest.writeString(moduleTitle)
        dest.writeString(moduleId)
        // For example, isVip = true writes 1 then 1, false writes 1 then 0, and null writes only
        // 0.
        if(isVip == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt((if (isVip) 1 else 0))
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageViewModel> = PageViewModelCreator()
    }

    class PageViewModelCreator : Parcelable.Creator<PageViewModel> {
        /**
         * Each string read is asserted with !!, so a null string in one of those slots throws a
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): PageViewModel =
            PageViewModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                // a leading 0 marks a null isVip
                if (source.readInt() == 0) null else source.readInt() != 0
            )
        override fun newArray(size: Int): Array<PageViewModel?> = arrayOfNulls(size)
    }
}
