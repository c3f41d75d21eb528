/*
 * Names the auth/friendAudit/list endpoint and defines one parcelable entry of that list. Each
 * entry holds a date, an id, a status and two nullable user records. writeToParcel and CREATOR
 * must agree on field order.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

class ApplyFriendListApi : IRequestApi {

    override fun getApi() = "auth/friendAudit/list"

    @Keep
    data class ApplyFriendListItem(
        val createDate: String?,
        val id: Int = 0,
        val status: Int = 0,
        val user: UserInfoApi.UserInfo?,
        val friend: UserInfoApi.UserInfo?
    ) : Parcelable {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<ApplyFriendListItem> {
                // Reads the fields in exactly the order writeToParcel writes them. A 0 flag before
                // each user means null, and any other value means a user record follows in the
                // parcel.
                override fun createFromParcel(source: Parcel): ApplyFriendListItem =
                    ApplyFriendListItem(
                        source.readString(),
                        source.readInt(),
                        source.readInt(),
                        if (source.readInt() == 0) null else UserInfoApi.UserInfo.CREATOR.createFromParcel(
                            source
                        ),
                        if (source.readInt() == 0) null else UserInfoApi.UserInfo.CREATOR.createFromParcel(
                            source
                        )
                    )

                override fun newArray(size: Int): Array<ApplyFriendListItem?> =
                    arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Writes date, id and status first, then user and friend. Each user is preceded by its own
         * presence flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(createDate)
            writeInt(id)
            writeInt(status)
            // The 1 or 0 flag tells the reader whether a nested user record follows; writing a
            // user without it would shift every later field for createFromParcel.
            if (user == null) writeInt(0) else {
                writeInt(1)
                user.writeToParcel(this, flags)
            }
            if (friend == null) writeInt(0) else {
                writeInt(1)
                friend.writeToParcel(this, flags)
            }
        }
    }
}
