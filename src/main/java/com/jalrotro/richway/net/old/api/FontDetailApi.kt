/*
 * Pairs the font-detail request path with parcelable models for a font's details. Each model
 * writes its own Parcel layout by hand, and each CREATOR reads it back in exactly the same order.
 * FontDetail writes its User inline, between vivoUrl and the two flags.
 */
package com.jalrotro.richway.net.old.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.hjq.http.config.IRequestApi

/**
 * API: 字体--获取字体详情
 */
class FontDetailApi : IRequestApi {
    override fun getApi(): String {
        return "font/getById"
    }

    /**
     * Only isYes can change after construction. When a caller omits the two Boolean fields, isYes
     * defaults to false and vipFlag to true.
     */
    @Keep
    data class FontDetail(
        val id: Int,
        val name: String,
        val detailImg: String,
        val detailImgV130: String,
        val detailImgs: List<String>,
        val ttfSize: Float,
        val ttfUrl: String,
        val downloadNum: Int,
        val type: String,
        val text: String?,
        val createDate: String?,
        val isProduced: Int,
        val xiaomiUrl: String,
        val oppoUrl: String,
        val vivoUrl: String,
        val user: User,
        var isYes: Boolean = false,
        val vipFlag: Boolean = true
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * This write order is the wire format. createFromParcel reads the same eighteen properties
         * in the same order, so any added, removed or reordered field must be mirrored there, or
         * every later value is read from the wrong position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeString(detailImg)
            parcel.writeString(detailImgV130)
            parcel.writeStringList(detailImgs)
            parcel.writeFloat(ttfSize)
            parcel.writeString(ttfUrl)
            parcel.writeInt(downloadNum)
            parcel.writeString(type)
            parcel.writeString(text)
            parcel.writeString(createDate)
            parcel.writeInt(isProduced)
            parcel.writeString(xiaomiUrl)
            parcel.writeString(oppoUrl)
            parcel.writeString(vivoUrl)
            // User is written through its own writeToParcel, with no class name or null marker.
            // Its id, nickName and headImg therefore sit inline here and are read back by
            // User.createFromParcel.
            user.writeToParcel(parcel, flags)
            // Booleans are written as ints: true becomes 1 and false becomes 0. The reader treats
            // any non-zero value as true.
            parcel.writeInt(if (isYes) 1 else 0)
            parcel.writeInt(if (vipFlag) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<FontDetail> {
            override fun createFromParcel(parcel: Parcel): FontDetail {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order. Each !! throws NullPointerException if a null was read; only text and
                // createDate may come back null.
                return FontDetail(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    User.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FontDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * id is mutable and defaults to 0. headImg is the only nullable field, which matches its
     * nullable read below.
     */
    @Keep
    data class User(
        var id: Int = 0,
        val nickName: String,
        val headImg: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(nickName)
            parcel.writeString(headImg)
        }

        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel.readInt(), parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
