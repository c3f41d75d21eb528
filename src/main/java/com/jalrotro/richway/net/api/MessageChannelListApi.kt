/*
 * Declares the endpoint path and the response models for a list of message channels. Each channel
 * item parcels, in order, a sending UserInfo, a receiving UserInfo, a Message, a count and a
 * creation date. Nested objects are written inline through their own writeToParcel and read back
 * through their CREATORs. Because the parcel has no field markers, both sides must keep this
 * sequence.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

class MessageChannelListApi : IRequestApi {
    override fun getApi(): String {
        return "auth/msg/list"
    }

    @Keep
    data class MessageChannelListItem(
        val sendUser: UserInfoApi.UserInfo,
        val receiveUser: UserInfoApi.UserInfo,
        val msg: Message,
        val count: Int = 0,
        val createDate: String?,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<MessageChannelListItem> {
            override fun createFromParcel(parcel: Parcel): MessageChannelListItem {
                // Kotlin evaluates arguments left to right, so the first UserInfo read becomes
                // sendUser and the second becomes receiveUser, matching the write order.
                return MessageChannelListItem(
                    UserInfoApi.UserInfo.CREATOR.createFromParcel(parcel),
                    UserInfoApi.UserInfo.CREATOR.createFromParcel(parcel),
                    Message.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<MessageChannelListItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            sendUser.writeToParcel(dest, flags)
            receiveUser.writeToParcel(dest, flags)
            msg.writeToParcel(dest, flags)
            dest.writeInt(count)
            dest.writeString(createDate)
        }

    }

    @Keep
    data class Message(
        val content: String?,
        val imgUrl: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                // imgUrl is non-null in the model, so a parcel from writeToParcel always holds a
                // string there, and the !! relies on that.
                return Message(parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content)
            dest.writeString(imgUrl)
        }

    }
}
