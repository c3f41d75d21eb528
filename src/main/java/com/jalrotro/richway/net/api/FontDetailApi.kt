/*
 * Describes the font/getById request and the shape of its reply: a FontDetail that embeds its
 * uploader as a User. Both types are Parcelable so they can pass between Android components. Each
 * one pairs writeToParcel with a CREATOR that reads the same fields back in the same order.
 * FontDetail does not flatten User itself; it hands the same Parcel to User's writer and reader at
 * that position, so the two layouts join into one stream.
 */
package com.jalrotro.richway.net.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

class FontDetailApi : IRequestApi {
    override fun getApi(): String {
        return "font/getById"
    }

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
        var isYes: Boolean = false
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeString(detailImg)
            parcel.writeString(detailImgV130)
            // Reading back uses createStringArrayList with !!, so this list must be written
            // non-null.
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
            // User's fields (int, string, string) go inline here, between vivoUrl and isYes, and
            // createFromParcel reads them at the same point.
            user.writeToParcel(parcel, flags)
            // The boolean is written as an int: true is 1, and on reading any nonzero value gives
            // true.
            parcel.writeInt(if (isYes) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android's Parcel machinery can find it; newArray only allocates an
         * all-null array of the given size.
         */
        companion object CREATOR : Parcelable.Creator<FontDetail> {
            override fun createFromParcel(parcel: Parcel): FontDetail {
                // Arguments are read in the exact order writeToParcel wrote them. The strings cast
                // with as String must not have been written as null, while text and createDate may
                // be null.
                return FontDetail(
                    parcel.readInt(),
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.createStringArrayList()!!,
                    parcel.readFloat(),
                    parcel.readString() as String,
                    parcel.readInt(),
                    parcel.readString() as String,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    User.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FontDetail?> {
                return arrayOfNulls<FontDetail?>(size)
            }
        }
    }

    @Keep
    data class User
        (
        var id: Int = 0,
        val nickName: String,
        val headImg: String?,
    ) : Parcelable {
        // Writes three values in constructor order; headImg may be null.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(nickName)
            parcel.writeString(headImg)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(
                    parcel.readInt(),
                    parcel.readString() as String,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls<User?>(size)
            }
        }
    }
}
