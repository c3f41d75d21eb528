/*
 * Defines the message-detail request path and the Parcelable shapes of its response: a paged
 * MessageDetail holding an optional list of MessageRecord entries. Each type writes its fields to
 * a Parcel in a fixed order, and its CREATOR reads them back in exactly that order. Adding,
 * removing or reordering a field means changing both sides together. MessageRecord hands its
 * nested users and message to the parcel code of UserInfoApi.UserInfo and
 * MessageChannelListApi.Message, so those formats must stay symmetric as well.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

class MessageDetailApi : IRequestApi {

    override fun getApi(): String = "auth/msg/detail"

    @Keep
    data class MessageDetail(
        val records: List<MessageRecord>?,
        val total: Int = 0,
        val size: Int,
        val current: Int,
        val hitCount: Int,
        val count: Int = 0,
        val searchCount: Int,
        val pages: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A leading 0/1 marks whether the record list is present
            if (records == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                // The count goes before the items so the reader knows how many records to rebuild;
                // an empty list writes flag 1 and then size 0.
                dest.writeInt(records.size)
                records.forEach { it.writeToParcel(dest, flags) }
            }
            dest.writeInt(total)
            dest.writeInt(size)
            dest.writeInt(current)
            dest.writeInt(hitCount)
            dest.writeInt(count)
            dest.writeInt(searchCount)
            dest.writeInt(pages)
        }

        companion object CREATOR : Parcelable.Creator<MessageDetail> {
            override fun createFromParcel(parcel: Parcel): MessageDetail {
                // Reads the presence flag first, and any value other than 0 counts as present. The
                // following count then decides how many MessageRecord entries are read from the
                // stream.
                val records = if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    List(size) { MessageRecord.createFromParcel(parcel) }
                }
                // The seven ints are taken by position in the order writeToParcel wrote them:
                // total, size, current, hitCount, count, searchCount, pages.
                return MessageDetail(
                    records,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MessageDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class MessageRecord(
        val id: Int,
        val createTimeStamp: Long,
        val sendUser: UserInfoApi.UserInfo,
        val receiveUser: UserInfoApi.UserInfo,
        val status: Int,
        val msg: MessageChannelListApi.Message
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeLong(createTimeStamp)
            sendUser.writeToParcel(parcel, flags)
            receiveUser.writeToParcel(parcel, flags)
            parcel.writeInt(status)
            msg.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<MessageRecord> {
            override fun createFromParcel(parcel: Parcel): MessageRecord {
                return MessageRecord(
                    parcel.readInt(),
                    parcel.readLong(),
                    UserInfoApi.UserInfo.CREATOR.createFromParcel(parcel),
                    UserInfoApi.UserInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    MessageChannelListApi.Message.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MessageRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
