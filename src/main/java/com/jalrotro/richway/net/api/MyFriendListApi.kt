/*
 * Names the friend-list request path and a Parcelable friend entry made of a user plus an optional
 * remark name, parceled with the user first.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

class MyFriendListApi : IRequestApi {

    override fun getApi(): String = "auth/friend/list"

    @Keep
    data class MyFriendListItem(
        val user: UserInfoApi.UserInfo,
        val nameRemarks: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            user.writeToParcel(parcel, flags)
            // writeString accepts null, so a missing remark comes back as null from readString.
            parcel.writeString(nameRemarks)
        }

        companion object CREATOR : Parcelable.Creator<MyFriendListItem> {
            override fun createFromParcel(parcel: Parcel): MyFriendListItem {
                return MyFriendListItem(
                    UserInfoApi.UserInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MyFriendListItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
