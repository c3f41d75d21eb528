/*
 * Packs a mutable list of WidgetModel into a Parcel and rebuilds it from one, so the whole list
 * can travel inside an Intent or Bundle.
 */
package com.jalrotro.richway.widget.model

import android.os.Parcel
import android.os.Parcelable
import com.jalrotro.richway.widget.room.WidgetModel

data class ControlModel(val list: MutableList<WidgetModel> = ArrayList()) : Parcelable {

	override fun writeToParcel(out: Parcel, flags: Int) {
		// The count is written first so createFromParcel knows how many models to read, and both
		// sides must keep this same order.
		out.writeInt(list.size)
		list.forEach {
			it.writeToParcel(out, flags)
		}
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<ControlModel> {

		override fun createFromParcel(parcel: Parcel): ControlModel {
			val size = parcel.readInt()
			val data = ArrayList<WidgetModel>(size)
			for (i in 0 until size) {
				data.add(WidgetModel.CREATOR.createFromParcel(parcel))
			}
			return ControlModel(data)
		}

		override fun newArray(size: Int): Array<ControlModel?> {
			return arrayOfNulls(size)
		}
	}
}
