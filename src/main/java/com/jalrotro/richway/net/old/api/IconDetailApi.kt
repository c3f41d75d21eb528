/*
 * Names the icon/getById endpoint for the request library through IRequestApi, and nests two
 * hand-written Parcelable data classes: IconDetailData, which holds one optional IconDetail and
 * two optional lists of Icon, and IconDetail itself. IconDetailData passes the nested icon to
 * IconDetail's own writer and reader, and each list item to Icon's. Every writeToParcel and its
 * matching CREATOR.createFromParcel must handle the same fields in the same order, or later fields
 * read the wrong bytes.
 */
package com.jalrotro.richway.net.old.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

import com.jalrotro.richway.net.old.model.Icon

class IconDetailApi : IRequestApi {
    /**
     * The path is the only request detail this class supplies, and no request parameters are
     * declared here.
     */
    override fun getApi(): String {
        return "icon/getById"
    }

    @Keep
    data class IconDetailData(
        val icon: IconDetail?,
        val recommendList: List<Icon>?,
        val availableList: List<Icon>?
    ) : Parcelable {
        /**
         * A value of 0 means the parcel carries no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        // Each nullable value is preceded by a 0/1 presence marker
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (icon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                icon.writeToParcel(dest, flags)
            }
            if (recommendList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The count comes before the elements so the reader knows how many Icon records to
                // pull. An empty list writes marker 1 and then count 0, and it reads back as an
                // empty list, not null.
                dest.writeInt(recommendList.size)
                recommendList.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            if (availableList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(availableList.size)
                availableList.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<IconDetailData> {
            override fun createFromParcel(parcel: Parcel): IconDetailData {
                // This reads in the same order as writeToParcel: the marker first, then the body.
                // A marker of 0 gives null and reads nothing more, so the next readInt is the next
                // field's marker.
                val icon = if (parcel.readInt() == 0) null else {
                    IconDetail.CREATOR.createFromParcel(parcel)
                }
                val recommendList = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // List(size) runs the lambda once per index, in order, so each call takes the
                    // next Icon from the parcel. For example, size 3 reads three Icon records in a
                    // row.
                    List(size) {
                        Icon.CREATOR.createFromParcel(parcel)
                    }
                }
                val availableList = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    List(size) {
                        Icon.CREATOR.createFromParcel(parcel)
                    }
                }
                return IconDetailData(icon, recommendList, availableList)
            }

            override fun newArray(size: Int): Array<IconDetailData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The defaults for isYes and pkgSize apply only when a caller leaves them out. Restoring from
     * a parcel always sets the values that were written.
     */
    @Keep
    data class IconDetail(
        val id: Int,
        val name: String,
        val detailImgs: List<String>?,
        val nickName: String?,
        val downloadNum: Int?,
        val themeUrl: String?,
        val url: String?,
        val text: String?,
        val createDate: String?,
        var isYes: Boolean = false,
        val pkgSize: Int = 4
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order of fields here is the parcel layout. createFromParcel reads the same sequence,
         * so adding, removing or reordering a field means changing both.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
            // writeStringList accepts null, and createStringArrayList returns null for it. So
            // detailImgs needs no presence marker, unlike downloadNum, which is written as a
            // primitive int.
            dest.writeStringList(detailImgs)
            dest.writeString(nickName)
            if (downloadNum == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(downloadNum)
            }
            dest.writeString(themeUrl)
            dest.writeString(url)
            dest.writeString(text)
            dest.writeString(createDate)
            // The Boolean is stored as an Int, and any nonzero value reads back as true.
            dest.writeInt(if (isYes) 1 else 0)
            dest.writeInt(pkgSize)
        }

        companion object CREATOR : Parcelable.Creator<IconDetail> {
            override fun createFromParcel(parcel: Parcel): IconDetail {
                // name uses !! because the property is non-null. If a null string sits at that
                // position, a NullPointerException is thrown instead of an object being built.
                return IconDetail(
                    id = parcel.readInt(),
                    name = parcel.readString()!!,
                    detailImgs = parcel.createStringArrayList(),
                    nickName = parcel.readString(),
                    downloadNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                    themeUrl = parcel.readString(),
                    url = parcel.readString(),
                    text = parcel.readString(),
                    createDate = parcel.readString(),
                    isYes = parcel.readInt() != 0,
                    pkgSize = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<IconDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
