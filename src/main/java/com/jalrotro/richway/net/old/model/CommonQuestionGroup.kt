/*
 * Pairs a title with its list of questions as one group in an expandable BRV list, where
 * itemSublist exposes the questions as the group's children and the expand state and positions
 * live on the object. writeToParcel writes the title, then the list size, then each question
 * through CommonQuestion's own writeToParcel, then the expand flag and the two positions. The
 * Creator reads the same sequence and hands each question record to CommonQuestion.CREATOR.
 */
package com.jalrotro.richway.net.old.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

@Keep
data class CommonQuestionGroup(
    val title: String = "",
    val list: List<CommonQuestion> = mutableListOf(CommonQuestion()),
    override var itemExpand: Boolean = false,
    override var itemGroupPosition: Int = 0,
    override var itemPosition: Int = 0
) : ItemExpand, ItemPosition, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // The size prefix tells the reader how many question records follow; with three questions
        // it writes 3, then three records.
        out.writeInt(list.size)
        for (question in list) {
            question.writeToParcel(out, flags)
        }

        // Parcel has no boolean slot here, so the flag is written as 1 or 0; the reader treats any
        // nonzero value as true.
        out.writeInt(if (itemExpand) 1 else 0)
        out.writeInt(itemGroupPosition)
        out.writeInt(itemPosition)
    }

    class Creator : Parcelable.Creator<CommonQuestionGroup> {
        override fun createFromParcel(parcel: Parcel): CommonQuestionGroup {
            val title: String? = parcel.readString()
            val size = parcel.readInt()
            val list = ArrayList<CommonQuestion>(size)
            for (i in 0 until size) {
                // Each call consumes exactly one question's string, int and string, so the parcel
                // position stays aligned for the next record.
                list.add(CommonQuestion.CREATOR.createFromParcel(parcel))
            }

            val itemExpand = parcel.readInt() != 0
            val itemGroupPosition = parcel.readInt()
            val itemPosition = parcel.readInt()
            return CommonQuestionGroup(title!!, list, itemExpand, itemGroupPosition, itemPosition)
        }

        override fun newArray(size: Int): Array<CommonQuestionGroup?> = arrayOfNulls(size)
    }

    override val itemSublist: List<CommonQuestion>
        get() = list

    // One-based number of this group for display
    val number: String
        get() = (itemGroupPosition + 1).toString()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonQuestionGroup> = Creator()
    }
}
