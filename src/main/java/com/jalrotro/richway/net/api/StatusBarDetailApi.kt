/*
 * Names the endpoint for fetching one status bar's details and defines two parcelable response
 * types. StatusBarDetail writes its fields into the parcel one by one. StatusBarDetailData nests a
 * StatusBarDetail and two StatusBar lists by calling their own write and create methods.
 * downloadNum and each field of StatusBarDetailData is preceded by a presence flag, 0 for absent
 * and 1 for present. Each createFromParcel must read in exactly the order writeToParcel wrote,
 * since the parcel stores no field names.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalrotro.richway.net.model.StatusBar

import com.hjq.http.config.IRequestApi

/**
 * <b>功　能　描　述:</b> 获取某一个状态栏详情<br>
 */
class StatusBarDetailApi : IRequestApi {

    override fun getApi(): String = "statusBar/getById"


    @Keep
    data class StatusBarDetail(
        val id: Int,
        val name: String,     //名字
        val detailImgs: List<String>?,     //详情图片
        val hwtUrl: String?,
        val hwtUrl2: String?,
        val nickName: String?,     //昵称
        val downloadNum: Int?,
        val url: String?,
        val text: String?,
        val createDate: String?,     //日期
        var isYes: Boolean = false,
        val pkgSize: Int=4,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(name)
            // A null list is recorded by the platform's own length marker, and
            // createStringArrayList turns it back into null, so no separate flag is needed here.
            out.writeStringList(detailImgs)
            out.writeString(hwtUrl)
            out.writeString(hwtUrl2)
            out.writeString(nickName)
            // 先写入是否为空的标记，再写入值
            if (downloadNum == null) {
                out.writeInt(0)
            } else {
                // Example: 25 is written as 1 then 25, while null is a single 0, so the reader
                // consumes one or two ints.
                out.writeInt(1)
                out.writeInt(downloadNum)
            }
            out.writeString(url)
            out.writeString(text)
            out.writeString(createDate)
            // The Boolean travels as 1 or 0, and the reader treats any non-zero int as true.
            out.writeInt(if (isYes) 1 else 0)
            // The default of 4 applies only when the object is built in Kotlin; the parcel always
            // carries the actual value.
            out.writeInt(pkgSize)

        }

        companion object CREATOR : Parcelable.Creator<StatusBarDetail> {
            override fun createFromParcel(parcel: Parcel): StatusBarDetail {
                // Kotlin evaluates these arguments left to right, which keeps the reads in write
                // order.
                return StatusBarDetail(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<StatusBarDetail?> {
                return arrayOfNulls(size)
            }

        }

    }


    @Keep
    data class StatusBarDetailData(
        val statusBar: StatusBarDetail?,
        val recommendList: List<StatusBar>?,
        val availableList: List<StatusBar>?
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Flag 0 means no detail follows; flag 1 is followed by the detail's own fields,
            // written inline.
            if (statusBar == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                statusBar.writeToParcel(out, flags)
            }
            if (recommendList == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The size tells the reader how many StatusBar entries follow. For example, a
                // two-item list writes 1, 2 and then two entries, while an empty list writes 1, 0
                // and nothing more.
                out.writeInt(recommendList.size)
                recommendList.forEach { sb ->
                    sb.writeToParcel(out, flags)
                }
            }
            if (availableList == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(availableList.size)
                availableList.forEach { sb ->
                    sb.writeToParcel(out, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<StatusBarDetailData> {
            override fun createFromParcel(parcel: Parcel): StatusBarDetailData {
                return StatusBarDetailData(
                    if (parcel.readInt() == 0) null else StatusBarDetail.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<StatusBar>(size)
                            .apply {
                                // Reads exactly `size` entries through StatusBar.CREATOR to match
                                // the written count; a size of 0 yields an empty list, not null.
                                repeat(size) {
                                    add(StatusBar.CREATOR.createFromParcel(parcel))
                                }
                            }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<StatusBar>(size)
                            .apply {
                                repeat(size) {
                                    add(StatusBar.CREATOR.createFromParcel(parcel))
                                }
                            }
                    },
                )
            }

            override fun newArray(size: Int): Array<StatusBarDetailData?> {
                return arrayOfNulls(size)
            }

        }

    }

}
