/*
 * Describes the status-bar detail request by its relative path and defines the parcelable response
 * model it maps to. StatusBarDetailData holds one StatusBarDetail and two lists of StatusBar. Each
 * class's createFromParcel must read fields in exactly the order its writeToParcel writes them.
 * The outer writer hands off to the nested objects' own writeToParcel, so the outer reader calls
 * their CREATOR directly instead of reading a class name.
 */
package com.jalrotro.richway.net.old.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

import com.jalrotro.richway.net.old.model.StatusBar

class StatusBarDetailApi: IRequestApi {
    /**
     * Returns only a relative path; no host is part of this class.
     */
    override fun getApi(): String {
        return "statusBar/getById"
    }
    

    

    @Keep
    data class StatusBarDetailData(
        val statusBar: StatusBarDetail?,
        val recommendList: List<StatusBar>?,
        val availableList: List<StatusBar>?
    ): Parcelable {
        /**
         * Reads values in the order writeToParcel writes them: statusBar, then recommendList, then
         * availableList. A list written as flag 1 and size 0 comes back empty rather than null, so
         * the two cases stay distinct. For example, two recommended bars arrive as 1, 2, then two
         * StatusBar records.
         */
        companion object CREATOR : Parcelable.Creator<StatusBarDetailData> {
            override fun createFromParcel(parcel: Parcel): StatusBarDetailData {
                // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size
                val statusBar = if (parcel.readInt() == 0) null else StatusBarDetail.CREATOR.createFromParcel(parcel)
                var recommendList: ArrayList<StatusBar>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    recommendList = ArrayList(size)
                    repeat(size) {
                        recommendList.add(StatusBar.CREATOR.createFromParcel(parcel))
                    }
                }
                var availableList: ArrayList<StatusBar>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    availableList = ArrayList(size)
                    repeat(size) {
                        availableList.add(StatusBar.CREATOR.createFromParcel(parcel))
                    }
                }
                return StatusBarDetailData(
                    statusBar,
                    recommendList,
                    availableList
                )
            }

            override fun newArray(size: Int): Array<StatusBarDetailData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The nested detail is written inline without a class name, which is why the reader
            // calls StatusBarDetail.CREATOR itself.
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
                out.writeInt(recommendList.size)
                for (bar in recommendList) {
                    bar.writeToParcel(out, flags)
                }
            }
            if (availableList == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(availableList.size)
                for (bar in availableList) {
                    bar.writeToParcel(out, flags)
                }
            }
        }
    }

        @Keep
        data class StatusBarDetail(
        val id: Int,
        val name: String,
        val detailImgs: List<String>?,
        val hwtUrl: String?,
        val hwtUrl2: String?,
        val nickName: String?,
        val downloadNum: Int?,
        val url: String?,
        val text: String?,
        val createDate: String?,
        var isYes: Boolean = false,
        val vipFlag: Boolean = true,
        val pkgSize: Int = 4
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<StatusBarDetail> {
            /**
             * Reads all thirteen constructor arguments by position, so the order here must match
             * writeToParcel field for field. Every argument is passed, so the defaults for isYes,
             * vipFlag and pkgSize never apply to parceled copies.
             */
            override fun createFromParcel(parcel: Parcel): StatusBarDetail {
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
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<StatusBarDetail?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            // name is written without a null flag, and the reader's !! throws if this slot holds
            // null.
            out.writeString(name)
            // writeStringList pairs with createStringArrayList, which returns null for a null
            // list, so no separate flag is needed.
            out.writeStringList(detailImgs)
            out.writeString(hwtUrl)
            out.writeString(hwtUrl2)
            out.writeString(nickName)
            // An Int? has no null form in a parcel, so a 0/1 flag comes first and the value
            // follows only when present.
            if (downloadNum == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(downloadNum)
            }
            out.writeString(url)
            out.writeString(text)
            out.writeString(createDate)
            // Booleans go out as 1 or 0, and the reader treats any nonzero int as true. isYes is a
            // var, so the copy carries its value at write time.
            out.writeInt(if (isYes) 1 else 0)
            out.writeInt(if (vipFlag) 1 else 0)
            out.writeInt(pkgSize)
        }
    }
}
