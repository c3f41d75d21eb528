/*
 * A parcelable data class for one permission entry: id, name, two icon resource ids, the
 * permission strings, a description, the list of uses, and the row position that the ItemPosition
 * interface requires. The writeToParcel method and CREATOR.createFromParcel form a pair that must
 * read fields in exactly the order they were written.
 */
package com.jalrotro.richway.permission

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.drake.brv.item.ItemPosition

@Keep
data class PermissionManageModel(
    val id: Int,
    val name: String,
    val icon: Int,
    val icon1: Int,
    val permissions: List<String>,
    val permissionDescription: String,
    val permissionUse: List<String>,
    override var itemPosition: Int = 0
) : Parcelable, ItemPosition {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(icon)
        parcel.writeInt(icon1)
        parcel.writeStringList(permissions)
        parcel.writeString(permissionDescription)
        parcel.writeStringList(permissionUse)
        // Written last, so createFromParcel must read it last.
        parcel.writeInt(itemPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PermissionManageModel> {
            override fun createFromParcel(parcel: Parcel): PermissionManageModel {
                // The `!!` calls throw if a string or list comes back null, which writeToParcel
                // does not produce because these fields are non-null.
                return PermissionManageModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PermissionManageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
