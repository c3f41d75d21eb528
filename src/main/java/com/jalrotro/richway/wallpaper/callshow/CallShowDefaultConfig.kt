/*
 * Holds the default wallpaper, ring, tab and contact choices for the call display and passes them
 * between components through a Parcel. writeToParcel writes the fields in a fixed order, with the
 * contacts stored as a count followed by each contact's own parcel form. createFromParcel reads
 * them back in exactly that order, so the two methods must change together. Booleans travel as
 * ints, 1 for true and 0 for false.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalrotro.richway.wallpaper.callshow.contact.ContactModel

/**
 * 铃声默认设置信息
 */
@Keep
data class CallShowDefaultConfig(
    var wallpaperId: Int = 0,
    var wallpaperUrl: String = "",
    var ringId: Int = 0,
    var ringName: String = "动画原生bgm",
    var ringUrl: String = "",
    var tabId: Int = 21,
    var contacts: List<ContactModel> = emptyList(),//默认联系人信息
    var settingStatus: Boolean = false,//设置状态
    var isEveryone: Boolean = false,//是否设置给全员
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(wallpaperId)
            writeString(wallpaperUrl)
            writeInt(ringId)
            writeString(ringName)
            writeString(ringUrl)
            writeInt(tabId)
            // The count comes first so the reader knows how many contacts follow; an empty list
            // writes only 0.
            writeInt(contacts.size)
            contacts.forEach { it.writeToParcel(dest, flags) }
            writeInt(if (settingStatus) 1 else 0)
            writeInt(if (isEveryone) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CallShowDefaultConfig> {
        override fun createFromParcel(source: Parcel): CallShowDefaultConfig {
            val wallpaperId = source.readInt()
            // The string is asserted non-null, so a parcel holding null in this slot throws here.
            val wallpaperUrl = source.readString()!!
            val ringId = source.readInt()
            val ringName = source.readString()!!
            val ringUrl = source.readString()!!
            val tabId = source.readInt()
            
            val contactsSize = source.readInt()
            // Capacity is preset from the count, and each contact is read by ContactModel's own
            // creator, which must consume exactly what its writeToParcel wrote.
            val contacts = ArrayList<ContactModel>(contactsSize)
            for (i in 0 until contactsSize) {
                contacts.add(ContactModel.CREATOR.createFromParcel(source))
            }
            
            // Any nonzero int reads as true, which matches the 1 or 0 written above.
            val settingStatus = source.readInt() != 0
            val isEveryone = source.readInt() != 0
            
            return CallShowDefaultConfig(
                wallpaperId, wallpaperUrl, ringId, ringName, ringUrl, tabId, contacts, settingStatus, isEveryone
            )
        }

        override fun newArray(size: Int): Array<CallShowDefaultConfig?> {
            return arrayOfNulls(size)
        }
    }
}
